/*
 * Shows one bond by id: loads its details, fills the header figures, styles the invest button by
 * status and hosts three tabbed fragments below the header. initView reads the id and optional
 * coupon from the intent, wires pull-to-refresh, the navigation bar and the tabs, and adds the
 * fragments once. onResume and every pull call fetchData, which stores the reply in
 * mProductDetail. The submit handler, setStatus and showCounter read mProductDetail, so they act
 * on the latest loaded data. onClick switches tabs by showing one fragment, hiding the other two
 * and sliding the indicator line.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.BondDetail;
import com.zallalio.app.network.model.bean.BondBean;
import com.zallalio.app.network.model.bean.CounterBean;
import com.zallalio.app.network.model.bean.CouponBaseBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.fragments.BondDetailFragmentOne;
import com.zallalio.app.ui.fragments.BondDetailFragmentThree;
import com.zallalio.app.ui.fragments.WebFragment;
import com.zallalio.app.ui.view.CounterDialogFragment;
import com.zallalio.app.ui.view.MyScrollView;
import com.zallalio.app.utils.DialogUtil;
import com.zallalio.app.utils.LineMoveUtil;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情页面
 */
public class BondDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: ID_KEY holds the bond id string and COUPON_KEY an optional serializable
     * CouponBaseBean that is passed on to the invest screen.
     */
    public static final String ID_KEY = "id_key";
    public static final String COUPON_KEY = "coupon_key";

    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;

    @Bind(R.id.listview_placemore)
    MyScrollView scrollview;

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;

    @Bind(R.id.submit)
    TextView submit;

    @Bind(R.id.pro_rate)
    TextView rate;

    @Bind(R.id.pro_limit)
    TextView proLimit;

    @Bind(R.id.line)
    ImageView line;

    @Bind(R.id.screen_view)
    LinearLayout mScreenView;


    @Bind(R.id.pro_amount)
    TextView mProAmount;

    @Bind(R.id.pro_max_invest)
    TextView mProMaxInvest;

    @Bind(R.id.min_invest)
    TextView mMinInvest;

    @Bind(R.id.pro_r_type)
    TextView mProRType;

    @Bind(R.id.cb_introduce)
    TextView cbIntroduct;

    @Bind(R.id.record)
    TextView cbRecord;

    @Bind(R.id.answer)
    TextView cbAnswer;

    @Bind(R.id.add_rate)
    TextView mAddRate;

    /**
     * Latest reply from ProductService.getBond, replaced on each fetch. It is null until the first
     * reply arrives, which is why showCounter checks it.
     */
    public BondDetail mProductDetail;
    private String mBondId;
    /**
     * Coupon from the intent, or null when the screen was started through the two-argument
     * actionStart; it decides which JoinBondDetailActivity.actionStart the submit button uses.
     */
    CouponBaseBean mCouponBaseBean;


    List<Fragment> fragmentList;

    CounterDialogFragment popuwindow;

    /**
     * Starts the screen for a bond id without a coupon, so the later invest step runs without one.
     */
    public static void actionStart(Context context, String dealId) {
        Intent intent = new Intent(context, BondDetailActivity.class);
        intent.putExtra(ID_KEY, dealId);
        context.startActivity(intent);
    }

    /**
     * Same as the other actionStart but also passes a coupon, which the submit button hands on to
     * JoinBondDetailActivity.
     */
    public static void actionStart(Context context, String dealId, CouponBaseBean couponBaseBean) {
        Intent intent = new Intent(context, BondDetailActivity.class);
        intent.putExtra(ID_KEY, dealId);
        intent.putExtra(COUPON_KEY, couponBaseBean);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }


    int width;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ActivityUtil.getInstance().addActivity(this);
        mBondId = getIntent().getStringExtra(ID_KEY);
        mCouponBaseBean = (CouponBaseBean) getIntent().getSerializableExtra(COUPON_KEY);
        // Stores the scroll position in sx and sy on every scroll so a tab switch can return to
        // it.
        scrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            sx = scrollview.getScrollX();
            sy = scrollview.getScrollY();
        });
        setPush();
        setupNavigationBar();
        WindowManager wm = this.getWindowManager();

        // Screen width in pixels. The indicator line is set to a third of it, one tab, e.g. 1080
        // gives a 360 px line.
        width = wm.getDefaultDisplay().getWidth();

        // The line's parent must be a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line.getLayoutParams();
        lp.width = width / 3;
        line.setLayoutParams(lp);

        fragmentList = new ArrayList<>();
        fragmentList.add(BondDetailFragmentOne.newInstance(mBondId));
        fragmentList.add(WebFragment.newInstance(Constants.URL.BORROW_QA));
        fragmentList.add(BondDetailFragmentThree.newInstance(mBondId));

        // The fragments go into the same container only once. Tab switches just show or hide
        // them, so each keeps its own state.
        if (ifAddFragment) {
            addFragment(R.id.fragment, fragmentList.get(0));
            addFragment(R.id.fragment, fragmentList.get(1));
            addFragment(R.id.fragment, fragmentList.get(2));
            ifAddFragment = false;
        }
        showFragment(fragmentList.get(0));

        // Marks the details tab as selected to match the fragment shown just above.
        cbIntroduct.setSelected(true);

        cbIntroduct.setOnClickListener(this);
        cbAnswer.setOnClickListener(this);
        cbRecord.setOnClickListener(this);

        // Tab titles: loan details, investment records and common questions.
        cbIntroduct.setText("借款详情");
        cbRecord.setText("投资记录");
        cbAnswer.setText("常见问题");
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    protected void fetchData() {
        showDialog();
        scrollview.smoothScrollTo(0, 0);
        ProductService.getBond(mBondId)
                .subscribe(bondDetail -> {
                    this.mProductDetail = bondDetail;
                    // A reply with success false leaves the figures as they were and only shows
                    // the server's message.
                    if (this.mProductDetail.success) {

                        mProAmount.setText(StringUtil.formatNumber(this.mProductDetail.borrow.account) + "元");
                        rate.setText(this.mProductDetail.borrow.rate + "%");
                        // The extra rate is shown only when present and non-zero: "0.5" shows
                        // 0.5%, while null, "0" or "0.00" hide the view.
                        if (this.mProductDetail.borrow.addRate != null && Double.parseDouble(this.mProductDetail.borrow.addRate) != 0) {
                            mAddRate.setVisibility(View.VISIBLE);
                            mAddRate.setText(this.mProductDetail.borrow.addRate + "%");
                        } else {
                            mAddRate.setVisibility(View.GONE);
                        }
                        proLimit.setText(this.mProductDetail.borrow.period + "天");
                        mProRType.setText(this.mProductDetail.borrow.borrowStyleName);
                        mNavigationBar.setTitle(mProductDetail.borrow.name);

                        mProMaxInvest.setText(StringUtil.formatNumber(this.mProductDetail.borrow.maxInvest) + "元");
                        mMinInvest.setText(this.mProductDetail.borrow.minInvest + "元起投");
                        setStatus();
                        // Status is read again at tap time from mProductDetail, so a later fetch
                        // changes what the button does. Only status 0 or 1 leads on: a logged-out
                        // user gets the login dialog, a user without real-name verification gets
                        // that dialog, and otherwise the invest screen opens, with the coupon when
                        // one was passed in. Any other status shows a toast that the bond is full.
                        RxView.clicks(submit).subscribe(o -> {
                            String status = mProductDetail.borrow.status;
                            if (status.equals("0") || status.equals("1")) {
                                if (UserDataManager.isLogin()) {
                                    if (!UserDataManager.isRealName()) {
                                        DialogUtil.showRealNameDialog(this);
                                    } else if (mCouponBaseBean != null) {
                                        JoinBondDetailActivity.actionStart(this, mProductDetail.borrow, mCouponBaseBean);
                                    } else {
                                        JoinBondDetailActivity.actionStart(this, mProductDetail.borrow);
                                    }
                                } else {
                                    DialogUtil.showLoginDialog(this);
                                }
                            } else {
                                ToastUtil.showShort("已满额!不可进入!");
                            }

                        });
                    } else {
                        ToastUtil.showShort(mProductDetail.message);
                    }
                    ptrFrameLayout.refreshComplete();
                    dismissDialog();
                }, throwable -> {
                    dismissDialog();
                    ptrFrameLayout.refreshComplete();
                    ToastUtil.showShort("网络有误!");
                });
    }

    private void setStatus() {
        // Status 0 and 1 give the active invest button, and 2 to 5 give the grey repaying style.
        // Any other value leaves the button as it was.
        String status = mProductDetail.borrow.status;

        if (status.equals("0")) {
            setSubmit(1);
        } else if (status.equals("1")) {
            setSubmit(1);
        } else if (status.equals("2")) {
            setSubmit(0);
        } else if (status.equals("3")) {
            setSubmit(0);
        } else if (status.equals("4")) {
            setSubmit(0);
        } else if (status.equals("5")) {
            setSubmit(0);
        }
    }

    /**
     * type 1 gives the confirm-investment text in white on button_bg2. Any other value gives the
     * repaying text in dark grey on button_bg_gray2.
     */
    public void setSubmit(int type) {
        if (type == 1) {
            submit.setText("确认投资");
            submit.setTextColor(getResources().getColor(R.color.common_white));
            submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg2));
        } else {
            submit.setText("还款中");
            submit.setTextColor(getResources().getColor(R.color.dark_gray));
            submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gray2));
        }
    }

    private void setPush() {
        // Each pull runs fetchData, which calls refreshComplete when the request ends either way.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, frame -> fetchData());

    }

    private void setupNavigationBar() {
        mNavigationBar.setTitle("散标详情");
        mNavigationBar.setRight2Drawable(R.drawable.jisuanqi_img);

        // The left button closes the screen; the second right button, set to the calculator icon,
        // opens the counter.
        RxxView.clicks(mNavigationBar.leftView).subscribe(view -> finish());
        RxxView.clicks(mNavigationBar.rightView2).subscribe(view -> showCounter());

    }

    public void showCounter() {
        // Does nothing until a bond has been loaded, since the counter is built from its rate,
        // period, repayment type and extra rate.
        if (mProductDetail == null || mProductDetail.borrow == null) {
            return;
        }
        BondBean bean = mProductDetail.borrow;
        popuwindow = CounterDialogFragment
                .newInstance(BondDetailActivity.this, new CounterBean(bean.rate, bean.rate, bean.period, bean.borrowStyleType, bean.addRate, null, "0"), "");
        popuwindow.show(this);

    }

    /**
     * Last scroll position reported by the scroll listener; starts at 0, 0.
     */
    int sx = 0, sy = 0;

    boolean ifclick = false;
    /**
     * True until initView adds the three fragments, so they are added only once per activity
     * instance.
     */
    boolean ifAddFragment = true;

    @Override
    public void onClick(View v) {
        // fragmentList is filled in initView with the details fragment at index 0, the Q&A page
        // at index 1 and the investment records at index 2.
        if (fragmentList.size() > 0) {
            // Scrolls to the last position recorded by the scroll listener before switching tabs.
            scrollview.smoothScrollTo(sx, sy);
            ifclick = true;
            switch (v.getId()) {

                case R.id.answer:
                    showFragment(fragmentList.get(1));
                    hideFragment(fragmentList.get(0));
                    hideFragment(fragmentList.get(2));
                    cbIntroduct.setSelected(false);
                    cbRecord.setSelected(false);
                    cbAnswer.setSelected(true);
                    // The line positions follow a different order from the list: details is at 0,
                    // records at 1 and questions at 2, while their fragments are at 0, 2 and 1.
                    // Each call passes one tab's width, e.g. 360 px on a 1080 px screen.
                    LineMoveUtil.lineMove(width / 3, 2, line);
                    break;
                case R.id.cb_introduce:
                    showFragment(fragmentList.get(0));
                    hideFragment(fragmentList.get(1));
                    hideFragment(fragmentList.get(2));
                    cbIntroduct.setSelected(true);
                    cbRecord.setSelected(false);
                    cbAnswer.setSelected(false);
                    LineMoveUtil.lineMove(width / 3, 0, line);
                    break;
                case R.id.record:
                    showFragment(fragmentList.get(2));
                    hideFragment(fragmentList.get(0));
                    hideFragment(fragmentList.get(1));
                    cbIntroduct.setSelected(false);
                    cbRecord.setSelected(true);
                    cbAnswer.setSelected(false);
                    LineMoveUtil.lineMove(width / 3, 1, line);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @Bind fields through the generated view binder.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

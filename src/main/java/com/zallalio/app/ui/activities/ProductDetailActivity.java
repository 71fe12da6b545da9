/*
 * Shows one product's details: fetches it by product code and list id, fills the summary views,
 * builds three content tabs in one container, and lets a logged-in, verified user go on to join.
 * actionStart puts the extras that initData reads in initView. fetchData runs on every onResume
 * and on pull-to-refresh; each run discards the previous tabs, and a successful reply fills the
 * views and rebuilds them. The submit button and the navigation bar's right item return early
 * while productDetail or its product is null.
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

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.ProductDetail;
import com.zallalio.app.network.model.bean.CounterBean;
import com.zallalio.app.network.model.bean.CouponBaseBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.fragments.ProductDetailOneFragment;
import com.zallalio.app.ui.fragments.ProductDetailTwoFragment;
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

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.navigation_bar)
    NavigationBar     mNavigationBar  ;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout   mPtrFrameLayout;
    @Bind(R.id.pro_limit)
    TextView         proLimit       ;
    @Bind(R.id.pro_amount)
    TextView         proAmout       ;
    @Bind(R.id.pro_max_invest)
    TextView         proMaxInvest   ;
    @Bind(R.id.min_invest)
    TextView         proQitou       ;
    @Bind(R.id.pro_rate)
    TextView         rate           ;
    @Bind(R.id.pro_r_type)
    TextView         proRtype       ;
    @Bind(R.id.line)
    ImageView        line           ;
    @Bind(R.id.screen_view)
    LinearLayout     mScreenView     ;
    @Bind(R.id.listview_placemore)
    MyScrollView scrollview ;
    @Bind(R.id.cb_introduce)
    TextView         cbIntroduct    ;
    @Bind(R.id.record)
    TextView         cbRecord       ;
    @Bind(R.id.answer)
    TextView         cbAnswer       ;
    @Bind(R.id.add_rate) TextView         mAddRate       ;
    @Bind(R.id.submit)   TextView         mSubmit        ;

    public  static final String P_LIST_ID_KEY = "p_list_id_key" ;
    public  static final String PRO_CODE_KEY = "pro_code_key" ;
    public  static final String COUPON_KEY   = "coupon_key" ;

    List<Fragment> mFragmentList;
    ProductDetail productDetail;
    int width;
    String mPListId;
    String mProCode;
    CouponBaseBean mCouponBaseBean;
    /**
     * Starts without a coupon, so initData reads null for COUPON_KEY and submit opens the join
     * screen without one.
     */
    public static void actionStart(Context context,String proCode,String pListId){
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(P_LIST_ID_KEY,pListId);
        intent.putExtra(PRO_CODE_KEY,proCode);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload plus a coupon, which initData reads back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context,String proCode,String pListId, CouponBaseBean couponBaseBean){
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(PRO_CODE_KEY,proCode);
        intent.putExtra(P_LIST_ID_KEY,pListId);
        intent.putExtra(COUPON_KEY,couponBaseBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ActivityUtil.getInstance().addActivity(this);
        // initData must come first: mProCode and mPListId feed fetchData and the
        // CounterDialogFragment.
        initData();
        setPush();
        setupNavigationBar();
        // Records the current scroll offset on every scroll change; onClick scrolls back to it
        // when switching tabs.
        scrollview.setScrollViewListener((scrollView,x,y,oldx,oldy)-> {
            sx = scrollview.getScrollX();
            sy = scrollview.getScrollY();
        });
        // verifyData filters clicks, so one reaches the subscriber only once the user is logged
        // in, real-name verified and has a pay password; the null check then drops clicks made
        // before a fetch returned a product.
        RxView.clicks(mSubmit)
                .filter(aVoid -> verifyData())
                .subscribe(o -> {
                    if (productDetail == null || productDetail.product == null) {
                        return;
                    }
                    // Status "1" opens the join screen, passing the coupon along when the intent
                    // carried one; any other status only shows a toast.
                    if(productDetail.product.status.equals("1")) {
                        if(mCouponBaseBean != null) {
                            JoinProductDetailActivity.actionStart(this, productDetail.product, mCouponBaseBean);
                        } else {
                            JoinProductDetailActivity.actionStart(this, productDetail.product);
                        }
                    }else {
                        ToastUtil.showShort("已满额!不可进入!");
                    }
                });

        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        // The cast requires line's parent to be a RelativeLayout. The indicator gets a third of
        // the screen width, one share per tab: 360 pixels on a 1080-pixel screen.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line.getLayoutParams();
        lp.width = width / 3;
        line.setLayoutParams(lp);
        cbIntroduct.setSelected(true);
        cbIntroduct.setOnClickListener(this);
        cbAnswer.setOnClickListener(this);
        cbRecord.setOnClickListener(this);
        cbIntroduct.setText("计划介绍");
        cbAnswer.setText("常见问题");
        cbRecord.setText("投资记录");
    }

    private void initData() {
        mProCode     = getIntent().getStringExtra(PRO_CODE_KEY);
        mPListId     = getIntent().getStringExtra(P_LIST_ID_KEY);
        mCouponBaseBean = (CouponBaseBean) getIntent().getSerializableExtra(COUPON_KEY);
    }

    /**
     * Checks run in order and stop at the first that fails, so a logged-out user sees only the
     * login dialog.
     */
    private Boolean verifyData() {
        if(!UserDataManager.isLogin()){
            DialogUtil.showLoginDialog(this);
            return false;
        }
        if(!UserDataManager.isRealName()) {
            DialogUtil.showRealNameDialog(this);
            return false;
        }
        if(!UserDataManager.isPayPasswordEnable()){
            DialogUtil.showPayPasswordDialog(this);
            return false;
        }

        return true;
    }

    /**
     * Builds the tabs in a fixed index order: 0 is the introduction, 1 is the record, 2 is Q&A.
     * onClick relies on these indices. All three go into the same container and only the
     * first is shown.
     */
    public void setListner(String plistId, String proIssue){
        // The first tab receives the whole productDetail, so this must run after productDetail is
        // assigned.
        mFragmentList.add(ProductDetailOneFragment.newInstance(productDetail));
        mFragmentList.add(ProductDetailTwoFragment.newInstance(mProCode, plistId));
        mFragmentList.add(WebFragment.newInstance(Constants.URL.INVEST_QA));

        addFragment(R.id.fragment, mFragmentList.get(0));
        addFragment(R.id.fragment, mFragmentList.get(1));
        addFragment(R.id.fragment, mFragmentList.get(2));
        showFragment(mFragmentList.get(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means returning from the join screen reloads status and
        // amounts and rebuilds the tabs.
        fetchData();
    }

    @Override
    protected void fetchData() {
        showDialog();
        // Resets scroll and the introduction tab before the reply arrives, so a refresh starts
        // from the top.
        scrollview.smoothScrollTo(0, 0);
        cbIntroduct.setSelected(true);
        // The tabs of the last successful fetch leave the container, since a successful fetch adds
        // a fresh set. The list stays empty until then, and onClick ignores tab taps.
        if (mFragmentList != null) {
            for (Fragment fragment : mFragmentList) {
                removeFragment(fragment);
            }
        }
        mFragmentList = new ArrayList<>();
        ProductService.getProduct(mProCode,mPListId).subscribe(aProductDetail -> {
            productDetail = aProductDetail;
            // productDetail is assigned before the success check, so a reply with success false
            // still replaces the earlier data.
            if (productDetail.success){
                cbIntroduct.setSelected(true);
                cbRecord.setSelected(false);
                cbAnswer.setSelected(false);
                // Moves the indicator to index 0 with the same third-width step onClick uses,
                // matching the tab selected above.
                LineMoveUtil.lineMove(width / 3, 0, line);
                ProductDetail.product product = productDetail.product;

                mNavigationBar.setTitle(product.proName+"-"+product.proIssue+"期");
                proLimit.setText(product.proLimit + "天");
                // Amounts go through StringUtil.formatNumber; limit and minimum investment are
                // shown as received.
                proAmout.setText(StringUtil.formatNumber(product.proAmount) + "元");
                proMaxInvest.setText(StringUtil.formatNumber(product.maxInvest) + "元");
                proQitou.setText(product.minInvest + "元起投");
                proRtype.setText(product.refundType);

                rate.setText(product.maxRate + "%");
                // addRate is a decimal string: null or a value that parses to zero, such as "0" or
                // "0.00", hides the badge; "0.5" shows "0.5%".
                if (product.addRate != null && Double.parseDouble(product.addRate) != 0){
                    mAddRate.setVisibility(View.VISIBLE);
                    mAddRate.setText(product.addRate + "%");
                }else {
                    mAddRate.setVisibility(View.GONE);
                }
                // The empty list from fetchData receives the new tabs here, so only a successful
                // reply restores tab switching.
                setListner(product.plistId, product.proIssue);
                // Status "1" gives the active button look and any other value the gray one; the
                // click handler tests the same status, so look and action agree.
                if(productDetail.product.status.equals("1")){
                    mSubmit.setText("确认投资");
                    mSubmit.setTextColor(getResources().getColor(R.color.common_white));
                    mSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg2));
                }else{
                    mSubmit.setText("已满标");
                    mSubmit.setTextColor(getResources().getColor(R.color.dark_gray));
                    mSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gray2));
                }
            } else {
                ToastUtil.showShort(productDetail.message);
            }

            // Both paths end the pull-to-refresh animation and the loading dialog, including a
            // reply whose success flag is false.
            mPtrFrameLayout.refreshComplete();
            dismissDialog();
        }, throwable -> {
            mPtrFrameLayout.refreshComplete();
            dismissDialog();
            ToastUtil.showShort(R.string.net_error_hint);
        });
    }


    private void setPush(){
        // Each pull runs the full fetchData, including tab removal and rebuild.
        Pull2RefreshWrapper.setupPull2RefreshLayout(mPtrFrameLayout, ptrFrameLayout -> fetchData());
    }
    private void setupNavigationBar() {
        // The left item closes the screen. The right item opens a CounterDialogFragment built from
        // the product's rate, term and refund fields plus mProCode, and does nothing before a
        // product is loaded.
        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(view -> finish());
        mNavigationBar.setRight2Drawable(R.drawable.jisuanqi_img);
        RxxView.clicks(mNavigationBar.rightView2)
                .subscribe(view -> {
                    if (productDetail == null || productDetail.product == null){
                        return;
                    }
                    CounterDialogFragment.newInstance(this, new CounterBean(
                                                       productDetail.product.maxRate,
                                                       productDetail.product.minRate,
                                                       productDetail.product.proLimit,
                                                       productDetail.product.refundTypeVal,
                                                       productDetail.product.addRate,
                                                       productDetail.product.productRateList,
                                                       productDetail.product.calculateWay), mProCode)
                            .show(this);
                });
    }

    /**
     * Last scroll offset recorded by the listener set in initView.
     */
    int sx = 0;
    int sy = 0;
    @Override
    public void onClick(View v) {
        // Each case shows one fragment, hides the other two, selects its tab and moves the
        // indicator to the same index; for the answer tab on a 1080-pixel screen that is step 360
        // at index 2.
        if(mFragmentList.size()>0) {
            // Scrolls back to the recorded offset before swapping fragments, so the view keeps its
            // place as the content changes.
            scrollview.smoothScrollTo(sx, sy);
            switch (v.getId()) {
                case R.id.cb_introduce:
                    showFragment(mFragmentList.get(0));
                    hideFragment(mFragmentList.get(1));
                    hideFragment(mFragmentList.get(2));
                    cbIntroduct.setSelected(true);
                    cbRecord.setSelected(false);
                    cbAnswer.setSelected(false);
                    LineMoveUtil.lineMove(width / 3, 0, line);
                    break;
                case R.id.record:
                    showFragment(mFragmentList.get(1));
                    hideFragment(mFragmentList.get(0));
                    hideFragment(mFragmentList.get(2));
                    cbIntroduct.setSelected(false);
                    cbRecord.setSelected(true);
                    cbAnswer.setSelected(false);
                    LineMoveUtil.lineMove(width / 3, 1, line);
                    break;
                case R.id.answer:
                    showFragment(mFragmentList.get(2));
                    hideFragment(mFragmentList.get(0));
                    hideFragment(mFragmentList.get(1));

                    cbIntroduct.setSelected(false);
                    cbRecord.setSelected(false);
                    cbAnswer.setSelected(true);
                    LineMoveUtil.lineMove(width / 3, 2, line);
                    break;
            }
        }
    }
}

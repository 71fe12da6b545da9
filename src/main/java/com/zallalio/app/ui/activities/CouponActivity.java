/*
 * Shows the user's coupons on two swipeable pages, red bags and rate-raise coupons, with two tab
 * views kept in step with the pager. Each resume rebuilds both fragments and the pager, passes the
 * launch type to each fragment and opens the launch page. Tapping a coupon in either fragment
 * fetches the products it applies to. Investments and bonds are turned into one list of
 * RecommendProductBean tagged by myType and shown in a bottom popup. Picking an entry opens the
 * product or bond detail screen with the chosen coupon and closes the popup.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.BondBean;
import com.zallalio.app.network.model.bean.CouponRaiseRateBean;
import com.zallalio.app.network.model.bean.CouponRedBagBean;
import com.zallalio.app.network.model.bean.InvestBean;
import com.zallalio.app.network.model.bean.RecommendProductBean;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.adapters.TuijianProductAdapter;
import com.zallalio.app.ui.fragments.PlusFragment;
import com.zallalio.app.ui.fragments.RedBagFragment;
import com.zallalio.app.ui.view.QFPopuwindow;
import com.zallalio.app.utils.ViewPageUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 类说明：优惠券页面
 *
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.screen_view)
    LinearLayout mScreenView;
    /**
     * Rebuilt on every fetchData call. Index 0 is the red bag page and index 1 the rate-raise
     * page; onPageSelected and onClick both depend on this order.
     */
    List<Fragment> fragmentList;
    @Bind(R.id.red_bag)
    View redBag;
    @Bind(R.id.plus)
    View plus;

    ViewPageUtil viewPageUtil;
    QFPopuwindow mPopuWindow;
    /**
     * Launch value from the intent. It is passed to both fragments and picks the navigation bar
     * title.
     */
    String type;
    /**
     * Pager index shown after each rebuild; 0 if the extra is absent.
     */
    int page;
    RecyclerView listView;
    /**
     * Adapter for the most recent product list. showPop reads this field, so each request assigns
     * it before calling showPop.
     */
    TuijianProductAdapter adapter;//推荐产品
    /**
     * Filled by red bag requests; couponTJ below is filled by rate-raise requests. Item clicks
     * index into the same list the adapter was built from.
     */
    List<RecommendProductBean> redbagTJ = new ArrayList<>();//推荐产品
    List<RecommendProductBean> couponTJ = new ArrayList<>();//推荐产品
    int width;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        page = getIntent().getIntExtra("page", 0);
        setupNavigationBar();
        // Both tab views share onClick, which tells them apart by view id.
        redBag.setOnClickListener(this);
        plus.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running fetchData on every resume recreates the fragments and pager. Returning from a
        // detail screen therefore moves the pager back to the launch page.
        fetchData();
    }

    @Override
    protected void fetchData() {
        // The highlight starts on the red bag tab. onPageSelected or onClick corrects it when the
        // page changes.
        redBag.setSelected(true);
        plus.setSelected(false);
        fragmentList = new ArrayList<>();
        RedBagFragment redBagFragment = new RedBagFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        redBagFragment.setArguments(args);
        // A tapped red bag is reported back here to load the products it can be used on.
        redBagFragment.setOnClickGetId(new RedBagFragment.OnClickGetId() {
            @Override
            public void onclick(CouponRedBagBean couponRedBagBean) {
                getRedbagInvest(couponRedBagBean);
            }
        });
        PlusFragment plusFragment = new PlusFragment();
        Bundle args1 = new Bundle();
        args1.putString("type", type);
        plusFragment.setArguments(args1);
        // Rate-raise coupons take the same path through getCouponBorrow.
        plusFragment.setOnClick(new PlusFragment.OnClickGetId() {
            @Override
            public void onclick(CouponRaiseRateBean couponRaiseRateBean) {
                getCouponBorrow(couponRaiseRateBean);
            }
        });
        fragmentList.add(redBagFragment);
        fragmentList.add(plusFragment);
        // The listener keeps exactly one tab highlighted as pages change, including by swipe.
        viewPageUtil = new ViewPageUtil(mViewPager, fragmentList, null, getSupportFragmentManager(), this,
                new ViewPageUtil.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        switch (position) {
                            case 0:
                                redBag.setSelected(true);
                                plus.setSelected(false);
                                break;
                            case 1:
                                redBag.setSelected(false);
                                plus.setSelected(true);
                                break;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        viewPageUtil.create();
        // Opens the page given at launch: 0 for red bags, 1 for rate-raise coupons, following the
        // fragmentList order.
        mViewPager.setCurrentItem(page);
    }

    private void setupNavigationBar() {
        // type "1" selects the first title, and any other value selects the second. type must be
        // non-null here because equals is called on it.
        if (type.equals("1"))
            mNavigationBar.setTitle("失效优惠券");
        else
            mNavigationBar.setTitle("我的奖励");
        // A click on the navigation bar's left view closes the activity.
        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(new Action1<View>() {
                    @Override
                    public void call(View aVoid) {
                        finish();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Each tab moves the pager and sets the highlight directly. The tabs stay correct even
        // when the page is already current and no page change is reported.
        switch (v.getId()) {
            case R.id.plus:
                mViewPager.setCurrentItem(1);
                redBag.setSelected(false);
                plus.setSelected(true);
                break;
            case R.id.red_bag:
                mViewPager.setCurrentItem(0);
                redBag.setSelected(true);
                plus.setSelected(false);
                break;
        }
    }

    //页面跳转
    public static void actionStart(Context context, String type, int page) {
        // Both extras are read back in initView. page should be 0 or 1 to match the two pages.
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    /**
     * 红包投资的推荐产品
     */
    public void getRedbagInvest(CouponRedBagBean couponRedBagBean){
        // The loading dialog is closed in every branch of the success handler and in the error
        // handler.
        showDialog();
        ProductService.redBagInvest(couponRedBagBean.redbagId)
                .subscribe(investListResult -> {
                    // A response with success false shows the server's message and leaves the
                    // previous list as it was.
                    if (investListResult.success) {
                        // Clearing first stops a second tap from appending to the earlier results.
                        redbagTJ.clear();
                        // Only when both lists are empty is the sold-out toast shown; no popup
                        // opens in that case.
                        if (investListResult.investList.size() <= 0 &&
                                investListResult.borrowList.size() <= 0 ){
                            ToastUtil.showShort("适用产品已售罄,待会再来吧~ ");
                        }else {
                            // Investments are added before bonds. For example, 2 investments and 1
                            // bond give positions 0 and 1 with myType 1 and position 2 with myType
                            // 2.
                            for (int i = 0; i < investListResult.investList.size(); i++) {
                                redbagTJ.add(changeInvest(investListResult.investList.get(i)));
                            }
                            for (int i = 0; i < investListResult.borrowList.size(); i++) {
                                redbagTJ.add(changeBond(investListResult.borrowList.get(i)));
                            }
                            // Inside the lambda, this is the activity, because lambdas have no
                            // this of their own.
                            adapter = new TuijianProductAdapter(
                                    this,
                                    redbagTJ,
                                    new TuijianProductAdapter.OnItemClick() {
                                        @Override
                                        public void onClick(int pos) {
                                            RecommendProductBean tuiProductBean = redbagTJ.get(pos);
                                            // myType 1 came from changeInvest and opens the
                                            // product detail by proCode and plistId. Anything else
                                            // came from changeBond and opens the bond detail by
                                            // id. The tapped red bag is passed on in both cases.
                                            if (tuiProductBean.myType == 1){
                                                ProductDetailActivity.actionStart(CouponActivity.this, tuiProductBean.proCode,
                                                        tuiProductBean.plistId, couponRedBagBean);
                                            }else {
                                                BondDetailActivity.actionStart(CouponActivity.this, tuiProductBean.id,couponRedBagBean);
                                            }
                                            // mPopuWindow is the window created by the showPop
                                            // call below, so the click closes the popup that holds
                                            // this list.
                                            mPopuWindow.dismiss();
                                        }
                                    });
                            // Must run after adapter is assigned, since showPop puts the current
                            // adapter into the new list.
                            showPop();
                        }
                    } else {
                        ToastUtil.showShort(investListResult.message);
                    }
                    dismissDialog();
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a request error the dialog is closed and a short message is shown.
                        dismissDialog();
                        ToastUtil.showShort("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 优惠券的推荐借款
     */
    public void getCouponBorrow(CouponRaiseRateBean couponRaiseRateBean){
        showDialog();
        // Same flow as getRedbagInvest, keyed by the coupon's icId and collecting into couponTJ.
        // The empty check tests the lists in the other order but gives the same result.
        ProductService.couponBorrow(couponRaiseRateBean.icId)
                .subscribe(investListResult -> {
                    if (investListResult.success) {
                        couponTJ.clear();
                        if (investListResult.borrowList.size() <= 0 &&
                                investListResult.investList.size() <= 0 ){
                            ToastUtil.showShort("适用产品已售罄,待会再来吧~ ");
                        }else {
                            for (int i = 0; i < investListResult.investList.size(); i++) {
                                couponTJ.add(changeInvest(investListResult.investList.get(i)));
                            }
                            for (int i = 0; i < investListResult.borrowList.size(); i++) {
                                couponTJ.add(changeBond(investListResult.borrowList.get(i)));
                            }
                            adapter = new TuijianProductAdapter(
                                    this,
                                    couponTJ,
                                    new TuijianProductAdapter.OnItemClick() {
                                        @Override
                                        public void onClick(int pos) {
                                            // Reads from couponTJ, the list this adapter was built
                                            // from. The rate-raise coupon is passed to whichever
                                            // detail screen opens.
                                            RecommendProductBean tuiProductBean = couponTJ.get(pos);
                                            if (tuiProductBean.myType == 1){
                                                ProductDetailActivity.actionStart(CouponActivity.this, tuiProductBean.proCode,
                                                        tuiProductBean.plistId, couponRaiseRateBean);
                                            }else {
                                                BondDetailActivity.actionStart(CouponActivity.this, tuiProductBean.id,couponRaiseRateBean);
                                            }
                                            mPopuWindow.dismiss();
                                        }
                                    });
                            showPop();

                        }
                    } else {
                        ToastUtil.showShort(investListResult.message);
                    }
                    dismissDialog();
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissDialog();
                        ToastUtil.showShort("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 可使用的产品弹窗
     */
    public void showPop() {
        // A new view and window are made on every call. The close button and an item click both
        // dismiss the current window.
        View pop = getLayoutInflater().inflate(R.layout.tuijian_pop, null);
        pop.findViewById(R.id.cloose_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopuWindow.dismiss();
            }
        });
        TextView title = (TextView) pop.findViewById(R.id.title);
        listView = (RecyclerView) pop.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        title.setText("可使用的产品");
        listView.setAdapter(adapter);
        mPopuWindow = new QFPopuwindow(this, pop);
        // The screen overlay stays visible while the popup is open. The dismiss listener hides it
        // again, however the popup closes.
        mScreenView.setVisibility(View.VISIBLE);
        // findViewById here searches the activity layout, not the popup view, which also has a
        // view with id title. The popup sits at the bottom centre with no offset.
        mPopuWindow.showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopuWindow.setOnDismissListener(() -> mScreenView.setVisibility(View.GONE));
    }

    /**
     * Converts an investment into the shared list item. It is tagged myType 1 so a click opens the
     * product detail, and only the fields copied here are set.
     */
    public RecommendProductBean changeInvest(InvestBean investBean) {
        RecommendProductBean recommendProductBean = new RecommendProductBean();
        recommendProductBean.myType = 1;
        recommendProductBean.id = investBean.id;
        recommendProductBean.proCode = investBean.proCode;
        recommendProductBean.minRate = investBean.minRate;
        recommendProductBean.maxRate = investBean.maxRate;
        recommendProductBean.proName = investBean.proName;
        recommendProductBean.status = investBean.status;
        recommendProductBean.proLimit = investBean.proLimit;
        recommendProductBean.refundType = investBean.refundType;
        recommendProductBean.addRate = investBean.addRate;
        recommendProductBean.tabContent = investBean.tabContent;
        recommendProductBean.tabStyle = investBean.tabStyle;
        recommendProductBean.plistId = investBean.plistId;
        recommendProductBean.calculateWay = investBean.calculateWay;
        return recommendProductBean;
    }

    /**
     * Converts a bond into the shared list item. It is tagged myType 2 so a click opens the bond
     * detail by id; proCode and plistId are not copied.
     */
    public RecommendProductBean changeBond(BondBean bondBean) {
        RecommendProductBean recommendProductBean = new RecommendProductBean();
        recommendProductBean.myType = 2;
        recommendProductBean.id = bondBean.id;
        recommendProductBean.account = bondBean.account;
        recommendProductBean.period = bondBean.period;
        recommendProductBean.type = bondBean.type;
        recommendProductBean.rate = bondBean.rate;
        recommendProductBean.name = bondBean.name;
        recommendProductBean.borrowStyle = bondBean.borrowStyle;
        recommendProductBean.borrowStyleType = bondBean.borrowStyleType;
        recommendProductBean.status = bondBean.status;
        recommendProductBean.borrowUse = bondBean.borrowUse;
        recommendProductBean.minInvest = bondBean.minInvest;
        recommendProductBean.maxInvest = bondBean.maxInvest;
        recommendProductBean.borrowTenderCnt = bondBean.borrowTenderCnt;
        recommendProductBean.progress = bondBean.progress;
        recommendProductBean.typePic = bondBean.typePic;
        recommendProductBean.desc = bondBean.desc;
        recommendProductBean.typeColorPic = bondBean.typeColorPic;
        recommendProductBean.addRate = bondBean.addRate;
        recommendProductBean.tabContent = bondBean.tabContent;
        recommendProductBean.tabStyle = bondBean.tabStyle;
        return recommendProductBean;
    }
}

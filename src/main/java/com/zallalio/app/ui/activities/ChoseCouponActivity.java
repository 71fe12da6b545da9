/*
 * Shows a list of coupons and lets the user pick at most one, then returns the choice to the
 * caller. actionStart sends the current coupon, the list and an order amount as extras, and opens
 * the screen with startActivityForResult. initView reads them back, and setCoupon marks the
 * current coupon in the list and installs the adapter. Leaving by back or either navigation button
 * returns result code 1 with the chosen coupon under "result", or code 0 with no coupon.
 */
package com.zallalio.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.CouponBaseBean;
import com.zallalio.app.ui.adapters.CouponChoseAdapter;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券选择
 */
public class ChoseCouponActivity extends BaseActivity {

    /**
     * 优惠券
     */
    public static final String COUPON_KEY = "coupon_key";
    /**
     * 优惠券列表
     */
    public static final String COUPON_LIST_KEY = "coupon_list_key";
    /**
     * 订单金额
     */
    public static final String MONEY_KEY = "money_key";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * 订单金额
     */
    String mMoney;
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    /**
     * 优惠券列表
     */
    List<CouponBaseBean> mCouponBaseBeanList;
    /**
     * 选中的优惠券
     */
    CouponBaseBean mCouponBaseBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_coupon;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Can be null when the caller has no coupon selected, which means nothing starts out
        // chosen.
        mCouponBaseBean = (CouponBaseBean) getIntent().getSerializableExtra(COUPON_KEY);
        mCouponBaseBeanList = (List<CouponBaseBean>) getIntent().getSerializableExtra(COUPON_LIST_KEY);
        mMoney = getIntent().getStringExtra(MONEY_KEY);

        RxxView.clicks(mNavigationBar.leftView).subscribe(view -> {
            onBackPressed();
        });

        // The second right view behaves the same as back, so both routes return the selection
        // through onBackPressed.
        RxxView.clicks(mNavigationBar.rightView2).subscribe(view -> {
            onBackPressed();
        });
        setCoupon();
    }

    @Override
    public void onBackPressed() {
        // Code 0 means no coupon is chosen, and code 1 means the chosen coupon is in the "result"
        // extra.
        if (mCouponBaseBean == null) {
            Intent intent = new Intent();
            setResult(0, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", mCouponBaseBean);
            setResult(1, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void fetchData() {

    }

    public static void actionStart(Activity context, CouponBaseBean couponBaseBean, List<CouponBaseBean> couponBaseBeanList, String money) {
        Intent intent = new Intent(context, ChoseCouponActivity.class);
        intent.putExtra(COUPON_KEY, couponBaseBean);
        intent.putExtra(COUPON_LIST_KEY, (Serializable) couponBaseBeanList);
        intent.putExtra(MONEY_KEY, money);
        // Request code 0 is the one the caller sees in onActivityResult.
        context.startActivityForResult(intent, 0);
    }

    public void setCoupon() {
        // Only coupons of the same type as the incoming coupon are changed: the one with a
        // matching id is marked and becomes mCouponBaseBean. Switching to the list's own object is
        // what makes the identity check in the click handler work. With no incoming coupon, no
        // flags are changed.
        for (int i = 0; i < mCouponBaseBeanList.size(); i++) {
            CouponBaseBean couponBaseBean = mCouponBaseBeanList.get(i);
            if (mCouponBaseBean != null && mCouponBaseBean.getCouponType() == couponBaseBean.getCouponType()) {
                if (mCouponBaseBean.id.equals(couponBaseBean.id)) {
                    couponBaseBean.isChose = true;
                    mCouponBaseBean = couponBaseBean;
                } else {
                    couponBaseBean.isChose = false;
                }
            }
        }

        // Example with coupons A and B where A is chosen: tapping B clears A, sets B, and B
        // becomes the selection. Tapping B again turns it off, and because it equals the
        // selection, the selection becomes null.
        CouponChoseAdapter couponChoseAdapter = new CouponChoseAdapter(mCouponBaseBeanList, this, bean -> {

            // Only one coupon can be chosen; tapping the chosen one deselects it
            for (CouponBaseBean couponBaseBean1 : mCouponBaseBeanList) {
                if (couponBaseBean1 != bean) {
                    couponBaseBean1.isChose = false;
                }
            }
            bean.isChose = !bean.isChose;
            if (bean == mCouponBaseBean) {
                mCouponBaseBean = null;
            } else
                mCouponBaseBean = bean;
            // Every other coupon's flag may have changed, so the whole list is redrawn instead of
            // only the tapped row.
            mRecyclerView.getAdapter().notifyDataSetChanged();
        });
        mRecyclerView.setAdapter(couponChoseAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}

/*
 * Renders one Home.XinShou offer as a page through the convenientbanner Holder interface.
 * createView inflates item_recommend without a parent and binds the eight fields with ButterKnife,
 * so it must run before UpdateUI. UpdateUI then fills the fields from data and routes taps on the
 * submit view to BondDetailActivity with the offer's id.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.Home;
import com.zallalio.app.ui.activities.BondDetailActivity;
import com.bigkoo.convenientbanner.holder.Holder;
import com.common.rxx.RxxView;

import rx.functions.Action1;

public class RecommendViewHolder implements Holder<Home.XinShou> {
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.rate)
    TextView mRate;
    @Bind(R.id.period)
    TextView mPeriod;
    @Bind(R.id.account)
    TextView mAccount;
    @Bind(R.id.borrow_style_name)
    TextView mBorrowStyleName;
    @Bind(R.id.submit)
    TextView mSubmit;
    @Bind(R.id.max_invest_text)
    TextView mMaxInvestText;
    @Bind(R.id.min_invest_text)
    TextView mMinInvestText;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Home.XinShou data) {
        mName.setText(data.name);
        // Units are fixed suffixes, e.g. rate 8.5 and period 30 show as "8.5%" and "30天".
        mRate.setText(data.rate + "%");
        mPeriod.setText(data.period + "天");
        mAccount.setText("借款金额" + data.account + "元");
        mMaxInvestText.setText(data.maxInvest + "元");
        mMinInvestText.setText(data.minInvest + "元");
        mBorrowStyleName.setText(data.borrowStyleName);

        // Each UpdateUI call subscribes a click handler on mSubmit that opens the detail screen
        // for that call's data.id.
        RxxView.clicks(mSubmit)
                .subscribe(new Action1<TextView>() {
                    @Override
                    public void call(TextView textView) {
                        BondDetailActivity.actionStart(context, data.id);
                    }
                });

    }
}

/*
 * Shows the details of one transfer passed in as a serialized TransferData.transferVO: principal,
 * interest figures, transfer ratio, repayment style, status and two dates. It also shows a link
 * that opens BondDetailActivity for the same borrow. fetchData only reads the arguments built by
 * newInstance. initView calls it first so that transfer is set before any of its fields are read.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.TransferData;
import com.zallalio.app.ui.activities.BondDetailActivity;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseFragment;
import com.common.rxx.RxxView;

import rx.functions.Action1;

public class TransferOneFragment extends BaseFragment {
    @Bind(R.id.sy_bj)
    TextView syBj;
    @Bind(R.id.sy_lixi)
    TextView syLixi;
    @Bind(R.id.dj_lixi)
    TextView djLixi;
    @Bind(R.id.turn_xs)
    TextView turnXs;
    @Bind(R.id.back_style)
    TextView backStyle;
    @Bind(R.id.style)
    TextView style;
    @Bind(R.id.back_date)
    TextView backDate;
    @Bind(R.id.create_time)
    TextView createTime;
    /**
     * Filled from the "value" argument in fetchData, and must be non-null before initView fills
     * the texts.
     */
    TransferData.transferVO transfer;
    @Bind(R.id.look_info)
    TextView lookInfo;

    public interface onSuccess {
        void onsuccess();
    }

    public void setOnSuccess(onSuccess onsuccess) {
        this.onsuccess = onsuccess;
    }

    onSuccess onsuccess;

    public static TransferOneFragment newInstance(TransferData.transferVO transfer, String url) {
        TransferOneFragment transferOneFragment=new TransferOneFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("value", transfer);
        bundle.putString("url", url);
        transferOneFragment.setArguments(bundle);
        return transferOneFragment;
    }
    String url;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_one;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fetchData();

        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        syBj.setText(transfer.accountTender);
        syLixi.setText(transfer.surplusInterest);
        djLixi.setText(transfer.unclearedInterest);
        turnXs.setText(StringUtil.keepNumNoZero(transfer.assignmentQuotiety)+"%");
        backStyle.setText(transfer.getBorrowStyle());
        style.setText(transfer.recoverStatus);
        // Only the first ten characters of each date string are shown, so a value shaped like
        // yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd. A string shorter than ten characters makes
        // substring throw.
        backDate.setText(transfer.nextRecoverDay.substring(0,10));
        createTime.setText(transfer.createTime.substring(0,10));
        RxxView.clicks(lookInfo).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                BondDetailActivity.actionStart(getContext(),transfer.borrowId);

            }
        });
    }

    @Override
    protected void fetchData() {
        // The cast expects "value" to hold a transferVO, as newInstance stores it; with no
        // arguments set, getArguments returns null and this line throws.
        transfer = (TransferData.transferVO) getArguments().getSerializable("value");
        url=getArguments().getString("url");
    }
}

/*
 * Bottom popup that lists bank cards of any item type T and hands the one the user picks to a
 * callback before closing. create stores the list and the callback. initView wires the close
 * button and, when the list is non-empty, the adapter built in setupPrimaryView.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.ui.adapters.BankCardAdapter;
import com.common.component.popupfragment.base.BottomPopupFragment;
import com.common.rxx.RxxView;

import java.util.List;

import rx.functions.Action1;

public class CashBankPopupFragment<T> extends BottomPopupFragment {
    List<T>                    mBankList;
    @Bind(R.id.left_button)
    ImageView                  mCloseButton;
    @Bind(R.id.title)
    TextView                   mTitleText;
    @Bind(R.id.sub_title)
    TextView                   mSubTitleText;
    @Bind(R.id.recyclerView1)
    RecyclerView               mRecyclerView1;

    /**
     * The list must not be null, because initView calls size on it. The callback is stored in the
     * inherited mCallbackAction1.
     */
    public static <T> CashBankPopupFragment create(List<T> myCardBeanList, Action1<T> action1) {
        CashBankPopupFragment cashBankPopupFragment = new CashBankPopupFragment<T>();
        cashBankPopupFragment.mBankList = myCardBeanList;
        cashBankPopupFragment.mCallbackAction1 = action1;
        return cashBankPopupFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_bank_popup;
    }

    @Override
    protected void fetchData() {
    }

    @Override
    protected void initView() {
        RxxView.clicks(mCloseButton).subscribe(view1 -> dismiss());

        mRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        // With an empty list, the list view gets no adapter and the subtitle is left unchanged.
        if (mBankList.size() > 0) {

            setupPrimaryView();
        }
    }

    private void setupPrimaryView() {
        mSubTitleText.setText("交易限额由各银行限定,如有不同请以银行为准");
        mRecyclerView1.setAdapter(BankCardAdapter.create(BankCardAdapter.TYPE.TYPE_CASH, mBankList, bean -> {
            // The callback runs before dismiss, so the caller receives the card while the popup is
            // still attached.
            mCallbackAction1.call(bean);
            dismiss();
        }));
    }
}

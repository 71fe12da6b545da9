/*
 * Bottom popup for choosing a bank card from an AllCard that holds the member's own cards
 * (memberBankList) and a general bank list (bankList). initView chooses the first view to show. If
 * memberBankList has entries, it shows that list and a right button that switches to the general
 * list; otherwise it shows the general list at once. Picking a card from either list passes the
 * bean to the callback and then dismisses the popup.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.AllCard;
import com.zallalio.app.ui.adapters.BankCardAdapter;
import com.common.component.popupfragment.base.BottomPopupFragment;
import com.common.rxx.RxxView;

import rx.functions.Action1;

public class RechargeBankPopupFragment extends BottomPopupFragment {
    @Bind(R.id.left_button)
    ImageView mCloseButton;
    @Bind(R.id.nav_right_button)
    TextView mRightButton;
    @Bind(R.id.title)
    TextView mTitleText;
    @Bind(R.id.sub_title)
    TextView mSubTitleText;

    @Bind(R.id.my_bank_card_list)
    RecyclerView mMyBankCardList;
    @Bind(R.id.bank_card_list)
    RecyclerView mBankCardList;

    AllCard mAllCard;
    Action1 mCallbackAction1;

    /**
     * Both values are kept in fields, not in an argument bundle. initView reads
     * mAllCard.memberBankList and the selection handlers call mCallbackAction1, so neither may be
     * null.
     */
    public static RechargeBankPopupFragment create(AllCard allCard, Action1 callbackAction1) {
        RechargeBankPopupFragment fragment = new RechargeBankPopupFragment();
        fragment.mAllCard = allCard;
        fragment.mCallbackAction1 = callbackAction1;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_bank_popup;
    }

    @Override
    protected void initView() {
        RxxView.clicks(mCloseButton).subscribe(click -> this.dismiss());
        mMyBankCardList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBankCardList.setLayoutManager(new LinearLayoutManager(getContext()));

        // For example, a memberBankList with 2 cards opens the member list; an empty one goes
        // straight to the general list.
        if (mAllCard.memberBankList.size() > 0) {
            setupPrimaryView();
        } else {
            setupSecondView();
        }
    }

    private void setupPrimaryView() {
        mMyBankCardList.setVisibility(View.VISIBLE);
        mBankCardList.setVisibility(View.GONE);
        mSubTitleText.setText("*交易限额由各银行限定,如有不同请以银行为准");
        mMyBankCardList.setAdapter(BankCardAdapter.create(BankCardAdapter.TYPE.TYPE_RECHARGE, mAllCard.memberBankList, bankBean -> {
            mCallbackAction1.call(bankBean);
            this.dismiss();
        }));
        // The right button switches to the general list within the same popup; setupSecondView
        // hides the button, so the switch can happen only once.
        RxxView.clicks(mRightButton).subscribe(click -> setupSecondView());
    }

    /**
     * Hides the member list and the right button, shows the general list, and sets the subtitle
     * text.
     */
    private void setupSecondView() {
        mMyBankCardList.setVisibility(View.GONE);
        mBankCardList.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.GONE);
        mSubTitleText.setText("* 平台共支持20家银行,交易限额由各银行限定,如有不同请以银行为准.");

        // The member list is hidden here and is also disabled.
        mMyBankCardList.setEnabled(false);
        addView(mBankCardList);
        // Cards from bankList use the same callback-then-dismiss handler as the member list, so
        // the caller receives a bean the same way from either list.
        mBankCardList.setAdapter(BankCardAdapter.create(BankCardAdapter.TYPE.TYPE_RECHARGE, mAllCard.bankList, bankBean -> {
            mCallbackAction1.call(bankBean);
            this.dismiss();
        }));
    }

    @Override
    protected void fetchData() {

    }
}

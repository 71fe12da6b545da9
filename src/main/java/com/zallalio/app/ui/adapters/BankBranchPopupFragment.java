/*
 * Bottom popup for picking a bank branch. The user types a keyword, and the card's bank code, the
 * keyword and the area code go to CardService.getBankBranchList. The results fill a list, and the
 * tapped row goes to the caller's callback before the popup closes. Each of the two factories
 * stores one card bean and the matching TYPE, which later decides where the bank code is read
 * from. A search starts either after typing pauses or on the keyboard's editor action.
 */
package com.zallalio.app.ui.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.AreaBean;
import com.zallalio.app.network.model.bean.BranchBean;
import com.zallalio.app.network.model.bean.CardBean;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.net.service.CardService;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.StringUtil;
import com.common.component.popupfragment.base.BottomPopupFragment;
import com.common.rxx.RxxView;
import com.common.utils.EditTextUtil;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BankBranchPopupFragment extends BottomPopupFragment {
    Action1<BranchBean> mBranchAction1;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.search_edit)
    EditTextCleanable mSearchEdit;
    @Bind(R.id.recyclerView1)
    RecyclerView mRecyclerView1;
    /**
     * Created once and shared with BankBranchAdapter1; requestBranch replaces its contents in
     * place, so the adapter keeps working on the same list.
     */
    List<BranchBean> mBranchBeanList = new ArrayList<>();
    private AreaBean mAreaBean;
    private CardBean mCardBean;
    private MyCardBean mMyCardBean;
    /**
     * ADD means mCardBean is set and UPDATE means mMyCardBean is set; requestBranch switches on
     * this value, so the fragment must be built by one of the create methods.
     */
    TYPE mType;

    public BankBranchPopupFragment() {
    }

    public static BankBranchPopupFragment create(CardBean cardBean, AreaBean areaBean, Action1<BranchBean> action1) {
        BankBranchPopupFragment bankBranchPopupFragment = new BankBranchPopupFragment();
        bankBranchPopupFragment.mCardBean = cardBean;
        bankBranchPopupFragment.mAreaBean = areaBean;
        bankBranchPopupFragment.mBranchAction1 = action1;
        bankBranchPopupFragment.mType = TYPE.ADD;
        return bankBranchPopupFragment;
    }

    public static BankBranchPopupFragment create(MyCardBean myCardBean, AreaBean areaBean, Action1<BranchBean> action1) {
        BankBranchPopupFragment bankBranchPopupFragment = new BankBranchPopupFragment();
        bankBranchPopupFragment.mMyCardBean = myCardBean;
        bankBranchPopupFragment.mAreaBean = areaBean;
        bankBranchPopupFragment.mType = TYPE.UPDATE;
        bankBranchPopupFragment.mBranchAction1 = action1;
        return bankBranchPopupFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_branch_popup;

    }

    /**
     * Nothing is loaded when the popup opens; the list stays empty until the first search.
     */
    @Override
    protected void fetchData() {
    }

    @Override
    protected void initView() {
        RxxView.clicks(mRightButton)
                .subscribe(ignore -> dismiss());
        // The adapter is attached before any search can start, because requestBranch reaches it
        // through getAdapter() when results arrive.
        setupBranchView();

        EditTextUtil.showInputMethod(mSearchEdit);


        // Typing starts a search once the text has not changed for 500 ms. Consecutive equal
        // texts and empty text are skipped.
        RxTextView.afterTextChangeEvents(mSearchEdit)
                .throttleWithTimeout(500, TimeUnit.MILLISECONDS)
                .map(textViewAfterTextChangeEvent -> textViewAfterTextChangeEvent.editable().toString())
                .distinctUntilChanged()
                .filter(text -> !StringUtil.isEmpty(text))
                .subscribe(text -> {
                    Logger.v(text);
                    EditTextUtil.hideKeyboard(getContext(),mSearchEdit);
                    BankBranchPopupFragment.this.requestBranch(text);
                }, throwable -> {
                    Logger.e(throwable.toString());
                });


        // The editor action searches right away with the current text; throttleFirst lets only the
        // first action through in each 300 ms window, and empty text is ignored.
        RxTextView.editorActionEvents(mSearchEdit)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .filter(textViewEditorActionEvent -> !StringUtil.isEmpty(EditTextUtil.getString(mSearchEdit)))
                .subscribe(textViewEditorActionEvent -> {
                    EditTextUtil.hideKeyboard(getContext(),mSearchEdit);
                    Logger.v(EditTextUtil.getString(mSearchEdit));
                    BankBranchPopupFragment.this.requestBranch(EditTextUtil.getString(mSearchEdit));
                }, throwable -> {
                    Logger.e(throwable.toString());
                });


    }


    private void setupBranchView() {
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));


        mRecyclerView1.setAdapter(
                new BankBranchAdapter1(mBranchBeanList, areaBean1 -> {
                    // The caller receives the branch before the popup is dismissed.
                    mBranchAction1.call(areaBean1);
                    dismiss();
                })
        );

    }

    /**
     * bankCode starts empty and is taken from whichever card bean the factory stored; for example,
     * a fragment built with a MyCardBean has mType UPDATE and uses that bean's bankNo.
     */
    private void requestBranch(String key) {

        String bankCode = "";
        switch (mType) {
            case ADD:
                bankCode = mCardBean.bankCode;
                break;
            case UPDATE:
                bankCode = mMyCardBean.bankNo;
                break;
            default:
                break;
        }

        // The area filter always comes from mAreaBean, so it must be non-null for both types.
        CardService.getBankBranchList(bankCode, key, mAreaBean.code)
                .subscribe(branch -> {
                    // Only a successful response replaces the rows; when success is false, the
                    // previous results stay on screen and no message is shown.
                    if (branch.success) {
                        mBranchBeanList.clear();
                        mBranchBeanList.addAll(branch.list);
                        mRecyclerView1.getAdapter().notifyDataSetChanged();

                        EditTextUtil.hideKeyboard(getActivity());
                    }
                }, throwable -> {
                    // A request error keeps the old list and shows a short network-error toast.
                    Logger.e(throwable.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                });
    }

    enum TYPE {ADD, UPDATE}

}

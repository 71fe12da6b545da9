/*
 * Withdrawal form: it shows the withdrawable balance passed in by the caller, loads the user's
 * bank cards and fee terms, and submits a cash-out request. fetchData stores the balance and
 * starts the card request, whose response fills mMyCard and mSelectedMyCardBean for fillBankInfo
 * to render and verifyData to check. Edits to the amount field clamp it to the balance and toggle
 * the submit button. Only a click that passes verifyData reaches requestCash, whose success dialog
 * opens the detail screen and closes this one.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.MyCard;
import com.zallalio.app.network.model.bean.CashBean;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.CardService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.EditTextUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 提现信息Activity
 */
public class UserCashActivity extends BaseActivity {

    @Bind(R.id.pull2refresh)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.bank_card_name_text)
    TextView mBankCardNameText;
    @Bind(R.id.bank_card_number_text)
    TextView mBankCardNumberText;
    @Bind(R.id.cash_account_edit)
    EditTextCleanable mCashAccountEdit;
    @Bind(R.id.cash_fee_layout)
    ViewGroup mCashFeeLayout;
    @Bind(R.id.cash_free_count_text)
    TextView mCashFreeCountText;
    @Bind(R.id.cash_fee_text)
    TextView mCashFeeText;
    @Bind(R.id.suppose_account_hint)
    TextView mSupposeAccountHintText;
    @Bind(R.id.suppose_account_text)
    TextView mSupposeAccountText;
    @Bind(R.id.select_all_amount_button)
    TextView mSelectAllAmountButton;
    @Bind(R.id.summit_button)
    TextView mSummitButton;
    @Bind(R.id.pay_pwd)
    EditTextCleanable mPayPwd;
    @Bind(R.id.screen_view)
    LinearLayout mScreenView;
    @Bind(R.id.choose_bank_layout)
    LinearLayout mChooseBankLayout;

    /**
     * Intent extra key under which actionStart passes the balance string that fetchData reads
     * back.
     */
    private static final String BALANCE_KEY = "balance_key";

    private String mBalance;

    /**
     * The last successful card response; it stays null until one arrives, and before then
     * fillBankInfo renders nothing.
     */
    MyCard mMyCard;
    /**
     * 当前选中的银行卡
     */
    MyCardBean mSelectedMyCardBean;

    public static void actionStart(Context context, String balance) {
        Intent intent = new Intent(context, UserCashActivity.class);
        intent.putExtra(BALANCE_KEY, balance);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_cash;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // fetchData runs first so that mBalance is set before the listeners below read it.
        fetchData();

        setupNavigationBar();
        // Pulling the list re-runs requestMyBankCards. autoRefresh in onResume starts the same
        // refresh, so the cards reload each time the screen comes back, for example after adding a
        // card.
        Pull2RefreshWrapper.setupPull2RefreshLayout(mPtrFrameLayout, frame -> requestMyBankCards());

        RxxView.clicks(mSelectAllAmountButton)
                .subscribe(aVoid -> {
                    mCashAccountEdit.setText(mBalance);
                    mCashAccountEdit.setSelection(mCashAccountEdit.length());
                    // The gray colour is applied after setText because setText fires the
                    // text-change handler below synchronously, and that handler would otherwise
                    // turn the button blue again.
                    mSelectAllAmountButton.setTextColor(getResources().getColor(R.color.gray_7f7f7f));
                });

        RxTextView.textChanges(mCashAccountEdit).subscribe(
                charSequence -> {
                    double cashAmount = StringUtil.toDouble(charSequence.toString());
                    double balanceAmount = StringUtil.toDouble(mBalance);
                    // Submit stays enabled only while the typed amount is above zero.
                    ViewUtil.setEnable(mSummitButton, cashAmount>0);

                    // An amount over the balance is replaced by the balance itself. That setText
                    // re-enters this handler with an equal value, which takes the else branch:
                    // with balance 100 and input 150, the field ends at 100 and the button turns
                    // blue.
                    if (cashAmount>balanceAmount) {
                        mCashAccountEdit.setText(mBalance);
                        mCashAccountEdit.setSelection(mCashAccountEdit.length());
                    } else {
                        mSelectAllAmountButton.setTextColor(getResources().getColor(R.color.common_blue));
                    }

                }
        );

        // verifyData shows its own message when it fails, so filtered clicks need no further
        // handling.
        RxxView.clicks(mSummitButton)
                .filter(aVoid -> verifyData())
                .subscribe(aVoid -> requestCash());
    }

    private void setupNavigationBar() {
        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(aVoid -> finish());
        // The second right-hand button opens the trade record list for the withdrawal type.
        RxxView.clicks(mNavigationBar.rightView2)
                .subscribe(v -> UserTradeRecordActivity.actonStart(this, UserTradeRecordActivity.Type.WITHDRAW));
    }

    @Override
    protected void fetchData() {
        mBalance = getIntent().getStringExtra(BALANCE_KEY);
        mSupposeAccountText.setText(StringUtil.formatNumber(mBalance)+"元");

        requestMyBankCards();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mPtrFrameLayout.autoRefresh();
    }

    /**
     * 请求银行卡列表
     */
    private void requestMyBankCards() {

        // Both the progress dialog and the refresh spinner are closed on success and on error, so
        // neither stays up after a failed call.
        showDialog();
        Subscription subscription = CardService.getMyBank().subscribe(
                myCard -> {
                    if (myCard.success) {
                        mMyCard = myCard;
                        // The first card becomes the selection on every successful load. An empty
                        // list leaves mSelectedMyCardBean as it was.
                        if (myCard.memberBankList.size() > 0) {
                            mSelectedMyCardBean = myCard.memberBankList.get(0);
                        }
                    } else {
                        ToastUtil.showShort(myCard.message);
                    }
                    // This also runs when success is false, redrawing from whatever mMyCard held
                    // before.
                    fillBankInfo();
                    dismissDialog();
                    mPtrFrameLayout.refreshComplete();
                },
                exc -> {
                    dismissDialog();
                    mPtrFrameLayout.refreshComplete();
                    Logger.e(exc.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                }
        );
        mCompositeSubscription.add(subscription);
    }

    /**
     * 显示银行卡信息
     */
    private void fillBankInfo() {
        // 尚未成功获取银行卡信息
        if (mMyCard == null) {
            return;
        }
        // The fee row shows only when the response says a fee applies. The free-count and fee
        // texts are filled either way.
        ViewUtil.setVisible(mCashFeeLayout, mMyCard.needCashFee);
        String cashFreeCountStr = "(本月还可免费提现"+mMyCard.freeCount+"次)";
        mCashFreeCountText.setText(cashFreeCountStr);
        String cashFeeStr = mMyCard.withdrawCash + "元";
        mCashFeeText.setText(cashFeeStr);

        if (mSelectedMyCardBean==null) {
            mBankCardNameText.setText("添加银行卡");
            mBankCardNumberText.setText("");
            // With no card selected, the row becomes an entry point that opens the screen for
            // adding a card.
            RxxView.clicks(mChooseBankLayout).subscribe(
                    new Action1<LinearLayout>() {
                        @Override
                        public void call(LinearLayout aVoid) {
                            BankCardDetailActivity.actionStart4Add(UserCashActivity.this);
                        }
                    }
            );
        } else {
            mBankCardNameText.setText(mSelectedMyCardBean.bankName);
            // Shows the last four characters of the card number, so 12345678 becomes 尾号5678.
            // substring needs bankCard to be at least four characters long.
            mBankCardNumberText.setText("尾号"+ mSelectedMyCardBean.bankCard.substring(mSelectedMyCardBean.bankCard.length()-4, mSelectedMyCardBean.bankCard.length()));
        }
    }

    /**
     * 验证提交的数据
     *
     * @return 是否符合条件
     */
    private boolean verifyData() {
        // The checks run in this order and stop at the first failure, which shows one message and
        // returns false; the method returns true only when every check passes. A selected card is
        // only ever set together with mMyCard, so mMyCard is non-null by the time the fee check
        // reads it.
        if (mSelectedMyCardBean==null) {
            ToastUtil.showShort("请选择银行卡");
        } else if (!UserDataManager.isRealName()) {
            // Without real-name verification, a dialog appears instead of a toast, and its confirm
            // button opens RealNameActivity.
            AlertDialogFragment.create(dialog -> RealNameActivity.actionStart(UserCashActivity.this), null)
                    .setTitle("您尚未实名认证,无法进行提现")
                    .setEnsureButtonText("立即认证")
                    .show(UserCashActivity.this);
        } else if (TextUtils.isEmpty(mCashAccountEdit.getText().toString())) {
            ToastUtil.showShort("请输入提现金额");
        } else if (StringUtil.toDouble(EditTextUtil.getString(mCashAccountEdit)) <= 0) {
            ToastUtil.showShort("提现金额最低为2元");
        } else if (StringUtil.toDouble(mCashAccountEdit.getText().toString()) > StringUtil.toDouble(mBalance)) {
            ToastUtil.showShort("提现金额不能大于可提现余额");
        } else if (mMyCard.getFreeCount() <= 0
                && mMyCard.needCashFee
                && StringUtil.toDouble(mCashAccountEdit.getText().toString()) < 2.0) {
            // This branch is reached when no free withdrawals remain, a fee applies and the amount
            // is under 2.0. For example, freeCount 0 with needCashFee true rejects 1.5, while
            // freeCount 1 lets the same 1.5 pass.
            ToastUtil.showShort("提现金额最低为2元");
        } else if (StringUtil.toDouble(mCashAccountEdit.getText().toString()) > 1000000) {
            // Amounts strictly above 1,000,000 are refused; exactly 1,000,000 passes.
            ToastUtil.showShort("单次提现金额需小于100万元");
        } else if (mPayPwd.getText().toString().length() <= 0) {
            // Only checks that some payment password was typed.
            ToastUtil.showShort("请输入支付密码");
        } else {
            return true;
        }

        return false;
    }
    /**
     * 提现操作
     */
    public void requestCash() {
        // Sends the password and the amount exactly as typed, together with the selected card's
        // id. Callers must have passed verifyData, since mSelectedMyCardBean is dereferenced here.
        showDialog();
        Subscription subscription = UserService.cash(mPayPwd.getText().toString(), mCashAccountEdit.getText().toString(), mSelectedMyCardBean.id)
                .subscribe(baseResponse -> {
                    dismissDialog();
                    if (baseResponse.success) {
                        AlertDialogFragment.create(
                                view -> {
                                    CashBean cashBean = new CashBean();
                                    cashBean.payAmount = baseResponse.accountWithdrawal.payAmount;
                                    cashBean.orderId = baseResponse.accountWithdrawal.orderId;
                                    cashBean.createTime = baseResponse.accountWithdrawal.createTime;
                                    cashBean.status = baseResponse.accountWithdrawal.status;
                                    // getStatusStr runs only after the payment amount, order id,
                                    // creation time and status have been copied from the response.
                                    cashBean.statusStr = cashBean.getStatusStr();
                                    // Integer.valueOf throws NumberFormatException if
                                    // Constants.CHANNEL is not a decimal integer string.
                                    cashBean.channel = Integer.valueOf(Constants.CHANNEL);
                                    UserCashDetailActivity.actionStart(UserCashActivity.this, cashBean);
                                    // The form closes once the detail screen has been started.
                                    finish();
                                }
                        ).setTitle("申请提现成功")
                                .setContent("提现金额将在3个工作日内审核并返还至您的账户。")
                                .setSingleButtonText("好的")
                                .show(this);
                    } else {
                        // A rejected request keeps the form open and shows the response's message.
                        ToastUtil.showShort(baseResponse.message);
                    }
                }, exc -> {
                    dismissDialog();
                    Logger.e(exc.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                });
        mCompositeSubscription.add(subscription);
    }


}

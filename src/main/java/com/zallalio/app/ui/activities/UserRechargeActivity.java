/*
 * Lets a user top up their balance from a bank card. initView reads the balance and an optional
 * preset amount from the intent, loads the user's cards and shows the first one, and previews the
 * balance after recharge as the amount is typed. Tapping submit hides the keyboard and goes on
 * only if the user is real-name verified, has entered an amount and has a card. It then requests
 * an order from UserService and hands it, with card and identity data, to the FyPay SDK.
 * Pull-to-refresh reloads only the card list. huifuRecharge is a separate request path that parses
 * a raw JSON reply.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Order;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.model.bean.RechargeBean;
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
import com.common.utils.code.CodeUtil;
import com.fuiou.mobile.FyPay;
import com.fuiou.mobile.FyPayCallBack;
import com.fuiou.mobile.bean.MchantMsgBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;

import rx.Subscription;
import rx.functions.Action1;

public class UserRechargeActivity extends BaseActivity {

    /**
     * Intent extra keys shared by both actionStart overloads and read back in fetchData.
     */
    private static String BALANCE_KEY = "balance";
    private static String RECHARGE_AMOUNT_KEY = "recharge_amount_key";

    public static void actionStart(Context context, String balance) {
        Intent intent = new Intent(context, UserRechargeActivity.class);
        intent.putExtra(BALANCE_KEY, balance);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload, plus an amount that initView puts into the amount field, so for
     * example "500" opens the screen with the field prefilled.
     */
    public static void actionStart(Context context, String balance, String rechargeAmount) {
        Intent intent = new Intent(context, UserRechargeActivity.class);
        intent.putExtra(BALANCE_KEY, balance);
        intent.putExtra(RECHARGE_AMOUNT_KEY, rechargeAmount);
        context.startActivity(intent);
    }


    /**
     * mBalance is the balance string passed by the caller. It feeds both the initial preview and
     * the sum in setupEditAction.
     */
    String mBalance;
    String mRechargeAmountStr;
    String mRechargeSmsSeq;

    /**
     * Card used for the recharge. It stays null until requestMyBankCards gets a non-empty list,
     * and verifyData blocks submit while it or its bankCard is null.
     */
    MyCardBean mSelectedMyCardBean;

    private Subscription mAddCardClickSubscription;

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout mPull2refresh;
    @Bind(R.id.bank_card_name_text)
    TextView mBankNameText;//银行名
    @Bind(R.id.bank_card_usable_amount_text)
    TextView mBankCardUsableAmountText;
    @Bind(R.id.recharge_account_edit)
    EditTextCleanable mRechargeAccountEdit;
    @Bind(R.id.suppose_account_hint)
    TextView mSupposeAccountHint;
    @Bind(R.id.suppose_account_text)
    TextView mSupposeAccountText;
    @Bind(R.id.summit_button)
    TextView mSummitButton;
    @Bind(R.id.bank_card_number_text)
    TextView mBankCardNumberText;//尾号
    @Bind(R.id.choose_bank_layout)
    LinearLayout mChooseBankLayout;//选择银行卡

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_recharge;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // fetchData must come first: it copies the intent extras into mBalance and
        // mRechargeAmountStr, which the check below and setupEditAction both read.
        fetchData();
        if (!TextUtils.isEmpty(mRechargeAmountStr)) {
            // This is set before setupEditAction subscribes. RxBinding's textChangeEvents emits
            // the current text on subscribe, so a preset amount already enables submit and updates
            // the preview.
            mRechargeAccountEdit.setText(mRechargeAmountStr);
        }
        setupNavigationBar();
        setupEditAction();
        // A pull reloads the card list only. The balance and preset amount keep the values read at
        // start.
        Pull2RefreshWrapper.setupPull2RefreshLayout(mPull2refresh, (frame) -> {
            requestMyBankCards();
        });

        RxxView.clicks(mSummitButton)
                .filter((v) -> {
                    EditTextUtil.hideKeyboard(UserRechargeActivity.this);
                    return verifyData();
                })
                .subscribe((v) -> {
                    Recharge();
                });
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: real-name status (a
     * dialog that opens RealNameActivity), then an empty amount, then a missing card. Returns true
     * only when all three pass.
     */
    private boolean verifyData() {
        boolean flag = false;
        if (!UserDataManager.isRealName()) {
            AlertDialogFragment.create(
                    (v) -> RealNameActivity.actionStart(UserRechargeActivity.this), null)
                    .setTitle("您尚未实名认证,无法进行充值")
                    .setEnsureButtonText("立即认证")
                    .show(UserRechargeActivity.this);
        } else if (TextUtils.isEmpty(EditTextUtil.getString(mRechargeAccountEdit))) {
            ToastUtil.showShort("请输入充值金额!");
        } else if (mSelectedMyCardBean == null || mSelectedMyCardBean.bankCard == null) {
            ToastUtil.showShort("请添加银行卡!");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void fetchData() {
        mBalance = getIntent().getStringExtra(BALANCE_KEY);
        mRechargeAmountStr = getIntent().getStringExtra(RECHARGE_AMOUNT_KEY);
        mSupposeAccountText.setText(StringUtil.formatNumber(mBalance) + "元");
        requestMyBankCards();
    }


    /**
     * Shows the loading dialog, asks CardService for the user's cards and selects the first one.
     * On an empty list or a failed reply the previous selection is kept, so a card found earlier
     * is not cleared, and fillBankInfo runs in both cases. A network error only closes the dialog
     * and refresh indicator and shows a toast.
     */
    private void requestMyBankCards() {
        showDialog();
        Subscription subscription = CardService
                .getMyBank()
                .subscribe((myCard) -> {
                    if (myCard.success) {
                        if (myCard.memberBankList.size() > 0) {
                            mSelectedMyCardBean = myCard.memberBankList.get(0);
                        }
                    } else {
                        ToastUtil.showShort(myCard.message);
                    }
                    fillBankInfo();
                    dismissDialog();
                    mPull2refresh.refreshComplete();
                }, (throwable) -> {
                    dismissDialog();
                    mPull2refresh.refreshComplete();
                    Logger.e(throwable.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                });
        mCompositeSubscription.add(subscription);
    }

    private void fillBankInfo() {
        // With no card, the row becomes an entry for adding a card. Each pass through this branch
        // replaces the previous click subscription.
        if (mSelectedMyCardBean == null) {
            mBankCardUsableAmountText.setVisibility(View.GONE);
            mBankNameText.setText("添加银行卡");
            mBankCardNumberText.setText("");
            mBankCardUsableAmountText.setText("");
            if (mAddCardClickSubscription != null) {
                mAddCardClickSubscription.unsubscribe();
            }
            mAddCardClickSubscription = RxxView.clicks(mChooseBankLayout).subscribe(new Action1<LinearLayout>() {
                @Override
                public void call(LinearLayout linearLayout) {
                    BankCardDetailActivity.actionStart4Add(UserRechargeActivity.this);
                }
            });
        } else {
            mBankNameText.setText(mSelectedMyCardBean.bankName);
            // Shows the last four digits of the card number, so "6222021234567890" becomes
            // "尾号7890". bankCard needs at least four characters for this substring.
            mBankCardNumberText.setText("尾号" + mSelectedMyCardBean.bankCard.substring(
                    mSelectedMyCardBean.bankCard.length() - 4, mSelectedMyCardBean.bankCard.length()));
            mBankCardUsableAmountText.setText(mSelectedMyCardBean.desc);
            // Brings back the usable-amount line that the no-card branch hides.
            mBankCardUsableAmountText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads the amount and asks UserService for an order with it and the selected card's fields;
     * on success it opens FyPay with the amount in fen. It runs only after verifyData, so a card
     * is selected and the text is non-empty.
     */
    private void Recharge() {
        String typed = mRechargeAccountEdit.getText().toString();
        BigDecimal typedAmount = new BigDecimal(typed);
        // Cuts the typed amount to two decimals without rounding: "12.345" has scale 3 and becomes
        // "12.34", while "12.3" has scale 1 and is sent as typed. The text must parse as a
        // BigDecimal.
        String amountStr = typedAmount.scale() > 2
                ? typedAmount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString() : typed;
        showDialog();
        Subscription subscription = UserService
                .getFuyouOrder(mSelectedMyCardBean.bankCard, amountStr,
                        mSelectedMyCardBean.bankId, mSelectedMyCardBean.bankBranch, mSelectedMyCardBean.cardName,
                        mSelectedMyCardBean.id)
                .subscribe(new Action1<Order>() {
                    @Override
                    public void call(Order order) {
                        if (order.success) {
                            // The payment bean combines the order id, the selected card, and
                            // identity fields taken from the stored user info.
                            MchantMsgBean bean = new MchantMsgBean();
                            bean.setOrderId(order.orderId);
                            bean.setKey("YOUR_FUIOU_MERCHANT_KEY");
                            bean.setMchntCd("YOUR_FUIOU_MERCHANT_ID");
                            // Converts yuan to fen: "12.34" becomes 1234. The amount was cut to two
                            // decimals before the order was requested, so "1.005" gives 100.
                            BigDecimal amount = new BigDecimal(amountStr);
                            BigDecimal amountFen = amount.multiply(new BigDecimal(100));
                            bean.setAmt(amountFen.intValue() + "");
                            bean.setUserId(UserDataManager.getUserInfo().cusNumber);
                            bean.setCardNo(mSelectedMyCardBean.bankCard);
                            bean.setIDcardType("0");
                            bean.setIDNo(UserDataManager.getUserInfo().idcard);
                            bean.setUserName(UserDataManager.getUserInfo().realName);
                            bean.setBackUrl(Constants.BASE_URL + "v1/fuiou/callback");
                            bean.setPayType("mobilePay");
                            // FyPay is switched out of development mode and initialised with this
                            // activity each time, right before pay.
                            FyPay.setDev(false);
                            FyPay.init(UserRechargeActivity.this);
                            FyPay.pay(UserRechargeActivity.this, bean, new FyPayCallBack() {
                                @Override
                                public void onPayComplete(String paramString1, String paramString2, Bundle paramBundle) {
                                }

                                @Override
                                public void onPayBackMessage(String paramString) {
                                    ToastUtil.showShort(paramString);
                                    Logger.i(paramString);
                                }
                            });
                        } else {
                            ToastUtil.showShort(order.message);
                        }
                        // Runs after either branch, so the dialog closes whether the order was
                        // refused or FyPay was launched.
                        dismissDialog();
                    }
                }, (throwable) -> {
                    dismissDialog();
                    Logger.e(throwable.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Recharges through a different request. It sends the amount passed through
     * StringUtil.keepTwo, the card, the decoded customer number and the smsSeq below, then parses
     * the reply string as JSON by hand.
     */
    private void huifuRecharge() {
        showDialog();
        String amount = StringUtil.keepTwo(EditTextUtil.getString(mRechargeAccountEdit));
        String smsSeq = "AAAAAAAA";
        UserService.huifuRecharge(amount, null, mSelectedMyCardBean.bankId, mSelectedMyCardBean.bankCard,
                CodeUtil.decodeRSA(UserDataManager.getUserInfo().cusNumber), smsSeq)
                .subscribe((result) -> {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                    // success, msg, rechargeBean.ordId and rechargeBean.ordDate are all read
                    // before success is checked, so each must be present in the reply whatever its
                    // outcome.
                    boolean success = jsonObject.get("success").getAsBoolean();
                    String message = jsonObject.get("msg").getAsString();
                    jsonObject = jsonObject.getAsJsonObject("rechargeBean");
                    String ordId = jsonObject.get("ordId").getAsString();
                    String ordDate = jsonObject.get("ordDate").getAsString();
                    if (success) {
                        // On success a RechargeBean is built locally with status 2, the reply's
                        // message as status text and "-" as end time, and the detail screen opens
                        // with it.
                        RechargeBean rechargeBean = new RechargeBean();
                        rechargeBean.rechargeChannel = Integer.parseInt(Constants.CHANNEL);
                        rechargeBean.amount = EditTextUtil.getString(mRechargeAccountEdit);
                        rechargeBean.orderId = ordId;
                        rechargeBean.status = 2;
                        rechargeBean.statusStr = message;
                        rechargeBean.createTime = ordDate;
                        rechargeBean.endTime = "-";
                        UserRechargeDetailActivity.actionStart(this, rechargeBean);
                    }
                    // The reply's message is shown whether or not the recharge succeeded.
                    dismissDialog();
                    ToastUtil.showShort(message);
                }, (throwable) -> {
                    dismissDialog();
                    Logger.e(throwable.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                });
    }


    /**
     * Back closes the screen. The second right-hand view opens the trade records filtered to
     * recharges.
     */
    private void setupNavigationBar() {
        RxxView.clicks(mNavigationBar.leftView).subscribe((view) -> {
            finish();
        });
        RxxView.clicks(mNavigationBar.rightView2).subscribe((view) -> {
            UserTradeRecordActivity.actonStart(this, UserTradeRecordActivity.Type.RECHARGE);
        });
    }

    private void setupEditAction() {
        Subscription subscription = RxTextView.textChangeEvents(mRechargeAccountEdit).subscribe((e) -> {
            String str = e.text().toString();
            double add = StringUtil.toDouble(str);
            double baseAmount = StringUtil.toDouble(mBalance);
            if (add > 0) {
                ViewUtil.enable(mSummitButton);
                // The sum is done in double for display only. Recharge parses the text again with
                // BigDecimal.
                mSupposeAccountText.setText(StringUtil.formatNumber((add + baseAmount) + "") + "元");
                mSupposeAccountHint.setText("充值后金额:");
            } else {
                ViewUtil.disable(mSummitButton);
                mSupposeAccountText.setText(StringUtil.formatNumber(mBalance) + "元");
                mSupposeAccountHint.setText("可用金额:");
            }
        });
        mCompositeSubscription.add(subscription);
    }
}

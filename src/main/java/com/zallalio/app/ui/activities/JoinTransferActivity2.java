/*
 * Screen for buying a bond transfer in full: the caller passes a transfer record in the intent,
 * and the screen shows its name, rate, amount and remaining interest with the amount locked. A
 * submit click runs checks and then a purchase request. fetchData reads that record and loads the
 * user's verification flags and account in one zipped call, saving the flags in UserDataManager
 * and the account in mAccount. verifyData reads those same flags and mAccount, so a purchase can
 * pass only after that load has finished. actionStart records the calling activity in
 * ActivityUtil, and the back and success paths remove or finish entries there.
 */
package com.zallalio.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Account;
import com.zallalio.app.network.model.TransferData;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.fragments.EnsureBuyPopupFragment;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.DialogUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.DecimalUtil;
import com.common.utils.EditTextUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.orhanobut.logger.Logger;

import rx.Observable;

public class JoinTransferActivity2 extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;

    @Bind(R.id.bond_name_text)
    TextView mBondNameText;

    @Bind(R.id.bond_rate_text)
    TextView mBondRateText;

    @Bind(R.id.max_invest_text)
    TextView mMaxInvestText;

    @Bind(R.id.join_amount_edit)
    EditTextCleanable mJoinAmountEdit;

    @Bind(R.id.all_in_text)
    TextView mAllInText;

    @Bind(R.id.profit_text)
    TextView mProfitText;

    @Bind(R.id.user_available_amount_text)
    TextView mUserAvailableAmountText;

    @Bind(R.id.use_coupon_text)
    TextView mUseCouponText;

    @Bind(R.id.use_coupon_layout)
    LinearLayout mUseCouponLayout;

    @Bind(R.id.submit)
    TextView mSubmit;

    @Bind(R.id.protocol_check_text)
    TextView mProtocolCheckText;

    @Bind(R.id.protocol_text)
    TextView mProtocolText;

    /**
     * Set only when both requests in fetchData succeed; until then it is null, which verifyData
     * reports as a network error.
     */
    Account mAccount;

    /**
     * The transfer being bought, taken from the intent extra; initView reads its fields directly,
     * so the extra has to be present.
     */
    TransferData.transferVO mTransferVO;

    public static final String TRANSFER_KEY = "transfer_key";

    /**
     * It is the caller that is added to ActivityUtil, not this screen; the back paths and the
     * success dialog below act on that recorded entry.
     */
    public static void actionStart(Activity context, TransferData.transferVO transferVO) {

        ActivityUtil.getInstance().addActivity(context);
        Intent intent = new Intent(context, JoinTransferActivity2.class);
        intent.putExtra(TRANSFER_KEY, transferVO);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_bond_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // fetchData has to run first because it is what sets mTransferVO, which the lines below
        // read.
        fetchData();

        mNavigationBar.centerView.setText("债权转让");
        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(aVoid -> {
                    finish();
                    ActivityUtil.getInstance().removeLastActivity();
                });
        // Coupons and the all-in shortcut are hidden: the whole transfer is bought at its
        // accountTender amount.
        ViewUtil.hide(mUseCouponLayout);
        ViewUtil.hide(mAllInText);

        //模拟投资
        mJoinAmountEdit.setText(mTransferVO.accountTender);
        // Disabled so the amount always equals accountTender, the same value passed to the
        // confirmation popup and checked against the balance.
        ViewUtil.disable(mJoinAmountEdit);

        mProfitText.setText(mTransferVO.surplusInterest + "元");
        mBondNameText.setText(mTransferVO.transferName);
        mBondNameText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.transfer_name_left), null, null, null);
        mBondRateText.setText(mTransferVO.buyRate + "%");
        mMaxInvestText.setText(mTransferVO.accountTender + "元");

        //同意协议
        mProtocolCheckText.setSelected(true);
        RxxView.clicks(mProtocolCheckText)
                .subscribe(aVoid -> {
                    // Each click flips the tick and copies it onto submit, so submit is enabled
                    // exactly while the agreement is ticked; it starts ticked.
                    mProtocolCheckText.setSelected(!mProtocolCheckText.isSelected());
                    mSubmit.setEnabled(mProtocolCheckText.isSelected());
                });

        //协议
        mProtocolText.setText("债权转让协议");
        RxxView.clicks(mProtocolText)
                .subscribe(aVoid -> {
                    WebActivity.actionStart(JoinTransferActivity2.this, Constants.URL.TRANSFER_HETONG);
                });

        //提交
        RxxView.clicks(mSubmit)
                .filter(aVoid -> verifyData())
                .subscribe(aVoid -> {
                    // The confirmation popup gets accountTender for both of its amount arguments.
                    // Its callback buys by transfer id while a progress dialog shows, and the
                    // request is held in mCompositeSubscription.
                    EnsureBuyPopupFragment.create(
                            mTransferVO.accountTender,
                            mTransferVO.accountTender,
                            ensureBuyPopupFragment -> {
                                showDialog();
                                mCompositeSubscription.add(
                                        ProductService.buyTransfer(mTransferVO.id)
                                                .subscribe(result -> {
                                                    dismissDialog();
                                                    ensureBuyPopupFragment.dismiss();
                                                    // Both buttons of the success dialog close this
                                                    // screen and the recorded earlier activity; the
                                                    // ensure button also opens MyBondsActivity with
                                                    // argument 1.
                                                    if (result.success) {
                                                        AlertDialogFragment
                                                                .create(f -> {
                                                                    finish();
                                                                    ActivityUtil.getInstance().finishLastActivites(1);
                                                                    MyBondsActivity.actionStart(JoinTransferActivity2.this, 1);
                                                                }, v -> {
                                                                    finish();
                                                                    ActivityUtil.getInstance().finishLastActivites(1);
                                                                })
                                                                .setContent("您已成功投资" + mTransferVO.transferName + "散标产品,可到散标管理中随时跟进您的进度")
                                                                .setCancelButtonText("继续投资")
                                                                .setEnsureButtonText("查看进度")
                                                                .show(JoinTransferActivity2.this);

                                                    } else {
                                                        // A rejected purchase keeps the user on this screen
                                                        // and shows the server's message; the popup has
                                                        // already been dismissed above.
                                                        ToastUtil.showShort(result.message);
                                                    }

                                                }, throwable -> {
                                                    // On a network failure both dialogs close, the error
                                                    // is logged and only a generic hint is shown.
                                                    ensureBuyPopupFragment.dismiss();
                                                    dismissDialog();
                                                    Logger.e(throwable.toString());
                                                    ToastUtil.showShort(R.string.net_error_hint);
                                                }));
                            }).show(JoinTransferActivity2.this);
                });
    }


    @Override
    protected void fetchData() {

        mTransferVO = (TransferData.transferVO) getIntent().getSerializableExtra(TRANSFER_KEY);

        showDialog();
        // zip waits for both responses and combines them once; if either request fails, the error
        // handler runs instead and mAccount stays null.
        mCompositeSubscription.add(Observable.zip(
                UserService.getRealNameInfo(),
                UserService.getUserInfo(UserDataManager.getUserInfo().cusNumber),
                (validStatus, account) -> {
                    dismissDialog();
                    UserBean userBean = UserDataManager.getUserInfo();
                    userBean.isOpenAccount = validStatus.isOpenAccount;
                    userBean.isWithdrawalSignContract = validStatus.isWithdrawalSignContract;
                    userBean.isBuySignContract = validStatus.isBuySignContract;
                    // The server's transfer-contract flag is stored under isBuyTransferContract,
                    // which verifyData checks last.
                    userBean.isBuyTransferContract = validStatus.isTransferSignContract;
                    UserDataManager.setUserInfo(userBean);

                    mAccount = account;

                    // The combining function also updates the screen; the null it returns is
                    // ignored by the empty onNext below.
                    mUserAvailableAmountText.setText(account.account.availableAmount + "元");

                    return null;
                })
                .subscribe(aVoid -> {
                }, throwable -> {
                    dismissDialog();
                    Logger.e(throwable.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                }));
    }

    /**
     * Runs as the submit filter: checks go in a fixed order and stop at the first failure, each
     * showing its own prompt, and only when all of them pass does the click go on to the
     * confirmation popup.
     */
    private boolean verifyData() {

        boolean result = false;

        if (TextUtils.isEmpty(EditTextUtil.getString(mJoinAmountEdit))) {
            //输入框为空
            ToastUtil.showShort("请输入加入金额!");
        } else if (!UserDataManager.isRealName()) {
            //没有实名认证
            DialogUtil.showRealNameDialog(this);
        } else if (!UserDataManager.isOpenAccount()) {
            //没有开通银行存管
            DialogUtil.showOpenAccountDialog(this);
        } else if (mAccount == null) {
            // mAccount is still null if the load in fetchData failed or has not returned yet.
            ToastUtil.showShort(R.string.net_error_hint);
        } else if (DecimalUtil.compare(mAccount.account.availableAmount, EditTextUtil.getString(mJoinAmountEdit)) < 0) {
            //余额不足,跳转至充值页面
            AlertDialogFragment.create(f -> {
                // Reached when compare is below zero, meaning the balance is smaller than the
                // amount. For example, a balance of 500 and an amount of 800 gives doubleSub(800,
                // 500) = 300 as the suggested recharge.
                String rechargeAmount = DecimalUtil.doubleSub(EditTextUtil.getString(mJoinAmountEdit), mAccount.account.availableAmount);
                UserRechargeActivity.actionStart(JoinTransferActivity2.this, mAccount.account.availableAmount, rechargeAmount);
            }, null)
                    .setTitle("余额不足,请充值")
                    .setEnsureButtonText("去充值")
                    .show(this);
        } else if (!UserDataManager.isBuyTransferContract()) {
            //没有去授权
            DialogUtil.showBuyTransferSignDialog(JoinTransferActivity2.this);
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // System back also removes the recorded entry, the same as the navigation bar's back
        // arrow.
        super.onBackPressed();
        ActivityUtil.getInstance().removeLastActivity();
    }
}

/*
 * Shows confirmation prompts that send the user to the step blocking an action: real-name
 * verification, login, trade password, adding a bank card, or signing with the depository bank in
 * a web page. Each method builds an AlertDialogFragment with a callback that receives the dialog
 * and starts the target screen from the passed activity. It then sets a title or body text and a
 * button label, and shows the dialog on that same activity.
 */
package com.zallalio.app.utils;

import android.support.v4.app.FragmentActivity;

import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.Params;
import com.zallalio.app.ui.activities.BankCardDetailActivity;
import com.zallalio.app.ui.activities.GuiZhouWebActivity;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.activities.RealNameActivity;
import com.zallalio.app.ui.activities.SetPayPwdActivity;
import com.zallalio.app.ui.view.AlertDialogFragment;

import rx.functions.Action1;

/**
 * 通用弹窗管理类
 */
public class DialogUtil {

    /**
     * 实名弹窗
     */
    public static void showRealNameDialog(FragmentActivity context) {
        // The callback captures context, so the target activity is started from the activity that
        // showed the dialog; the second argument to create is null in every method here, so only
        // this callback is supplied.
        AlertDialogFragment.create(dialogFragment -> {
                    RealNameActivity.actionStart(context);
                }, null)
                .setTitle("您尚未实名认证")
                .setEnsureButtonText("立即认证")
                .show(context);
    }

    /**
     * 登录弹窗
     */
    public static void showLoginDialog(FragmentActivity context) {
        AlertDialogFragment.create(dialogFragment -> {
                    LoginActivity.actionStart(context);
                }, null)
                .setTitle("您尚未登录")
                .setEnsureButtonText("立即登录")
                .show(context);
    }

    /**
     * 设置交易密码弹窗
     */
    public static void showPayPasswordDialog(FragmentActivity context) {
        AlertDialogFragment.create(dialogFragment -> {
                    SetPayPwdActivity.actionStart(context);
                }, null)
                .setTitle("您尚未设置交易密码")
                .setEnsureButtonText("设置交易密码")
                .show(context);
    }

    /**
     * 添加银行卡弹窗
     */
    public static void showBankAddDialog(FragmentActivity context) {
        // An anonymous Action1 behaves the same as the lambdas used by the other methods.
        AlertDialogFragment.create(new Action1<AlertDialogFragment>() {
            @Override
            public void call(AlertDialogFragment dialogFragment) {
                BankCardDetailActivity.actionStart4Add(context);
            }
        }, null)
                .setTitle("您尚未添加银行卡")
                .setEnsureButtonText("添加银行卡")
                .show(context);
    }

    /**
     * 开通用户资金托管账户弹窗
     */
    public static void showOpenAccountDialog(FragmentActivity context) {
        // Uses setContent rather than setTitle, so this prompt carries a body message and no title
        // is set; the callback opens the same add-card screen as showBankAddDialog.
        AlertDialogFragment.create(dialogFragment -> {
                    BankCardDetailActivity.actionStart4Add(context);
                }, null)
                .setContent("示例金服用户资金由贵州银行进行资金存管,为了您的资金安全,请先开通存管账户")
                .setEnsureButtonText("开通存管账户")
                .show(context);
    }

    /**
     * 投资签约弹窗
     */
    public static void showBuyBondSignDialog(FragmentActivity context) {
        AlertDialogFragment.create(dialogFragment -> {
                    // An empty Params means the signing page is opened with no extra request
                    // parameters; the last argument is the page title.
                    Params params = new Params();
                    GuiZhouWebActivity.actionStart(context, Constants.URL.HUIFU_BUY_SIGN, params, "投资签约");
                }, null)
                .setTitle("首次投资需与存管银行签约,以保障您的资产安全")
                .setEnsureButtonText("去签约")
                .show(context);
    }

    /**
     * Builds the same dialog as showBuyBondSignDialog, with the same URL, title and button text.
     */
    public static void showBuyProductSignDialog(FragmentActivity context) {
        AlertDialogFragment.create(dialogFragment -> {
                    Params params = new Params();
                    GuiZhouWebActivity.actionStart(context, Constants.URL.HUIFU_BUY_SIGN, params, "投资签约");
                }, null)
                .setTitle("首次投资需与存管银行签约,以保障您的资产安全")
                .setEnsureButtonText("去签约")
                .show(context);
    }

    /**
     * 购买债权自动债权转让托管绑定通知
     */
    public static void showBuyTransferSignDialog(FragmentActivity context) {
        AlertDialogFragment.create(dialogFragment -> {
                    Params params = new Params();
                    // This transfer-signing URL is shared with showTransferDialog; only the dialog
                    // title differs between them.
                    GuiZhouWebActivity.actionStart(context, Constants.URL.HUIFU_BUY_TRANSFER_SIGN, params, "自动债权转让签约");
                }, null)
                .setTitle("首次投资债权转让标需与存管银行签约,以保障您的资产安全")
                .setEnsureButtonText("去签约")
                .show(context);
    }

    /**
     * 转让债权自动债权转让托管绑定通知
     */
    public static void showTransferDialog(FragmentActivity context) {
        AlertDialogFragment.create(dialogFragment -> {
                    Params params = new Params();
                    GuiZhouWebActivity.actionStart(context, Constants.URL.HUIFU_BUY_TRANSFER_SIGN, params, "自动债权转让签约");
                }, null)
                .setTitle("首次转让债权需与存管银行签约,以保障您的资产安全")
                .setEnsureButtonText("去签约")
                .show(context);
    }

    /**
     * 提现签约绑定通知
     */
    public static void showCashSignDialog(FragmentActivity context) {
        AlertDialogFragment.create(dialogFragment -> {
                    Params params = new Params();
                    // Withdrawal signing opens its own URL, separate from the purchase and
                    // transfer signing pages.
                    GuiZhouWebActivity.actionStart(context, Constants.URL.HUIFU_CASH_SIGN, params, "提现签约");
                }, null)
                .setTitle("首次提现需与存管银行签约,以保障您的资产安全")
                .setEnsureButtonText("去签约")
                .show(context);
    }

}

/*
 * Runs the confirm-investment screen for one bond: the user enters an amount, may pick a coupon,
 * types a payment password and submits. The bond, and optionally a preselected coupon, arrive
 * through the intent; fetchData then refreshes the bond and the account balance together and runs
 * again on every resume. Each change to the amount goes through joinTextChange, which normalizes
 * the text, drops a coupon whose threshold is no longer met, and recomputes the payable amount,
 * the expected profit and the submit button state. Submitting runs verifyData before buyBond,
 * whose result appears in an overlay panel; getBondCoupon opens a chooser whose answer arrives in
 * onActivityResult.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Account;
import com.zallalio.app.network.model.bean.BondBean;
import com.zallalio.app.network.model.bean.CouponBaseBean;
import com.zallalio.app.network.model.bean.CouponRaiseRateBean;
import com.zallalio.app.network.model.bean.CouponRedBagBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.DialogUtil;
import com.zallalio.app.utils.ProfitUtil;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.DecimalUtil;
import com.common.utils.EditTextUtil;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class JoinBondDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: the bond is required, because initView and fetchData dereference it,
     * while the coupon is optional and may be absent.
     */
    public static final String BOND_KEY = "bond_key";
    public static final String COUPON_KEY = "coupon_key";
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.max_invest_text)
    TextView mBondMaxInvestText;
    @Bind(R.id.join_amount_edit)
    EditTextCleanable mJoinAmountEdit;
    @Bind(R.id.profit_text)
    TextView mProfitText;
    @Bind(R.id.user_available_amount_text)
    TextView availAbleAmount;
    @Bind(R.id.protocol_text)
    TextView mProtocolText;

    @Bind(R.id.pay_pwd)
    EditTextCleanable mPayPwd;

    @Bind(R.id.use_coupon_text)
    TextView mUseCouponText;
    @Bind(R.id.real_pay)
    TextView mRealPay;

    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.forget_pay_pwd)
    TextView mForgetPayPwd;

    @Bind(R.id.protocol_check_text)
    TextView mProtocolCheckText;

    /**
     * Starts as the bond from the intent and is replaced by the server's copy each time fetchData
     * succeeds.
     */
    BondBean mBond;
    /**
     * Null until the first fetch returns, so the recharge and submit paths check it first.
     */
    Account mAccount;
    /**
     * The currently applied coupon, or null. joinTextChange clears it when the amount falls below
     * its useLimit, and onActivityResult sets or clears it.
     */
    CouponBaseBean mCouponBaseBean;
    @Bind(R.id.success_layout)
    LinearLayout mSuccessLayout;
    @Bind(R.id.content_img)
    ImageView mContentImg;
    @Bind(R.id.content_text)
    TextView mContentText;
    @Bind(R.id.join_layout)
    LinearLayout mJoinLayout;
    @Bind(R.id.join_amount)
    TextView mJoinAmount;
    @Bind(R.id.get_amount)
    TextView mGetAmount;
    @Bind(R.id.button_deal)
    TextView mButtonDeal;
    @Bind(R.id.button_goon)
    TextView mButtonGoon;
    @Bind(R.id.recharge_button)
    TextView mRechargeButton;

    public static void actionStart(Context context, BondBean bond) {
        Intent intent = new Intent(context, JoinBondDetailActivity.class);
        intent.putExtra(BOND_KEY, bond);
        context.startActivity(intent);
    }

    /**
     * Variant that also passes a coupon, which initView labels and applies from the start.
     */
    public static void actionStart(Context context, BondBean bond, CouponBaseBean couponBaseBean) {
        Intent intent = new Intent(context, JoinBondDetailActivity.class);
        intent.putExtra(BOND_KEY, bond);
        intent.putExtra(COUPON_KEY, couponBaseBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_bond_detail1;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // Registers the activity so that finishAllActivity, used by the failed-purchase button,
        // closes it along with the others.
        ActivityUtil.getInstance().addActivity(this);
        mBond = (BondBean) getIntent().getSerializableExtra(BOND_KEY);
        mCouponBaseBean = (CouponBaseBean) getIntent().getSerializableExtra(COUPON_KEY);

        // mBond must already be read from the intent, because fetchData uses mBond.id to request
        // fresh bond details.
        fetchData();
        setupNavigationBar();
        // Uses the intent's bond values, since the fetch above has not returned yet.
        checkMaxInvest();

        if (mCouponBaseBean != null) {
            if (mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RED_BAG) {
                CouponRedBagBean couponRedBagBean = mCouponBaseBean.toRedBagBean();
                // The red-bag label depends on the coupon's type field, with one type value
                // getting its own wording.
                if (couponRedBagBean.type.equals("6")) {
                    mUseCouponText.setText("体验金抵扣" + couponRedBagBean.money + "元");
                } else {
                    mUseCouponText.setText("红包抵扣" + couponRedBagBean.money + "元");
                }
            } else {
                CouponRaiseRateBean couponRaiseRateBean = mCouponBaseBean.toRaiseRateBean();
                mUseCouponText.setText(String.format("加息%s%%", couponRaiseRateBean.percent));
            }
        }

        mBondMaxInvestText.setText(mBond.maxInvest + "元");
        mJoinAmountEdit.setHint(mBond.minInvest + "元起投");
        // RxBinding's textChanges emits the current text on subscribe, so joinTextChange also runs
        // once here to set the initial payable amount and submit state.
        RxTextView.textChanges(mJoinAmountEdit).subscribe(s -> joinTextChange(s.toString()));
        RxView.clicks(mUseCouponText).subscribe(o ->
        {
            // The coupon list is requested for a given amount, so with an empty amount only a hint
            // is shown.
            if (TextUtils.isEmpty(EditTextUtil.getString(mJoinAmountEdit))) {
                ToastUtil.showShort("请先输入投资金额");
            } else {
                getBondCoupon();
            }
        });
        mProtocolText.setText("《散标借款合同范本》");
        // The agreement starts checked, so submit depends only on the amount until the user
        // unchecks it.
        mProtocolCheckText.setSelected(true);
        //合同协议
        RxxView.clicks(mProtocolText).subscribe(view -> WebActivity.actionStart(this, Constants.URL.BORROW_HETONG));
        RxxView.clicks(mProtocolCheckText).subscribe(view -> {
            view.setSelected(!view.isSelected());
            // The toggle sets submit's enabled state from the checkbox alone; the amount is
            // checked again in verifyData on submit.
            submit.setEnabled(view.isSelected());
        });
        // verifyData acts as a gate: a click reaches buyBond only when every check passes, and a
        // failing check shows its own message or dialog.
        RxView.clicks(submit).filter(v -> verifyData()).subscribe(o -> {
            buyBond();
        }, throwable -> Logger.e(throwable.toString()));
        RxxView.clicks(mRechargeButton).subscribe(textView -> {
            // The recharge screen needs the current balance, so clicks are ignored until an
            // account has loaded.
            if (mAccount != null && mAccount.account != null) {
                UserRechargeActivity.actionStart(this, mAccount.account.availableAmount);
            }
        });
        RxxView.clicks(mForgetPayPwd).subscribe(textView -> FindPayPwdActivity.actionStart(this));
        RxxView.clicks(mProtocolText).subscribe(textView -> WebActivity.actionStart(this, Constants.URL.BORROW_HTML));
        RxxView.clicks(mSuccessLayout).subscribe(linearLayout -> {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance and bond limits refresh after returning from
        // recharge or other screens; on first launch it runs again after initView's call.
        fetchData();
    }

    @Override
    protected void fetchData() {
        showDialog();
        // zip waits for both the bond and the account responses, then handles them together in one
        // function; one failure goes to the error handler, which also closes the dialog.
        Observable.zip(
            ProductService.getBond(mBond.id),
            UserService.getUserInfo(UserDataManager.getUserInfo().cusNumber),
            (bondDetail, account)
                -> {
                // On failure the bond keeps its previous values and no message is shown.
                if (bondDetail.success) {
                    mBond = bondDetail.borrow;
                    mBondMaxInvestText.setText(mBond.maxInvest + "元");
                }
                mAccount = account;
                // mAccount is stored even when unsuccessful, so its inner account may be null;
                // verifyData and the recharge click check for that.
                if (mAccount.success) {
                    availAbleAmount.setText(mAccount.account.availableAmount + "元");
                } else {
                    ToastUtil.showShort(mAccount.message);
                }
                this.dismissDialog();
                // The combined value is unused; all work happens as side effects inside the zip
                // function.
                return null;
            }).subscribe(aVoid -> {
        }, throwable -> {
            this.dismissDialog();
            ToastUtil.showShort("网络有误");
            Logger.e(throwable.toString());
        });
    }

    private void joinTextChange(String s) {

        // A coupon is dropped once a non-empty amount falls below its useLimit. For example, with
        // useLimit 1000, typing 500 resets the label and clears the coupon.
        if (mCouponBaseBean != null && s.length() > 0 && DecimalUtil.compare(s, mCouponBaseBean.useLimit) < 0) {
            mUseCouponText.setText("使用优惠券");
            mCouponBaseBean = null;
        }
        if (mCouponBaseBean != null && mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RED_BAG) {
            if (mJoinAmountEdit.getText().toString().length() > 0) {
                // For a red bag the payable amount is the entered amount minus the coupon's money,
                // so 500 with a 20 red bag shows 480.0.
                mRealPay.setText(StringUtil.toDouble(mJoinAmountEdit.getText().toString()) - mCouponBaseBean.toRedBagBean().money + "元");
            } else {
                mRealPay.setText("0元");
                // With an empty amount the profit and submit state are left unchanged, because the
                // early return skips the code below.
                return;
            }
        } else {
            if (mJoinAmountEdit.getText().toString().length() > 0) {
                mRealPay.setText(mJoinAmountEdit.getText().toString() + "元");
            } else {
                mRealPay.setText("0元");
                return;
            }
        }

        // Keeps at most two decimals: for "12.345" the dot is at 2 and 6-1-2=3 is more than 2, so
        // the text becomes "12.34". setText triggers another text change, so this method re-enters
        // with the trimmed value.
        if (s.contains(".") && s.length() - 1 - s.indexOf(".") > 2) {
            s = s.substring(0, s.indexOf(".") + 3);
            mJoinAmountEdit.setText(s);
            mJoinAmountEdit.setSelection(s.length());
        }

        // A lone "." becomes "0." and the cursor moves after it.
        if (s.trim().equals(".")) {
            s = "0" + s;
            mJoinAmountEdit.setText(s);
            mJoinAmountEdit.setSelection(2);
        }

        // A leading zero followed by anything other than a dot is cut to "0", so typing "05"
        // leaves "0" and the recalculation is skipped for that pass.
        if (s.startsWith("0")
            && s.trim().length() > 1
            && !s.substring(1, 2).equals(".")) {
            mJoinAmountEdit.setText(s.subSequence(0, 1));
            mJoinAmountEdit.setSelection(1);
        } else {
            // The effective rate is the bond's base rate plus its added rate, plus the coupon's
            // percent when a raise-rate coupon is applied.
            String realRate = DecimalUtil.doubleAdd(mBond.rate, mBond.addRate);
            if (mCouponBaseBean != null && mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RAISE_INTEREST_RATE) {
                realRate = DecimalUtil.doubleAdd(realRate, mCouponBaseBean.toRaiseRateBean().percent);
            }
            mProfitText.setText(ProfitUtil.profitByDay(
                mBond.period,
                realRate,
                mJoinAmountEdit.getText().toString()
            ) + "元");
            // When the amount field is locked by checkMaxInvest, the submit state set there is
            // kept.
            if (mJoinAmountEdit.isEnabled()) {
                submit.setEnabled(mProtocolCheckText.isSelected() && DecimalUtil.compare(mJoinAmountEdit.getText().toString(), mBond.minInvest) >= 0);
            }
            // Amounts above maxInvest are replaced by maxInvest, which re-enters this method with
            // the capped value.
            if (DecimalUtil.compare(mJoinAmountEdit.getText().toString(), mBond.maxInvest) > 0) {
                mJoinAmountEdit.setText(mBond.maxInvest);
                mJoinAmountEdit.setSelection(mJoinAmountEdit.getText().length());
            }
        }
    }

    private boolean verifyData() {
        if (TextUtils.isEmpty(EditTextUtil.getString(mJoinAmountEdit))) {
            ToastUtil.showShort("请输入加入金额!");
            return false;
        }
        /**
         * 当单笔最少投资金额标的时候验证投资金额不能低于minAmount
         */
        if (Double.parseDouble(mJoinAmountEdit.getText().toString()) < Math.min(Double.parseDouble(mBond.minInvest), Double.parseDouble(mBond.maxInvest))) {
            ToastUtil.showShort("加入金额小于起投金额!");
            return false;
        } else if (mPayPwd.getText().length() <= 0) {
            ToastUtil.showShort("请输入支付密码!");
            return false;
        }

        // These checks run in order and stop at the first failure, so the real-name dialog only
        // appears once the amount and password are filled in.
        if (!UserDataManager.isRealName()) {
            DialogUtil.showRealNameDialog(this);
            return false;
        }

        if (mAccount == null || mAccount.account == null) {
            ToastUtil.showShort("网络有误");
            return false;
        }

        // If the balance is short, the dialog offers a recharge of the difference: with 300
        // available and 500 entered, it opens recharge with 200.
        if (DecimalUtil.compare(mAccount.account.availableAmount, EditTextUtil.getString(mJoinAmountEdit)) < 0) {
            AlertDialogFragment.create(dialogFragment -> {
                String rechargeAmount = DecimalUtil.doubleSub(EditTextUtil.getString(mJoinAmountEdit), mAccount.account.availableAmount);
                UserRechargeActivity.actionStart(this, mAccount.account.availableAmount, rechargeAmount);
            }, null)
                .setTitle("余额不足,请充值")
                .setEnsureButtonText("去充值")
                .show(this);
            return false;
        }
        // The coupon threshold is checked again here, in case the coupon was set without a text
        // change.
        if (mCouponBaseBean != null) {
            if (DecimalUtil.compare(mJoinAmountEdit.getText().toString(), mCouponBaseBean.useLimit) < 0) {
                ToastUtil.showShort("投资金额不满足优惠券使用条件");
                return false;
            }
        }
        return true;
    }

    private void buyBond() {
        showDialog();
        // Exactly one coupon id is filled, according to the coupon type; the other id stays an
        // empty string, as do both when no coupon is applied.
        String redBagID = "";
        String raiseRateId = "";
        if (mCouponBaseBean != null) {
            if (mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RED_BAG) {
                redBagID = mCouponBaseBean.id;
            } else {
                raiseRateId = mCouponBaseBean.id;
            }
        }
        // The password is passed through CodeUtil.encodeMD5 before sending, never as the raw text.
        ProductService.buyBond(UserDataManager.getUserInfo().cusNumber, mJoinAmountEdit.getText().toString(), mBond.id, raiseRateId, redBagID, null, null, CodeUtil.encodeMD5(mPayPwd.getText().toString()))
            .subscribe(result -> {
                this.dismissDialog();
                // The overlay is shown for both outcomes; only its contents differ.
                mSuccessLayout.setVisibility(View.VISIBLE);
                if (result.success) {
                    mJoinLayout.setVisibility(View.VISIBLE);
                    mContentImg.setImageDrawable(getResources().getDrawable(R.drawable.buy_sucess_img));
                    mContentText.setText("恭喜您，投资成功！");
                    mButtonDeal.setText("交易记录");
                    mButtonGoon.setText("继续投资");
                    // The amount and profit are copied into the panel before the input is cleared
                    // below, because clearing re-runs joinTextChange and resets the payable
                    // amount.
                    mJoinAmount.setText(mJoinAmountEdit.getText().toString() + "元");
                    mGetAmount.setText(mProfitText.getText().toString());
                    // Each call subscribes new handlers to the panel buttons.
                    RxxView.clicks(mButtonDeal).subscribe(textView -> {
                        mSuccessLayout.setVisibility(View.GONE);
                        UserTradeRecordActivity.actonStart(this, UserTradeRecordActivity.Type.ALL);
                    });
                    RxxView.clicks(mButtonGoon).subscribe(textView -> mSuccessLayout.setVisibility(View.GONE));
                    mJoinAmountEdit.setText("");
                } else {
                    mJoinLayout.setVisibility(View.GONE);
                    mContentImg.setImageDrawable(getResources().getDrawable(R.drawable.buy_failed));
                    mContentText.setText(result.message);
                    mButtonDeal.setText("其他标的");
                    mButtonGoon.setText("重新投资");
                    // Closes every activity registered with ActivityUtil, including this one.
                    RxxView.clicks(mButtonDeal).subscribe(textView -> ActivityUtil.getInstance().finishAllActivity());
                    RxxView.clicks(mButtonGoon).subscribe(textView -> mSuccessLayout.setVisibility(View.GONE));
                    ToastUtil.showShort(result.message);
                }
                this.dismissDialog();
            }, throwable -> {
                ToastUtil.showShort("网络有误");
                this.dismissDialog();
            });
    }

    public void getBondCoupon() {
        showDialog();
        ProductService.getBondCoupon(
            mBond.period,
            EditTextUtil.getString(mJoinAmountEdit)
        ).subscribe(coupon -> {
            if (coupon.success) {
                // The chooser only opens when at least one red bag or coupon exists.
                if (coupon.couponList.size() == 0 && coupon.redbagList.size() == 0) {
                    ToastUtil.showShort("没有可用优惠券");
                    dismissDialog();
                    return;
                }
                // A non-numeric amount is sent to the chooser as "0".
                String s = StringUtil.isNumber(mJoinAmountEdit.getText().toString()) ? mJoinAmountEdit.getText().toString() : "0";
                List<CouponBaseBean> allCouponBeanList = new ArrayList<>();
                // Red bags are listed ahead of rate coupons in the merged list handed to the
                // chooser.
                allCouponBeanList.addAll(coupon.redbagList);
                allCouponBeanList.addAll(coupon.couponList);
                ChoseCouponActivity.actionStart(this, mCouponBaseBean, allCouponBeanList, s);
            } else {
                ToastUtil.showShort(coupon.message);
                mUseCouponText.setText("使用优惠券");
            }
            dismissDialog();
        }, throwable -> {
            ToastUtil.showShort("网络有误!");
            dismissDialog();
        });
    }

    private void checkMaxInvest() {
        // When maxInvest is below minInvest, the amount is fixed at maxInvest and submit is
        // enabled directly, since the normal minimum could never be met.
        if (Float.valueOf(mBond.maxInvest) < Float.valueOf(mBond.minInvest)) {
            mJoinAmountEdit.setText(mBond.maxInvest);
            mJoinAmountEdit.setEnabled(false);
            submit.setEnabled(true);
        } else {
            mJoinAmountEdit.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 0 is Activity.RESULT_CANCELED, which removes the applied coupon; any
        // other code reads the chosen coupon from the "result" extra.
        if (resultCode == 0) {
            mUseCouponText.setText("使用优惠券");
            mCouponBaseBean = null;
        } else {
            // BigDecimal adds the base rate, the added rate and the coupon percent as decimals,
            // before the total is passed to ProfitUtil as a string.
            BigDecimal result = new BigDecimal(DecimalUtil.doubleAdd(mBond.rate, mBond.addRate));
            mCouponBaseBean = (CouponBaseBean) data.getSerializableExtra("result");
            if (mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RED_BAG) {
                mUseCouponText.setText("红包抵扣" + mCouponBaseBean.toRedBagBean().money + "元");
                if (mJoinAmountEdit.getText().toString().length() > 0) {
                    mRealPay.setText(Double.parseDouble(mJoinAmountEdit.getText().toString()) - mCouponBaseBean.toRedBagBean().money + "元");
                } else {
                    mRealPay.setText("0元");
                    // With an empty amount the profit text is not recalculated.
                    return;
                }
            } else {
                mUseCouponText.setText("加息" + mCouponBaseBean.toRaiseRateBean().percent + "%");
                result = result.add(new BigDecimal(mCouponBaseBean.toRaiseRateBean().percent));
                mRealPay.setText(EditTextUtil.getString(mJoinAmountEdit) + "元");
            }
            mProfitText.setText(ProfitUtil.profitByDay(mBond.period, result.toString(), EditTextUtil.getString(mJoinAmountEdit)) + "元");
        }
    }

    private void setupNavigationBar() {
        navigationBar.setTitle("确认投资");
        // The bar's left view closes this screen.
        RxxView.clicks(navigationBar.leftView).subscribe(view -> finish());
    }
}

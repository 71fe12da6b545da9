/*
 * Drives the investment-confirmation screen for one product: the caller passes a product, and
 * optionally a preselected coupon, through the intent. The user enters an amount, may pick a
 * coupon, types a pay password and submits. Each edit of the amount recomputes the coupon's
 * eligibility, the amount shown as actually paid and the projected profit; onActivityResult
 * repeats that work when the coupon picker returns. onResume re-fetches the product and the user's
 * balance, replacing the shared product field. Submission validates locally, calls the purchase
 * service, and turns success_layout into a success or failure panel.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Account;
import com.zallalio.app.network.model.MyCard;
import com.zallalio.app.network.model.ProductDetail;
import com.zallalio.app.network.model.bean.CouponBaseBean;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.MyCarsAdapter2;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.ui.view.QFPopuwindow;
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
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class JoinProductDetailActivity extends BaseActivity {


    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;


    /**
     * Read from the intent in initView and replaced by fetchData on every resume. Its amounts and
     * rates are strings that are parsed at each point of use.
     */
    ProductDetail.product product;

    @Bind(R.id.submit)
    TextView submit;

    @Bind(R.id.join_amount_edit)
    EditTextCleanable joinMoney;

    @Bind(R.id.profit)
    TextView profit;

    @Bind(R.id.user_available_amount_text)
    TextView availAbleAmount;

    @Bind(R.id.use_coupon)
    TextView useCoupon;

    @Bind(R.id.max_invest)
    TextView maxInvest;

    @Bind(R.id.pay_pwd)
    EditTextCleanable mPayPwd;

    @Bind(R.id.negotiate)
    TextView mNegotiate;

    @Bind(R.id.chose_btn)
    TextView mChoseBtn;

    @Bind(R.id.real_pay)
    TextView mRealPay;

    /**
     * The selected coupon, or null when none is selected. Its type decides whether it subtracts a
     * money amount (red bag) or adds a percentage to the rate. It is cleared when the amount drops
     * below its useLimit or when the picker returns result code 0.
     */
    CouponBaseBean mCouponBaseBean;


    String bankCard;
    String cardName;
    String bankCode;
    String bankBranch;

    MyCard mMyCard;

    List<MyCardBean> myCardBeans = new ArrayList<>();

    @Bind(R.id.forget_pay_pwd)
    TextView mForgetPayPwd;


    @Bind(R.id.negotiate1)
    TextView mNegotiate1;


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


    MyCarsAdapter2 carsAdapter;
    QFPopuwindow mPopuWindow;

    String amount;
    /**
     * Extra keys shared by both actionStart overloads and initView; the product and coupon must be
     * Serializable because they are read back with getSerializableExtra.
     */
    public static final String PRODUCT_KEY = "product_key";
    public static final String COUPON_KEY = "coupon_key";

    public static void actionStart(Context context, ProductDetail.product product) {
        Intent intent = new Intent(context, JoinProductDetailActivity.class);
        intent.putExtra(PRODUCT_KEY, product);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but the screen opens with the given coupon already selected and
     * labelled.
     */
    public static void actionStart(Context context, ProductDetail.product product, CouponBaseBean couponBaseBean) {
        Intent intent = new Intent(context, JoinProductDetailActivity.class);
        intent.putExtra(PRODUCT_KEY, product);
        intent.putExtra(COUPON_KEY, couponBaseBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_product_detail1;
    }

    /**
     * The product is read before anything dereferences it, and checkMaxInvest runs only after the
     * views are bound and the product is set.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {


        ActivityUtil.getInstance().addActivity(this);
        product = (ProductDetail.product) getIntent().getSerializableExtra(PRODUCT_KEY);
        mCouponBaseBean = (CouponBaseBean) getIntent().getSerializableExtra(COUPON_KEY);

        // The label depends on the coupon: a red bag shows its money, with a different prefix when
        // its type is "6", and any other coupon shows its percent.
        if (mCouponBaseBean != null) {
            if (mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RED_BAG) {
                if (mCouponBaseBean.toRedBagBean().type.equals("6")) {
                    useCoupon.setText("体验金抵扣" + mCouponBaseBean.toRedBagBean().money + "元");
                } else {
                    useCoupon.setText("红包抵扣" + mCouponBaseBean.toRedBagBean().money + "元");
                }
            } else {
                useCoupon.setText("加息" + mCouponBaseBean.toRaiseRateBean().percent + "%");
            }
        }

        checkMaxInvest();


        // The amount is required first because the coupon service is queried with it.
        RxView.clicks(useCoupon).subscribe(o -> {
            if (TextUtils.isEmpty(EditTextUtil.getString(joinMoney))) {
                ToastUtil.showShort("请先输入投资金额");
            } else {
                getProductRedBad();
            }
        });
        mNegotiate.setText("《投资咨询与服务协议》");
        RxxView.clicks(mNegotiate).subscribe(view -> {
            WebActivity.actionStart(this, Constants.URL.PRODUCT_HETONG);
        });


        setupNavigationBar();
        getBalance();

        joinMoney.setHint(product.minInvest + "元起投");
        maxInvest.setText(product.maxInvest + "元");


        // The agreement toggle starts selected, and each click flips it and mirrors the new state
        // into submit's enabled flag.
        mChoseBtn.setSelected(true);
        RxxView.clicks(mChoseBtn).subscribe(view -> {
            view.setSelected(!view.isSelected());
            submit.setEnabled(view.isSelected());
        });

        joinMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: a useLimit of "100" with an amount of "50" clears the coupon and resets
                // its label before any other calculation.
                if (mCouponBaseBean != null && StringUtil.toDouble(joinMoney.getText().toString()) < StringUtil.toDouble(mCouponBaseBean.useLimit)) {
                    mCouponBaseBean = null;
                    useCoupon.setText("使用优惠劵");
                }
                // For a red bag the paid amount is the amount minus the coupon money, so 1000 with
                // 20 off shows "980.0元" because a double is concatenated. An empty field shows
                // "0元" and returns, which skips the formatting and profit steps below.
                if (mCouponBaseBean != null && mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RED_BAG) {
                    if (joinMoney.getText().toString().length() <= 0) {
                        mRealPay.setText("0元");
                        return;
                    } else {
                        double p = StringUtil.toDouble(joinMoney.getText().toString()) - mCouponBaseBean.toRedBagBean().money;
                        mRealPay.setText(p + "元");
                    }
                } else {

                    if (joinMoney.getText().toString().length() <= 0) {
                        mRealPay.setText("0元");
                        return;
                    } else {
                        mRealPay.setText(joinMoney.getText().toString() + "元");
                    }
                }

                // Keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Example: for "12.345", length 6 minus 1 minus the dot index 2 gives 3, which
                    // is more than 2, so the text becomes "12.34". setText fires this listener
                    // again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        joinMoney.setText(s);
                        joinMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    joinMoney.setText(s);
                    joinMoney.setSelection(2);
                }

                // A leading zero not followed by a dot collapses the text to "0", so "05" becomes
                // "0" while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    joinMoney.setText(s.subSequence(0, 1));
                    joinMoney.setSelection(1);
                } else {
                    String realRate;

                    // The rate used for profit is the product's maxRate, plus the coupon percent
                    // when a raise-rate coupon is selected.
                    realRate = product.maxRate;
                    if (mCouponBaseBean != null && mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RAISE_INTEREST_RATE) {
                        realRate = DecimalUtil.doubleAdd(realRate, mCouponBaseBean.toRaiseRateBean().percent);
                    }

                    profit.setText(ProfitUtil.profitByDay(product.proLimit, realRate, joinMoney.getText().toString())
                            + "元");


                    // An amount above maxInvest is replaced by maxInvest; the replacement
                    // re-enters this listener and recomputes the profit for the capped value.
                    if (StringUtil.toDouble(joinMoney.getText().toString()) > StringUtil.toDouble(product.maxInvest)) {
                        joinMoney.setText(product.maxInvest);
                    }
                }

            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Checks run in this order: empty amount, amount below the minimum, empty password,
        // real-name status, pay-password setup, then coupon eligibility. The minimum is
        // min(minInvest, maxInvest); with a minimum of 100 and a maximum of 50 the threshold is
        // 50, so the amount prefilled by checkMaxInvest passes.
        RxView.clicks(submit).subscribe(o -> {
            if (joinMoney.getText().toString().equals("")) {
                ToastUtil.showShort("请输入加入金额!");
            } else if (Double.parseDouble(joinMoney.getText().toString()) < Math.min(Double.parseDouble(product.minInvest), Double.valueOf(product.maxInvest))) {
                ToastUtil.showShort("加入金额小于起投金额!");
            } else if (mPayPwd.getText().length() <= 0) {
                ToastUtil.showShort("请输入支付密码!");
            } else if (!UserDataManager.isRealName()){
                DialogUtil.showRealNameDialog(this);
            } else if (!UserDataManager.isPayPasswordEnable()) {
                DialogUtil.showPayPasswordDialog(this);
            } else if (mCouponBaseBean != null){

                if (StringUtil.toDouble(joinMoney.getText().toString()) < StringUtil.toDouble(mCouponBaseBean.useLimit)) {
                    ToastUtil.showShort("投资金额不满足优惠券使用条件");
                } else {
                    // Both extra purchase arguments are passed as null on this path.
                    buyProduct(null,null);
                }
            } else {
                buyProduct(null,null);
            }
        });


        RxxView.clicks(mNegotiate).subscribe(textView -> {
            WebActivity.actionStart(JoinProductDetailActivity.this, Constants.URL.YXJH_HTML);
        });

        RxxView.clicks(mNegotiate1).subscribe(textView -> {
            WebActivity.actionStart(JoinProductDetailActivity.this, Constants.URL.PRODUCT_HTML);
        });


        RxxView.clicks(mForgetPayPwd).subscribe(textView -> {
            FindPayPwdActivity.actionStart(JoinProductDetailActivity.this);
        });

        // The subscriber's action is empty, so clicks on the result panel do nothing.
        RxxView.clicks(mSuccessLayout).subscribe(linearLayout -> { });

    }

    /**
     * When the remaining maximum is below the minimum, the amount is fixed at the maximum and the
     * field is disabled. Otherwise the field stays editable. Both limits are parsed as Float.
     */
    private void checkMaxInvest() {
        if (Float.valueOf(product.maxInvest) < Float.valueOf(product.minInvest)) {
            joinMoney.setText(product.maxInvest);
            joinMoney.setEnabled(false);
            submit.setEnabled(true);
        } else {
            joinMoney.setEnabled(true);
        }
    }

    /**
     * This runs after initView too, so on first display the user info is requested both by
     * getBalance and by fetchData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    protected void fetchData() {
        // On success the product field is replaced, so later calculations use the fresh limits,
        // and checkMaxInvest re-applies the lock rule to them.
        ProductService.getProduct(product.proCode,product.plistId).subscribe(aProductDetail -> {
            product = aProductDetail.product;
            maxInvest.setText(aProductDetail.product.maxInvest);
            checkMaxInvest();
        }, throwable -> {
            ToastUtil.showShort(R.string.net_error_hint);
        });
        // This runs alongside the product request, not after it.
        getUserInfo();
    }


    /**
     * The dialog shown here is dismissed by getUserInfo's callbacks.
     */
    private void getBalance() {
        showDialog();
        getUserInfo();
    }

    Account mAccount;

    /**
     * Uses the customer number from the stored user info; the dialog is dismissed on success, on a
     * failure message, and on error alike.
     */
    private void getUserInfo() {
        UserService.getUserInfo(UserDataManager.getUserInfo().cusNumber)
                .subscribe(s -> {
                    mAccount = s;
                    if (mAccount.success) {
                        availAbleAmount.setText(mAccount.account.availableAmount + "元");
                    } else {
                        ToastUtil.showShort(mAccount.message);
                    }
                    dismissDialog();
                }, throwable -> {
                    dismissDialog();
                    ToastUtil.showShort("网络有误2");
                    Logger.e(throwable.toString());
                });
    }

    /**
     * 获取可用红包
     */
    public void getProductRedBad() {
        // Queries coupons for the product term and the entered amount. If both lists are empty it
        // shows a notice and stops. Otherwise it merges red bags first, then coupons, and opens
        // the picker with the current selection and amount; the choice comes back through
        // onActivityResult.
        showDialog();
        ProductService.getProductRedBad(product.proLimit, EditTextUtil.getString(joinMoney))
                .subscribe(s -> {
                    if (s.success) {
                        if (s.redbagList.size() == 0 && s.couponList.size() == 0) {
                            ToastUtil.showShort("没有可用优惠券");
                            dismissDialog();
                            return;
                        }

                        String money;

                        // An empty field is sent to the picker as "0".
                        if (joinMoney.getText().toString().equals("")) {
                            money = "0";
                        } else {
                            money = joinMoney.getText().toString();
                        }

                        List<CouponBaseBean> allCouponBeanList = new ArrayList<>();
                        allCouponBeanList.addAll(s.redbagList);
                        allCouponBeanList.addAll(s.couponList);

                        ChoseCouponActivity.actionStart(JoinProductDetailActivity.this, mCouponBaseBean, allCouponBeanList, money);
                    } else {
                        ToastUtil.showShort(s.message);
                    }
                    dismissDialog();
                }, throwable -> {
                    ToastUtil.showShort("网络有误3!");
                    Logger.e(throwable.toString());
                    dismissDialog();
                });

    }



    /**
     * At most one coupon id is filled in, chosen by the coupon's type; the other stays an empty
     * string. The pay password is MD5-hashed through CodeUtil before it is sent, while isFree and
     * inPayPassword are forwarded as given.
     */
    private void buyProduct(String isFree, String inPayPassword) {
        showDialog();
        String redBagID = "";
        String raiseRateId = "";
        if (mCouponBaseBean != null) {
            if (mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RED_BAG) {
                redBagID = mCouponBaseBean.id;
            } else {
                raiseRateId = mCouponBaseBean.id;
            }
        }
        ProductService.buyProduct(UserDataManager.getUserInfo().cusNumber,
                joinMoney.getText().toString(), product.proCode,
                redBagID,
                raiseRateId,
                product.plistId,
                isFree,
                inPayPassword,
                CodeUtil.encodeMD5(mPayPwd.getText().toString())

        )
                .subscribe(s -> {

                    // The panel is shown for both success and failure; only its contents differ.
                    mSuccessLayout.setVisibility(View.VISIBLE);

                    if (s.success) {
                        mJoinLayout.setVisibility(View.VISIBLE);
                        mContentImg.setImageDrawable(getResources().getDrawable(R.drawable.buy_sucess_img));
                        mContentText.setText("恭喜您，投资成功！");
                        mButtonDeal.setText("交易记录");
                        mButtonGoon.setText("继续投资");

                        // The amount and profit are copied into the panel before the input is
                        // cleared below. Clearing it runs the text listener, which resets the paid
                        // amount to "0元".
                        mJoinAmount.setText(joinMoney.getText().toString() + "元");
                        mGetAmount.setText(profit.getText().toString());

                        // On success, the first button hides the panel and opens the trade record
                        // with every type, and the second button only hides the panel.
                        RxxView.clicks(mButtonDeal).subscribe(textView -> {
                            mSuccessLayout.setVisibility(View.GONE);

                            UserTradeRecordActivity.actonStart(JoinProductDetailActivity.this, UserTradeRecordActivity.Type.ALL);
                        });
                        RxxView.clicks(mButtonGoon).subscribe(textView -> {

                            mSuccessLayout.setVisibility(View.GONE);
                        });
                        joinMoney.setText("");


                    } else {
                        mJoinLayout.setVisibility(View.GONE);

                        mContentImg.setImageDrawable(getResources().getDrawable(R.drawable.buy_failed));
                        mContentText.setText(s.message);
                        mButtonDeal.setText("其他标的");
                        mButtonGoon.setText("重新投资");

                        RxxView.clicks(mButtonDeal).subscribe(textView -> {
                            // This finishes every activity registered with ActivityUtil, including
                            // this one, which registered itself in initView.
                            ActivityUtil.getInstance().finishAllActivity();
                        });
                        RxxView.clicks(mButtonGoon).subscribe(textView -> {
                            mSuccessLayout.setVisibility(View.GONE);
                        });


                        // The server message is shown both in the panel and as a toast.
                        ToastUtil.showShort(s.message);

                    }
                    dismissDialog();
                }, throwable -> {

                    ToastUtil.showShort("网络有误4!");
                    Logger.e(throwable.toString());
                    dismissDialog();
                });

    }


    /**
     * A result code of 0 (Activity.RESULT_CANCELED) drops the coupon. Any other code reads the
     * chosen coupon from the "result" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            useCoupon.setText("使用优惠劵");
            mCouponBaseBean = null;
        } else {
            // Here the rate is maxRate plus addRate, summed with BigDecimal; for example "8.5"
            // plus "1.0" gives "9.5", and a raise-rate coupon of "0.5" then makes it "10.0".
            BigDecimal result = new BigDecimal(product.maxRate);
            result = result.add(new BigDecimal(product.addRate));

            mCouponBaseBean = (CouponBaseBean) data.getSerializableExtra("result");
            if (mCouponBaseBean.getCouponType() == CouponBaseBean.CouponType.RED_BAG) {
                // A red bag of type "6" only updates its label; other red bags also update the
                // paid amount.
                if (mCouponBaseBean.toRedBagBean().type.equals("6")) {
                    useCoupon.setText("体验金抵扣" + mCouponBaseBean.toRedBagBean().money + "元");
                } else {
                    useCoupon.setText("红包抵扣" + mCouponBaseBean.toRedBagBean().money + "元");

                    if (joinMoney.getText().toString().length() <= 0) {
                        mRealPay.setText("0元");
                        // Returning here on an empty amount leaves the profit text unchanged.
                        return;
                    } else {
                        double p = Double.parseDouble(joinMoney.getText().toString()) - mCouponBaseBean.toRedBagBean().money;
                        mRealPay.setText(p + "元");
                    }
                }

            } else {
                useCoupon.setText("加息" + mCouponBaseBean.toRaiseRateBean().percent + "%");
                result = result.add(new BigDecimal(mCouponBaseBean.toRaiseRateBean().percent));
                // A raise-rate coupon does not reduce the payment, so the paid amount equals the
                // entered amount.
                mRealPay.setText(Double.parseDouble(joinMoney.getText().toString()) + "元");
            }


            profit.setText(ProfitUtil.profitByDay(product.proLimit, result.toString(), joinMoney.getText().toString())
                    + "元");
        }


    }


    /**
     * The back button hides the soft keyboard from the amount field's window before finishing.
     */
    private void setupNavigationBar() {
        navigationBar.setTitle("确认投资");
        RxxView.clicks(navigationBar.leftView).subscribe(view -> {
            InputMethodManager imSt = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imSt.hideSoftInputFromWindow(joinMoney.getWindowToken(), 0);
            finish();
        });
    }

}

/*
 * Screen for transferring a holding. It loads the current transfer figures and lets the user
 * change the transfer coefficient in one-point steps between 90 and 100. Each step recomputes the
 * price and the fee. On submit it checks the account status in UserDataManager and then posts the
 * price and coefficient. The fields Value, Price, cost and coefficient hold the figures that
 * fetchData loads, setData recomputes and submit sends, so the three methods depend on one another
 * through them.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.TransferValue;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.utils.DialogUtil;
import com.zallalio.app.utils.DoubleUtils;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;

import rx.Observable;

/**
 * Description: 债权转让
 */
public class TransferActivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.tern_value)
    TextView mTernValue;
    @Bind(R.id.tern_collect)
    TextView mTernCollect;
    @Bind(R.id.tern_lost)
    TextView mTernLost;
    @Bind(R.id.tern_price)
    TextView mTernPrice;
    @Bind(R.id.tern_cost)
    TextView mTernCost;
    @Bind(R.id.turn_coefficient)
    TextView mTernCoefficient;
    @Bind(R.id.jia_button)
    Button mJiaButton;
    @Bind(R.id.jian_button)
    Button mJianButton;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.screen_view)
    LinearLayout mScreenView;
    String tenderId;
    TransferValue transferValue;
    /**
     * The coefficient is a whole percentage. fetchData sets it from the server's
     * assignmentQuotiety, and the two buttons then move it one step at a time.
     */
    int coefficient;
    /**
     * Value is the base amount that setData multiplies by coefficient. Price is the amount that
     * submit sends. cost is the fee that is only shown on screen.
     */
    double Value;
    double Price;
    double cost;
    String borrowType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        setNavigationBar();
        // These extras are read under the keys "id" and "type", which actionStart writes. If the
        // activity is started any other way, both may be null and are passed to the service as
        // they are.
        tenderId = getIntent().getStringExtra("id");
        borrowType = getIntent().getStringExtra("type");

        //点击债券受让费用增加按钮
        RxxView.clicks(mJiaButton)
                .subscribe(aVoid -> {
                    // Presses once coefficient is at or above 100 only show the range toast; the
                    // coefficient and the shown price and cost stay unchanged.
                    if (coefficient >= 100) {
                        ToastUtil.showShort("转让系数区间：90%~100%");
                    } else {
                        coefficient += 1;
                        setData();
                    }
                });

        //点击债券受让费用降低按钮
        RxxView.clicks(mJianButton)
                .subscribe(aVoid -> {
                    // This is the lower bound that matches the 100 limit on the raise button.
                    // Presses at or below 90 only show the range toast.
                    if (coefficient <= 90) {
                        ToastUtil.showShort("转让系数区间：90%~100%");
                    } else {
                        coefficient -= 1;
                        setData();
                    }
                });

        //点击提交按钮
        RxxView.clicks(mSubmit)
                .filter(aVoid -> verifyData())
                .subscribe(aVoid -> submit(null));

        // The first load is started here, and onResume also reloads, so the figures and cached
        // user flags are refreshed each time the screen comes back into view.
        fetchData();
    }


    /**
     * 根据转让系数重新计算转让价格和管理费
     */
    public void setData() {
        // Example: with Value 10000 and coefficient 95, the price is 10000 * 95 / 100 = 9500. The
        // fee below is then 9500 * 0.3 / 100 = 28.5, which means it is 0.3 percent of the price.
        // Both values go through DoubleUtils.keepTwo before they are shown.
        Price = DoubleUtils.keepTwo(Value * coefficient / 100.00);
        cost = DoubleUtils.keepTwo(Price * 0.3 / 100.00);
        mTernPrice.setText(Price + "元");
        mTernCost.setText(cost + "元");
        mTernCoefficient.setText(coefficient + "%");
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchData();
    }


    @Override
    protected void fetchData() {
        // The dialog is dismissed on both paths: at the end of the combiner on success, and in the
        // error callback on failure.
        showDialog();
        //请求网络数据
        Observable
                .zip(
                        UserService.getRealNameInfo(),
                        ProductService.getZhuanRValue(tenderId, borrowType),
                        (validStatus, aTransferValue) -> {
                            // zip calls this only once both requests have emitted. The user flags
                            // are written back to UserDataManager first, so verifyData later reads
                            // the refreshed status.
                            UserBean bean = UserDataManager.getUserInfo();
                            // The ID card number and real name are copied only when isAuto is not
                            // "0". Otherwise the cached values are kept.
                            if (!validStatus.isAuto.equals("0")) {
                                bean.idcard = validStatus.realNameAuth.idcard;
                                bean.realName = validStatus.realNameAuth.realName;
                            }
                            bean.isAuto = validStatus.isAuto;
                            bean.isSetPPwd = validStatus.isSetPPwd;
                            bean.email = validStatus.email;
                            bean.isBuySignContract = validStatus.isBuySignContract;
                            bean.isOpenAccount = validStatus.isOpenAccount;
                            bean.isWithdrawalSignContract = validStatus.isWithdrawalSignContract;
                            bean.isBuyTransferContract = validStatus.isTransferSignContract;
                            UserDataManager.setUserInfo(bean);

                            transferValue = aTransferValue;
                            // When the response is not successful, the screen keeps its earlier
                            // text and fields, and only the server message is shown.
                            if (transferValue.success) {

                                mTernValue.setText(transferValue.transferVO.assignmentValue + "元");
                                mTernCollect.setText(transferValue.transferVO.collectInterest + "元");
                                mTernLost.setText(transferValue.transferVO.remainPeriod + "期");
                                mTernPrice.setText(transferValue.transferVO.assignmentPrice + "元");
                                mTernCost.setText(transferValue.transferVO.manageCost + "元");
                                mTernCoefficient.setText(transferValue.transferVO.assignmentQuotiety + "%");
                                // If assignmentQuotiety is not an integer string, parseInt throws.
                                // RxJava then routes that to the error callback, which shows the
                                // network error toast. The three amount fields are set only after
                                // this line.
                                coefficient = Integer.parseInt(transferValue.transferVO.assignmentQuotiety);
                                Value = StringUtil.toDouble(transferValue.transferVO.assignmentValue);
                                Price = StringUtil.toDouble(transferValue.transferVO.assignmentPrice);
                                cost = StringUtil.toDouble(transferValue.transferVO.manageCost);
                            } else {
                                ToastUtil.showShort(transferValue.message);
                            }

                            dismissDialog();
                            // The combined value is not used, because all the work happens inside
                            // the combiner.
                            return null;
                        }).subscribe(aVoid -> {
                }, throwable -> {
                    ToastUtil.showShort(R.string.net_error_hint);
                    dismissDialog();
                }
        );

    }

    /**
     * 判断实名，开户，债权转让签署
     */
    private boolean verifyData() {
        // The click chain filters on this check, so a press goes on to submit only when all three
        // checks pass. The first failing check shows its own dialog and stops the rest.
        if (!UserDataManager.isRealName()) {
            DialogUtil.showRealNameDialog(this);
            return false;
        }

        if (!UserDataManager.isOpenAccount()) {
            DialogUtil.showOpenAccountDialog(this);
            return false;
        }

        if (!UserDataManager.isBuyTransferContract()) {
            DialogUtil.showTransferDialog(this);
            return false;
        }

        return true;
    }

    /**
     * 提交
     *
     * @param pwd
     */
    public void submit(String pwd) {
        // The submit click always passes null for pwd. Price is the server's assignmentPrice
        // unless a button press has recomputed it in setData.
        showDialog();
        ProductService
                .submitZhuan(Price + "", coefficient + "", tenderId, pwd)
                .subscribe(
                        (Result result) -> {
                            if (result.success) {
                                ToastUtil.showShort("转让成功");
                                // On success it opens MyBondsActivity with 2, finishes this screen
                                // and then asks ActivityUtil to finish all activities.
                                MyBondsActivity.actionStart(this, 2);
                                finish();
                                ActivityUtil.getInstance().finishAllActivity();
                            } else {
                                ToastUtil.showShort(result.message);
                            }
                            dismissDialog();
                        },
                        throwable -> {
                            dismissDialog();
                            ToastUtil.showShort("网络有误!");
                        }
                );

    }

    public void setNavigationBar() {
        navigationBar.setTitle("债权转让");
        // The left view closes the screen, and the second right view opens the transfer
        // explanation page in WebActivity.
        RxxView.clicks(navigationBar.leftView)
                .subscribe(aVoid -> finish());
        navigationBar.rightView2.setText("债权转让说明"); //转让说明
        RxxView.clicks(navigationBar.rightView2)
                .subscribe(aVoid -> WebActivity.actionStart(this, Constants.URL.TRANSFER_SHUOMING));
    }

    /**
     * This is the entry point that writes the two extras that initView reads.
     */
    public static void actionStart(Context context, String tenderId, String borrowType) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("id", tenderId);
        intent.putExtra("type", borrowType);
        context.startActivity(intent);
    }

}

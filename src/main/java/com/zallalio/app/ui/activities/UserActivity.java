/*
 * Account screen that shows the logged-in user's balances and routes taps to related screens.
 * initView wires the navigation buttons, pull-to-refresh, a scroll-driven fade of the nav bar and
 * the click streams. onResume and a pull both call fetchData, which loads an Account through
 * UserService, stores it in mAccount and has fillData write the formatted figures. An "eye" flag
 * kept in UserDataManager decides, for each figure, whether the value view or its masked
 * counterpart is visible. The flag is applied at startup and flipped by controlEye. The back key
 * needs two presses within 2000 ms to exit.
 */
package com.zallalio.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Account;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.MyScrollView;
import com.zallalio.app.utils.DialogUtil;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.functions.Action1;

public class UserActivity extends BaseActivity {

    /**
     * Fields bound by id through the generated binder. They are package-visible so the binder can
     * assign them.
     */
    @Bind(R.id.nav_left_button)
    ImageView mNavLeftButton;
    @Bind(R.id.nav_center_text)
    TextView mNavCenterText;
    @Bind(R.id.nav_right_button)
    ImageView nNavRightButton;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.scrollView)
    MyScrollView mScrollview;
    @Bind(R.id.user_total_amount_text)
    TextView mUserTotalAmountText;
    /**
     * Shown instead of mUserTotalAmountText while figures are masked. The other pairs work the
     * same way: mTotalGet/mCloseTotalGet, mWillGet/mCloseWillGet, mCanUse/mCloseCanUse and
     * mMyInvest/mCloseInvest.
     */
    @Bind(R.id.close_total)
    TextView mCloseTotle;
    @Bind(R.id.user_cash_layout)
    ViewGroup mCashLayout;
    @Bind(R.id.user_recharge_layout)
    ViewGroup mRechargeLayout;
    @Bind(R.id.user_current_account_layout)
    ViewGroup mUserCurrentAccountLayout;
    @Bind(R.id.user_current_account_text)
    TextView mUserCurrentAccountText;
    @Bind(R.id.nav_right_redpoint)
    ImageView mNavRightRedPoint;
    @Bind(R.id.user_coupon_layout)
    ViewGroup mUserCouponLayout;
    @Bind(R.id.user_trade_record_layout)
    ViewGroup mUserTradeRecordLayout;
    @Bind(R.id.user_total_amount_layout)
    ViewGroup mUserTotalAmountLayout;
    @Bind(R.id.user_all_ts)
    TextView mUserAllTs;
    @Bind(R.id.navigation_bar)
    RelativeLayout mNavigationBarLayout;
    @Bind(R.id.control_eye)
    ImageView mControlEye;
    @Bind(R.id.total_get)
    TextView mTotalGet;
    @Bind(R.id.close_total_get)
    TextView mCloseTotalGet;
    @Bind(R.id.will_get)
    TextView mWillGet;
    @Bind(R.id.can_use)
    TextView mCanUse;
    @Bind(R.id.my_invest)
    TextView mMyInvest;
    @Bind(R.id.my_invest_layout)
    ViewGroup mMyInvestLayout;
    @Bind(R.id.my_reward)
    TextView mMyReward;
    @Bind(R.id.close_will_get)
    TextView mCloseWillGet;
    @Bind(R.id.close_can_use)
    TextView mCloseCanUse;
    @Bind(R.id.close_invest)
    TextView mCloseInvest;
    /**
     * Null until the first successful fetch. The cash and recharge click filters check it before
     * reading availableAmount.
     */
    Account mAccount;
    @Bind(R.id.invitation)
    RelativeLayout mInvitation;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint, because the current time minus 0 exceeds 2000.
     */
    long mDoBackTimestamp = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    /**
     * Sets up the screen: the nav bar buttons first, then the eye state, then the refresh and
     * scroll behaviour, then one click subscription per entry.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        /**
         * 设置导航栏
         */
        setupNavigationBar();
        //设置交易解锁状态
        ifOpenLock = false;
        /**
         * 判断小眼睛是否打开
         */
        if (UserDataManager.isOpenEye()) {
            // Eye open: the toggle is selected, real values are visible and masked views are gone.
            // This is the same view set that controlEye applies when it opens the eye.
            mControlEye.setSelected(true);
            UserDataManager.setEye(UserDataManager.OPEN_EYE);
            mUserTotalAmountText.setVisibility(View.VISIBLE);
            mCloseTotle.setVisibility(View.GONE);
            mTotalGet.setVisibility(View.VISIBLE);
            mCloseTotalGet.setVisibility(View.GONE);
            mCloseWillGet.setVisibility(View.GONE);
            mCloseCanUse.setVisibility(View.GONE);
            mCloseInvest.setVisibility(View.GONE);
            mWillGet.setVisibility(View.VISIBLE);
            mCanUse.setVisibility(View.VISIBLE);
            mMyInvest.setVisibility(View.VISIBLE);
        } else {
            // Eye closed: the exact inverse, so only masked views show. The stored flag is written
            // back as closed.
            mControlEye.setSelected(false);
            UserDataManager.setEye(UserDataManager.COLSE_EYE);
            mUserTotalAmountText.setVisibility(View.GONE);
            mCloseTotle.setVisibility(View.VISIBLE);
            mTotalGet.setVisibility(View.GONE);
            mCloseTotalGet.setVisibility(View.VISIBLE);
            mCloseWillGet.setVisibility(View.VISIBLE);
            mCloseCanUse.setVisibility(View.VISIBLE);
            mCloseInvest.setVisibility(View.VISIBLE);
            mWillGet.setVisibility(View.GONE);
            mCanUse.setVisibility(View.GONE);
            mMyInvest.setVisibility(View.GONE);
        }

        /**
         * 设置下拉刷新
         */
        mNavigationBarLayout.setOnClickListener(v -> {
                }
        );
        // A pull triggers fetchData. Every path through fetchData calls refreshComplete, so the
        // indicator always stops.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, frame -> fetchData());
        // Fades the nav bar background in as the page scrolls through the top third of the
        // total-amount header.
        mScrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            int totalHeight = mUserTotalAmountLayout.getHeight();
            // Example: a 600 px header gives h2 = 200.
            int h2 = totalHeight / 3;
            /**
             * 显示透明度
             */
            if (y <= h2) {
                // With h2 = 200, y = 100 gives 0.5 × 255 = 127.5, which is cast to 127, and y =
                // 200 gives 255. Past h2 nothing is set, so the last alpha stays. A header shorter
                // than 3 px makes h2 0, and y = 0 then divides 0f by 0f to NaN, which casts to 0.
                int alpha = (int) (((float) y / (float) h2) * 255);
                mNavigationBarLayout.getBackground().setAlpha(alpha);
            }
        });
        /**
         * 我的投资点击
         */
        RxxView.clicks(mMyInvestLayout).filter(aVoid -> verifyData(true))
                .subscribe(aVoid -> MyInvestListActivity.actionStart(UserActivity.this));
        /**
         * 交易记录点击
         */
        RxView.clicks(mUserTradeRecordLayout).subscribe(aVoid -> {
            // The trade-record entry goes through RxView and has no real-name check, unlike
            // investments, cash and recharge.
            UserTradeRecordActivity.actonStart(UserActivity.this, UserTradeRecordActivity.Type.ALL);
        });
        /**
         * 提现
         */
        RxxView.clicks(mCashLayout).filter(aVoid -> verifyData(true) && mAccount != null)
                .subscribe(aVoid -> UserCashActivity.actionStart(UserActivity.this, mAccount.account.availableAmount));
        /**
         * 充值
         */
        RxxView.clicks(mRechargeLayout).filter(aVoid -> verifyData(false) && mAccount != null)
                .subscribe(aVoid -> UserRechargeActivity.actionStart(UserActivity.this, mAccount.account.availableAmount));

        RxView.clicks(mUserCouponLayout).subscribe(aVoid -> {
            // Opens the coupon list with the fixed arguments "0" and 0.
            CouponActivity.actionStart(UserActivity.this, "0", 0);
        });
        RxxView.clicks(mUserCurrentAccountLayout).subscribe(aVoid -> DaydayUpActivity.actionStart(UserActivity.this));
        // The info icon only shows an explanatory dialog, and its button callback does nothing.
        RxxView.clicks(mUserAllTs).subscribe(aVoid -> AlertDialogFragment.create(dialog -> {
        }).setTitle("账户总额=可用余额+持有中资金").setContent("若您有提现申请中的资金,则还包括暂时被冻结的提现资金").setSingleButtonText("我知道了").show(UserActivity.this));
        RxxView.clicks(mControlEye).subscribe(aVoid -> {
            // Flips the eye state on each tap.
            controlEye();

        });

        Logger.e(Constants.URL.INVEST_LIST);
        RxxView.clicks(mInvitation).subscribe(layout -> {
            // The link is built when tapped, by appending the current user's cusNumber to the
            // INVEST_LIST URL.
            WebActivity.actionStart(UserActivity.this, Constants.URL.INVEST_LIST + UserDataManager.getUserInfo().cusNumber);

        });
    }

    /**
     * Reloads on every return to the foreground, so balances changed in the cash or recharge
     * screens appear without a manual pull.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchData();
    }

    /**
     * 控制开眼闭眼
     */
    public void controlEye() {
        // Reads the stored flag, writes its opposite, and switches the same twelve views that
        // initView sets. The two places must be kept in step.
        if (UserDataManager.isOpenEye()) {
            mControlEye.setSelected(false);
            UserDataManager.setEye(UserDataManager.COLSE_EYE);
            mUserTotalAmountText.setVisibility(View.GONE);
            mCloseTotle.setVisibility(View.VISIBLE);
            mTotalGet.setVisibility(View.GONE);
            mCloseTotalGet.setVisibility(View.VISIBLE);
            mCloseWillGet.setVisibility(View.VISIBLE);
            mCloseCanUse.setVisibility(View.VISIBLE);
            mCloseInvest.setVisibility(View.VISIBLE);
            mWillGet.setVisibility(View.GONE);
            mCanUse.setVisibility(View.GONE);
            mMyInvest.setVisibility(View.GONE);
        } else {
            mControlEye.setSelected(true);
            UserDataManager.setEye(UserDataManager.OPEN_EYE);
            mUserTotalAmountText.setVisibility(View.VISIBLE);
            mCloseTotle.setVisibility(View.GONE);
            mTotalGet.setVisibility(View.VISIBLE);
            mCloseTotalGet.setVisibility(View.GONE);
            mCloseWillGet.setVisibility(View.GONE);
            mCloseCanUse.setVisibility(View.GONE);
            mCloseInvest.setVisibility(View.GONE);
            mWillGet.setVisibility(View.VISIBLE);
            mCanUse.setVisibility(View.VISIBLE);
            mMyInvest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络请求
     */
    @Override
    protected void fetchData() {
        //显示旋转加载
        showDialog();
        // Logged out: no request is sent. The spinner and pull indicator are stopped at once, and
        // any previously shown figures remain.
        if (!UserDataManager.isLogin()) {
            dismissDialog();
            ptrFrameLayout.refreshComplete();
        } else {
            // The request is keyed by the stored user's cusNumber.
            UserService.getUserInfo(UserDataManager.getUserInfo().cusNumber)
                    .subscribe(new Action1<Account>() {
                                   @Override
                                   public void call(Account account) {
                                       // Both callbacks stop the spinner and the pull indicator
                                       // before anything else, so neither can be left running.
                                       dismissDialog();
                                       //停止刷新
                                       ptrFrameLayout.refreshComplete();
                                       Logger.e(account.account.totalAmount);
                                       // mAccount is set before fillData, because fillData reads
                                       // every figure from it.
                                       UserActivity.this.mAccount = account;
                                       fillData();
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       dismissDialog();
                                       //停止刷新
                                       ptrFrameLayout.refreshComplete();
                                       // On failure mAccount keeps its previous value. Only a
                                       // toast and a log entry result.
                                       ToastUtil.showShort(R.string.net_error_hint);
                                       Logger.e(throwable.toString());
                                   }
                               }
                    );
        }
    }

    /**
     * 填充数据
     */
    public void fillData() {
        // Requires a non-null mAccount. Amounts pass through StringUtil.formatNumber. The value
        // views are filled whatever the eye state, because masking only switches visibility.
        String totalAccount = StringUtil.formatNumber(mAccount.account.totalAmount);

        mUserTotalAmountText.setText(totalAccount);
        mTotalGet.setText(StringUtil.formatNumber(mAccount.account.yInterest));
        mWillGet.setText(StringUtil.formatNumber(mAccount.account.dInterest));
        mCanUse.setText(StringUtil.formatNumber(mAccount.account.availableAmount));
        mMyInvest.setText(mAccount.account.myInvestCnt);
        // The ticket count is shown with the suffix "张".
        mMyReward.setText(mAccount.account.ticketCnt + "张");

        // Any positive msgCount shows the red dot; zero or less hides it.
        if (mAccount.account.msgCount > 0) {
            mNavRightRedPoint.setVisibility(View.VISIBLE);
        } else {
            mNavRightRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 验证用户的信息
     */
    private boolean verifyData(boolean isCash) {
        // Passes only for users with a verified real name. Otherwise it shows the real-name dialog
        // and returns false, and the click filter then drops the tap.
        boolean isPass = true;
        if (!UserDataManager.isRealName()) {
            DialogUtil.showRealNameDialog(this);
            isPass = false;
        }

        return isPass;
    }

    private void setupNavigationBar() {
        /**
         * 设置按钮
         */
        RxxView.clicks(mNavLeftButton).subscribe(aVoid -> UserSetActivity.acitonStart(UserActivity.this));
        /**
         * 打开信箱
         */
        RxxView.clicks(nNavRightButton).subscribe(aVoid -> MailBoxActivity.actionStart(UserActivity.this, "0"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a first press at t = 10000 with the stamp at 0 differs by more than 2000, so
        // the hint shows and the stamp becomes 10000.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second press at 11500 differs by 1500, so the activity finishes and System.exit(0)
            // ends the process. A press at 12500 instead differs by 2500, so the hint repeats and
            // the stamp resets.
            if (System.currentTimeMillis() - mDoBackTimestamp > 2000) {
                ToastUtil.showShort("再按一次退出示例金融！");
                mDoBackTimestamp = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
        } else {
            // Keys other than a back-key down go to the base class, and its result is returned.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}

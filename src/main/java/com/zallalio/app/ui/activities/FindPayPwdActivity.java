/*
 * Resets the password sent through UserService.findPayPwdTwo for the stored user. The screen shows
 * the stored mobile masked, sends an SMS code to it, and submits the new password together with
 * the typed code. The code button and the next button are Rx click streams set up in initView.
 * getValidCode starts a 60-second TimerUtil on success, and count tallies each finished code
 * request. The success dialog finishes the last two activities through ActivityUtil, with which
 * this activity registers in onCreate and unregisters in onDestroy.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.net.service.LoginService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.StringUtil;
import com.zallalio.app.utils.TimerUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import rx.functions.Action1;

public class FindPayPwdActivity extends BaseActivity {


    @Bind(R.id.pay_pwd)
    EditTextCleanable mPayPwd;
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    /**
     * Set to this activity in initView and used as the start context in findPwdNext.
     */
    Context context;
    @Bind(R.id.code_button)
    TextView mCodeButton;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.code_edit)
    EditTextCleanable mCode;
    @Bind(R.id.next_button)
    TextView nextButton;
    private TimerUtil mTimer;
    /**
     * Incremented after every completed request in getValidCode and getYYValidCode, whether it
     * succeeded or failed. getYYValidCode also passes it to mTimer.myStart.
     */
    int count = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pay_pwd;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = this;

        // mPhone holds only a masked form for display. getValidCode and setNewPwd send the stored
        // mobile from UserDataManager directly, not this text.
        mPhone.setText(StringUtil.maskMobile(CodeUtil.decodeRSA(UserDataManager.getUserInfo().mobile)));

        // Created before the click handlers that reach mTimer.start through getValidCode.
        // onDestroy cancels it without a null check.
        mTimer = new TimerUtil(60L, mCodeButton, this);
        setupNavigationBar();
        RxView.clicks(mCodeButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // mPhone was filled from the stored mobile in initView, so this empty check
                // triggers only if that text came out empty.
                if (mPhone.getText().toString().equals("")) {
                    ToastUtil.showShort("请输入手机号!");

                } else {
                    if (count > 2) {

                        getValidCode();
                    } else {
                        getValidCode();
                    }
                }
            }
        });
        // Checks run in order: phone text present, code non-empty and at most six characters, then
        // a non-empty new password. For example, a seven-character code stops at the code toast
        // before the password is examined.
        RxView.clicks(nextButton).subscribe(v -> {
            if (mPhone.getText().toString().equals("")) {
                ToastUtil.showShort("请输入手机号!");

            } else if (mCode.getText().toString().equals("") || mCode.getText().toString().length() > 6) {
                ToastUtil.showShort("请输入验证码!");
            } else {
                if (mPayPwd.getText().toString().equals("")) {
                    ToastUtil.showShort("请输入新的交易密码!");
                } else {
                    setNewPwd();
                }
            }
        });

    }

    @Override
    protected void fetchData() {

    }

    public void setNewPwd() {
        // Sends the mobile value as UserDataManager stores it (neither decoded nor masked), along
        // with the new password and the typed code.
        UserService.findPayPwdTwo(UserDataManager.getUserInfo().mobile, mPayPwd.getText().toString(), mCode.getText().toString()).subscribe(result -> {
            if (result.success) {

                AlertDialogFragment.create(v -> {
                    // Runs when the dialog button is tapped. It finishes the last two activities
                    // registered with ActivityUtil, the list this screen joins in onCreate.
                    ActivityUtil.getInstance().finishLastActivites(2);
                }).setTitle("交易密码修改成功").setCancelAble(true).setSingleButtonText("确定").show(this);
            } else {
                ToastUtil.showShort(result.message);
            }
        }, throwable -> {
            ToastUtil.showShort("网络有误!");

        });
    }

    /**
     * Checks the code against the displayed phone text; on success, it opens FindPayPwdActivity2
     * with that same text.
     */
    public void findPwdNext() {
        UserService.findPayPwdOne(mPhone.getText().toString(), mCode.getText().toString()).subscribe(result -> {
            if (result.success) {

                FindPayPwdActivity2.actionStart(context, mPhone.getText().toString());
            } else {
                ToastUtil.showShort(result.message);
            }
        }, throwable -> {
            Logger.e(throwable.toString());
            ToastUtil.showShort("网络有误!");

        });
    }

    public void getValidCode() {
        // Requests a FIND_PAY_PASSWORD code for the stored mobile. Unlike getYYValidCode, it shows
        // no progress dialog and starts the timer with start() rather than myStart.
        LoginService.getValidCode(UserDataManager.getUserInfo().mobile, LoginService.VALIDATE_CODE_TYPE.FIND_PAY_PASSWORD).subscribe(result -> {
            if (result.success) {
                mTimer.start();
            } else ToastUtil.showShort(result.message);
            count++;
        }, throwable -> {
            count++;
            ToastUtil.showShort("请求超时！");
        });
    }

    /**
     * Requests a code through getYYValidCode for the displayed phone text with type "1", and
     * passes the current count to myStart on success. The dialog is dismissed on both paths.
     */
    public void getYYValidCode() {
        showDialog();
        LoginService.getYYValidCode(mPhone.getText().toString(), "1").subscribe(result -> {
            if (result.success)
                mTimer.myStart(count);
            else
                ToastUtil.showShort(result.message);
            dismissDialog();
            count++;
        }, throwable -> {
            ToastUtil.showShort("请求超时");
            dismissDialog();
            count++;
        });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FindPayPwdActivity.class);
        context.startActivity(intent);
    }

    private void setupNavigationBar() {
        mNavigationBar.setTitle("找回交易密码");
        RxxView.clicks(mNavigationBar.leftView).subscribe(aVoid -> finish());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown that getValidCode or getYYValidCode started, before the activity
        // leaves ActivityUtil's list.
        mTimer.cancel();
        ActivityUtil.getInstance().removeActivity(this);
    }
}

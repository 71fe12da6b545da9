/*
 * Lets a signed-in user change their password. A submit click first checks, in order, that the old
 * password is filled in, the new password is filled in, the repeated password matches, and the new
 * password passes VerifyUtil. Only then does it call UserService with a progress dialog showing.
 * When the call succeeds, a single-button dialog sends the user back to login. The activity
 * registers itself with ActivityUtil in onCreate and unregisters in onDestroy, so that closing all
 * activities also closes this one.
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
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.VerifyUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

public class ChangePwdActivity extends BaseActivity {

    @Bind(R.id.pwd_old)
    EditTextCleanable pwdOld;
    @Bind(R.id.pwd_new)
    EditTextCleanable pwdNew;
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pwd_new2)
    EditTextCleanable mPwdNew2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd1;
    }

    @Override
    protected void initView(@Nullable final Bundle savedInstanceState) {
        setupNavigationBar();
        // Only the first failing check shows its toast, so a user with several problems sees one
        // message per click.
        RxView.clicks(submit).subscribe(v -> {
            String newpwd = pwdNew.getText().toString();
            if (pwdOld.getText().toString().equals("")) {
                ToastUtil.showShort("请输入旧的密码!");
            } else if (newpwd.equals("")) {
                ToastUtil.showShort("请输入新的密码!");
            } else if (!mPwdNew2.getText().toString().equals(pwdNew.getText().toString())) {
                ToastUtil.showShort("两次密码不一致！");
            } else if (!VerifyUtil.verifyPassword(newpwd)) {
                ToastUtil.showShort(R.string.verify_password_hint);
            } else {
                changePwd();
            }
        });
    }

    @Override
    protected void fetchData() {

    }

    @Bind(R.id.submit)
    TextView submit;

    /**
     * The old and new values are read again here, after the click handler has checked them.
     */
    private void changePwd() {
        showDialog();
        UserService.changePwd(pwdOld.getText().toString(), pwdNew.getText()
                .toString()).subscribe(result -> {
            if (result.success) {
                // After a successful change the user has to log in again
                AlertDialogFragment.create(v -> {
                            // The login screen is started before the stored user data is cleared
                            // and all registered activities are finished, so the app is not left
                            // without any screen.
                            LoginActivity.actionStart(ChangePwdActivity.this);
                            UserDataManager.exit();
                            ActivityUtil.getInstance().finishAllActivity();
                        })
                        .setTitle("密码修改成功,请重新登录!")
                        .setSingleButtonText("重新登录")
                        .show(ChangePwdActivity.this);
            } else
                ToastUtil.showShort(result.message);
            // Runs for both a successful and a failed result, so the progress dialog closes before
            // or while the success dialog is on screen.
            dismissDialog();
        }, throwable -> {
            // Any error from the request is shown as one generic network message, and the progress
            // dialog is closed here as well.
            ToastUtil.showShort("网络有误!");
            dismissDialog();
        });
    }

   public static void actionStart(final Context context) {
        final Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets finishAllActivity in changePwd close this screen along with
        // the others.
        ActivityUtil.getInstance().addActivity(this);
    }

    private void setupNavigationBar() {
        // Tapping the navigation bar's left view closes the screen without submitting.
        RxxView.clicks(mNavigationBar.leftView).subscribe(v -> {
            finish();
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }
}

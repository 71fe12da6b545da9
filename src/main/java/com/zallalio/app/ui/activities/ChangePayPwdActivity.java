/*
 * Changes the payment password. On submit, the current and new passwords are checked locally, then
 * both are sent through UserService.changePayPwd while a progress dialog shows. Success opens a
 * confirmation dialog whose button closes the screen, and a failure shows the server's message.
 * Unlike the mobile-change screens, this one does not register with ActivityUtil.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.VerifyUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

public class ChangePayPwdActivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pay_pwd1)
    EditTextCleanable oldPwd;
    @Bind(R.id.pay_pwd2)
    EditTextCleanable newPwd;
    @Bind(R.id.submit)
    TextView submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pay_pwd;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        // Checks run in order and stop at the first failure: empty current password, empty new
        // password, then VerifyUtil's format rule for the new one. The current password only has
        // to be non-empty.
        RxView.clicks(submit).subscribe(o->{
            String newpwd=newPwd.getText().toString();
            if (oldPwd.getText().toString().equals(""))
                ToastUtil.showShort("请输入原的交易密码!");
            else if(newpwd.equals(""))
                ToastUtil.showShort("请输入新的交易密码!");
            else if(!VerifyUtil.verifyPayPassword(newpwd))
                ToastUtil.showShort(R.string.verify_pay_password_hint);
            else changePayPwd();
        });
    }

    @Override
    protected void fetchData() {

    }

    private void setupNavigationBar(){
        mNavigationBar.setTitle("修改交易密码");
        RxxView.clicks(mNavigationBar.leftView).subscribe(v->{
            this.finish();
        });
    }

    private void changePayPwd(){
        showDialog();
        UserService.changePayPwd(oldPwd.getText().toString(),
                newPwd.getText().toString()).subscribe(
                result -> {
                    if(result.success){
                        // The screen closes only from the dialog's button callback; the progress
                        // dialog is dismissed right after the alert is shown.
                        AlertDialogFragment.create(view->ChangePayPwdActivity.this.finish()).setTitle("交易密码修改成功").setCancelAble(true).setSingleButtonText("确定")
                                .show(this);
                    }else{
                        ToastUtil.showShort(result.message);
                    }

                    dismissDialog();
                },
                throwable -> {
                    // Any request error shows a fixed toast instead of the net_error_hint string
                    // used by the mobile-change screens.
                    ToastUtil.showShort("网络有误!");
                    dismissDialog();
                });
    }

    /**
     * Starts the screen with no extras; the title comes from setupNavigationBar, not from the
     * intent.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, ChangePayPwdActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Screen where the user types a new payment password twice and submits it. initView wires the back
 * button and three click streams. Submit validates the two fields in a fixed order and calls
 * setTextPayPwd only when both are non-empty, equal and accepted by VerifyUtil. Each eye button
 * switches its own field between masked and plain display. setTextPayPwd sends the first field to
 * UserService behind a progress dialog, and on success marks the cached user as having a payment
 * password and closes the screen.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.VerifyUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class SetPayPwdActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar        navigationBar;
    @Bind(R.id.submit)
    TextView             submit;
    @Bind(R.id.pay_pwd1)
    EditTextCleanable    textPayPwd1;
    @Bind(R.id.pay_pwd2)
    EditTextCleanable    textPayPwd2;
    @Bind(R.id.visibly_btn1)
    TextView             visiblyBtn1;
    @Bind(R.id.visibly_btn2)
    TextView             visiblyBtn2;

    /**
     * Opens the screen with no extras, so nothing but the user's typed input reaches it.
     */
    public static void actionStart(Context activity) {
        Intent intent = new Intent(activity, SetPayPwdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        RxView.clicks(submit).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The checks stop at the first failure, so only one toast shows per tap. The order
                // is: empty first field, empty second field, mismatch, then the format rule
                // applied to the first field, which by then equals the second.
                if (textPayPwd1.getText().toString().equals("")) {
                    ToastUtil.showShort("请输入交易密码!");
                } else if (textPayPwd2.getText().toString().equals("")) {
                    ToastUtil.showShort("请再次输入交易密码!");
                } else if (!textPayPwd1.getText().toString().equals(textPayPwd2.getText().toString())) {
                    ToastUtil.showShort("两次密码不同!");
                } else if (!VerifyUtil.verifyPayPassword(textPayPwd1.getText().toString())) {
                    ToastUtil.showShort(R.string.verify_pay_password_hint);
                } else {
                    setTextPayPwd();
                }
            }
        });
        RxView.clicks(visiblyBtn1).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The button's selected state doubles as the visibility flag. Selected means the
                // text is shown plainly via HideReturnsTransformationMethod, and unselected means
                // it is masked.
                if (visiblyBtn1.isSelected()) {
                    visiblyBtn1.setSelected(false);
                    textPayPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor back after the last character, for example at position 6 for
                    // a six-character entry, so further typing appends.
                    textPayPwd1.setSelection(textPayPwd1.getText().toString().length());
                } else {
                    visiblyBtn1.setSelected(true);
                    textPayPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    textPayPwd1.setSelection(textPayPwd1.getText().toString().length());
                }
            }
        });
        // Same toggle as above, applied to the confirmation field and its own button.
        RxView.clicks(visiblyBtn2).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (visiblyBtn2.isSelected()) {
                    visiblyBtn2.setSelected(false);
                    textPayPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    textPayPwd2.setSelection(textPayPwd2.getText().toString().length());
                } else {
                    visiblyBtn2.setSelected(true);
                    textPayPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    textPayPwd2.setSelection(textPayPwd2.getText().toString().length());
                }
            }
        });
    }

    /**
     * Nothing is loaded before the user submits.
     */
    @Override
    protected void fetchData() {
    }

    /**
     * When reached from submit, the first field has already been checked to match the second, so
     * only that one is sent.
     */
    public void setTextPayPwd() {
        showDialog();
        UserService.setPayPwd(textPayPwd1.getText().toString()).subscribe(result -> {
            // On success, the stored user's isSetPPwd is set to "1" and written back, so later
            // reads of the stored user info reflect the new password. On failure, the server's
            // message is shown and the screen stays open.
            if (result.success) {
                ToastUtil.showShort("交易密码设置成功!");
                UserBean userBean = UserDataManager.getUserInfo();
                userBean.isSetPPwd = "1";
                UserDataManager.setUserInfo(userBean);
                finish();
            } else {
                ToastUtil.showShort(result.message);
            }
            // The dialog is dismissed on both the result path and the error path.
            dismissDialog();
        }, throwable -> {
            ToastUtil.showShort("网络异常!");
            dismissDialog();
        });
    }

    /**
     * Sets the title and makes the bar's left view close the screen without submitting anything.
     */
    private void setupNavigationBar() {
        this.navigationBar.setTitle("设置交易密码");
        RxxView.clicks(this.navigationBar.leftView).subscribe(view -> {
            finish();
        });
    }
}

/*
 * Collects an email address and asks UserService to send a verification mail to it. The submit
 * button stays enabled only while the text passes emailVerify. Submit and resend both call
 * setEmail. On success a layout appears that repeats the address. The title comes from the extra
 * that actionStart puts in the intent.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.VerifyUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.functions.Action1;

public class SetEmailActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.email)
    EditTextCleanable mEmail;
    @Bind(R.id.submit)
    TextView mSubmit;
    @Bind(R.id.success_layout)
    RelativeLayout mSuccessLayout;
    @Bind(R.id.again_send)
    TextView mAgainSend;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.content)
    TextView mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_email;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Reads the "title" extra that actionStart writes. If the activity is started some other
        // way, the extra is null.
        navigationBar.setTitle(getIntent().getStringExtra("title"));
        // Each text change is mapped through emailVerify to the submit button's enabled state, so
        // an address that fails the check disables submit.
        RxTextView.afterTextChangeEvents(mEmail).map(event ->
                VerifyUtil.emailVerify(event.editable().toString())
        ).subscribe(RxView.enabled(mSubmit));
        // The left navigation view finishes every activity tracked by ActivityUtil, then this one.
        RxxView.clicks(navigationBar.leftView).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                ActivityUtil.getInstance().finishAllActivity();
                finish();
            }
        });
        // Submit and resend both check the field's current text with emailVerify before sending.
        Action1<View> sendIfValid = new Action1<View>() {
            @Override
            public void call(View view) {
                if (VerifyUtil.emailVerify(mEmail.getText().toString())) {
                    setEmail();
                } else {
                    ToastUtil.showShort("请输入正确的邮箱!");
                }
            }
        };
        RxxView.clicks(mSubmit).subscribe(sendIfValid);
        RxxView.clicks(mAgainSend).subscribe(sendIfValid);
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Sends the current field text. A successful result shows a toast, the success layout and the
     * address; a failed result shows the server message. Errors show a fixed toast, and both paths
     * dismiss the dialog.
     */
    public void setEmail() {
        showDialog();
        UserService.setEmail(mEmail.getText().toString())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result result) {
                        if (result.success) {
                            ToastUtil.showShort("发送成功");
                            mSuccessLayout.setVisibility(View.VISIBLE);
                            // The address is read again at response time, so it reflects the
                            // field's text at that moment.
                            mContent.setText("认证邮件已经发送至" + mEmail.getText().toString() + ",若未收到请先检查是否在垃圾邮件中,或再次");
                        } else {
                            ToastUtil.showShort(result.message);
                        }
                        dismissDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("网络有误!");
                        dismissDialog();

                    }
                });
    }

    /**
     * Starts this screen and passes the title that initView shows on the navigation bar.
     */
    public static void actionStart(Context context, String title) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

}

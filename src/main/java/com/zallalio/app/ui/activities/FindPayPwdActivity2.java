/*
 * Lets the user enter a new trading password for the phone number passed in the intent, then sends
 * it to the server. actionStart stores the number under "mobile", and initView reads it back and
 * hooks the finish button. That button checks the input locally before setNewPwd calls
 * UserService. The activity registers itself with ActivityUtil in onCreate and removes itself in
 * onDestroy, so the finishLastActivites(2) call made on success can reach it.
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
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;

/**
 * Describe: 找回交易密码/输入交易密码
 */
public class FindPayPwdActivity2 extends BaseActivity {

    Context context;
    String mobile;

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pay_pwd)
    EditTextCleanable mPayPassWordEdit;
    @Bind(R.id.finish)
    TextView finishButton;

    /**
     * The mobile extra set here is what initView reads and setNewPwd sends, so a caller that omits
     * it leaves mobile null.
     */
    public static void actionStart(Context context,String mobile) {
        Intent intent = new Intent(context, FindPayPwdActivity2.class);
        intent.putExtra("mobile",mobile);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pay_pwd2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        context = this;

        mobile = getIntent().getStringExtra("mobile");

        // Empty input gets its own prompt before the format check in VerifyUtil.verifyPayPassword,
        // and only input passing both checks reaches setNewPwd.
        RxxView.clicks(finishButton).subscribe(o -> {
            String paypwd = mPayPassWordEdit.getText().toString();
            if (paypwd.equals("")) {
                ToastUtil.showShort("请输入新的交易密码!");
            } else {
                if(!VerifyUtil.verifyPayPassword(paypwd)){
                    ToastUtil.showShort(R.string.verify_pay_password_hint);
                }else {
                    setNewPwd(paypwd);
                }
            }
        });
    }

    @Override
    protected void fetchData() {

    }

    public void setNewPwd(String payPassword) {
        // On success, a dialog opens whose single button calls finishLastActivites(2) on
        // ActivityUtil. A server refusal shows result.message, and any error in the stream shows a
        // fixed network message instead.
        UserService.findPayPwdTwo(mobile, payPassword, "")
                .subscribe(result -> {
            if(result.success){
                AlertDialogFragment.create(view ->
                        ActivityUtil.getInstance().finishLastActivites(2))
                        .setTitle("交易密码修改成功")
                        .setCancelAble(true)
                        .setSingleButtonText("确定")
                        .show(this);
            }else {
                ToastUtil.showShort(result.message);
            }
        },throwable -> ToastUtil.showShort("网络有误!"));
    }


    private void setupNavigationBar() {
        mNavigationBar.setTitle("找回交易密码");
        // Tapping the bar's left view only finishes this activity and sends nothing.
        RxxView.clicks(mNavigationBar.leftView).subscribe(view -> finish());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the removal in onDestroy, which keeps ActivityUtil's
        // list free of destroyed instances.
        ActivityUtil.getInstance().addActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }
}

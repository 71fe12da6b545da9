/*
 * Final step of changing the mobile: the user enters a new number, requests a code for it and
 * submits both. A code request needs a non-empty number, submit is enabled only while both fields
 * hold text, and verifyData must pass before changeMobile is sent. On success a dialog confirms
 * the change. Its button clears the user session, opens LoginActivity and finishes every activity
 * registered with ActivityUtil, including the earlier steps. count records finished code requests,
 * whether they succeeded or failed.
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
import com.zallalio.app.utils.TimerUtil;
import com.zallalio.app.utils.VerifyUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.EditTextUtil;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;

public class ChangeMobileActivity3 extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.phone)
    EditTextCleanable mPhone;
    @Bind(R.id.code_edit)
    EditTextCleanable mCode;
    @Bind(R.id.code_button)
    TextView codeButton;
    @Bind(R.id.next_button)
    TextView submit;

    private TimerUtil mTimer;
    /**
     * Incremented in the success and error paths of getValidCode and getYYValidCode and never
     * reset; getYYValidCode passes it to mTimer.myStart.
     */
    int count = 0;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, ChangeMobileActivity3.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile3;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();

        mTimer = new TimerUtil(60L, codeButton, this);
        RxView.clicks(codeButton).subscribe(o->{
            // An empty number shows a toast and sends nothing. Any other text, valid or not, goes
            // to getValidCode as typed.
            if(mPhone.getText().toString().equals("")) {
                ToastUtil.showShort("请输入手机号!");
            }
            else {
                if(count>2) {
                    getValidCode();
                }
                else
                    getValidCode();
            }
        });

        // Recomputes on each change to either field, enabling submit only when both lengths are
        // above zero. For example, phone "1" with an empty code gives false.
        Observable.combineLatest(
                RxTextView.afterTextChangeEvents(mPhone),
                RxTextView.afterTextChangeEvents(mCode),
                (phoneEvent, codeEvent) -> phoneEvent.editable().length() > 0 && codeEvent.editable().length() > 0)
                .subscribe(RxView.enabled(submit));

        // filter drops clicks whose input fails verifyData, which also shows the toast for the
        // failing check, so changeMobile runs only for a number and code VerifyUtil accepts.
        RxxView.clicks(submit).filter(v -> verifyData(EditTextUtil.getString(mPhone), EditTextUtil.getString(mCode)))
                .subscribe(o -> changeMobile());
    }

    /**
     * Checks the phone first and the code only if the phone passes, so at most one toast appears.
     * Returns true only when both checks pass.
     */
    private boolean verifyData(String mobile, String random){
        boolean result = false;

        if(!VerifyUtil.verifyPhoneNumber(mobile)){
            ToastUtil.showShort("手机号码有误,请重新输入");
        }else if(!VerifyUtil.verifyRandomCode(random)){
            ToastUtil.showShort("验证码有误,请重新输入");
        }else{
            result = true;
        }

        return result;
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Sends the new number and code as typed; dismissDialog is called in every branch, so the
     * progress dialog opened here always closes.
     */
    public void  changeMobile(){
        showDialog();
        UserService.changeMobile(mPhone.getText().toString(), mCode.getText().toString()).subscribe(
                result -> {
                    if (result.success){
                        // The button ends the session before opening login, then finishAllActivity
                        // closes every screen registered with ActivityUtil, this one included.
                        AlertDialogFragment.create(view->{
                            UserDataManager.exit();
                            LoginActivity.actionStart(this);
                            ActivityUtil.getInstance().finishAllActivity();
                        }).setTitle("手机号修改成功,请重新登录").setSingleButtonText("确定").show(this);
                    }else{
                        ToastUtil.showShort(result.message);
                    }
                    dismissDialog();
                },
                throwable -> {
                    ToastUtil.showShort(R.string.net_error_hint);
                    dismissDialog();
                });
    }
    /**
     * Requests a code for the number in mPhone without showing a progress dialog. count goes up
     * once per finished request, and mTimer starts only on success.
     */
    public void getValidCode() {
        LoginService.getValidCode(mPhone.getText().toString(), "7").subscribe(
                result -> {
                    if (result.success)
                        mTimer.start();
                    else
                        ToastUtil.showShort(result.message);
                count++;
                },
                throwable -> {
                    count++;
                    ToastUtil.showShort(R.string.net_error_hint);
                });
    }
    /**
     * Requests a code through getYYValidCode with the progress dialog shown. On success the timer
     * starts through myStart with the number of requests finished so far.
     */
    public void getYYValidCode() {
        showDialog();
        LoginService.getYYValidCode(mPhone.getText().toString(), "1").subscribe(
                result -> {
                    if(result.success){
                        mTimer.myStart(count);
                    }else{
                        ToastUtil.showShort(result.message);
                    }

                    dismissDialog();
                    count++;
                },
                throwable -> {
                    ToastUtil.showShort("请求超时");
                    dismissDialog();
                    count++;
                });
    }
    private void setupNavigationBar() {
        RxxView.clicks(mNavigationBar.leftView).subscribe(v -> this.finish());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the code button's countdown once the screen is destroyed.
        mTimer.cancel();
        ActivityUtil.getInstance().removeActivity(this);
    }
}

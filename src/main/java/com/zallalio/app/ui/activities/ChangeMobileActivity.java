/*
 * First step of changing the account's mobile number. The screen shows the current number masked
 * and lets the user request a verification code for it. Once six or more characters are entered,
 * it submits that code and, on success, opens ChangeMobileActivity3 and closes itself. Each
 * network call runs between showDialog and dismissDialog, and mTimer drives the code button's
 * countdown. The activity registers with ActivityUtil on create and removes itself on destroy, so
 * a later step can close it along with the rest of the flow.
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
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.net.service.LoginService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.TimerUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;

import rx.functions.Action1;

public class ChangeMobileActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.code_edit)
    EditTextCleanable mCodeEdit;
    @Bind(R.id.code_button)
    TextView mCodeButton;
    @Bind(R.id.next_button)
    TextView mNextButton;

    /**
     * Countdown for the code button, created in initView with 60 and started only after a code
     * request succeeds.
     */
    private TimerUtil mTimer;

    /**
     * Starts the screen with no extras; the number shown comes from UserDataManager, not from the
     * intent.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, ChangeMobileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        setupNavigationBar();

        // Created in initView because it takes mCodeButton, which is bound only by then.
        mTimer = new TimerUtil(60L, mCodeButton, this);

        // Show only the first three and the last four digits
        String phone = CodeUtil.decodeRSA(UserDataManager.getUserInfo().mobile);
        // The decoded mobile must have at least four characters, or substring throws. For example
        // "13812345678" is shown as "138****5678".
        mPhone.setText(phone.substring(0, 3) + "****" +
                phone.substring(phone.length() - 4, phone.length()));

        // The code request goes to the stored mobile from the user info, not to the masked text in
        // mPhone.
        RxxView.clicks(mCodeButton).subscribe(textView -> getValidCode());
        RxxView.clicks(mNextButton).subscribe(textView->{
            // Only the length is checked here, e.g. "123456" is sent while "12345" shows a toast
            // and makes no request.
            if(mCodeEdit.getText() != null && mCodeEdit.getText().toString().length()>=6){
                showDialog();

                UserService.changeMobile1(mCodeEdit.getText().toString())
                        .subscribe(new Action1<Result>() {
                                       @Override
                                       public void call(Result result) {
                                           // finish() after starting the next step keeps Back from
                                           // returning to this screen.
                                           if(result.success){
                                               ChangeMobileActivity3.actionStart(ChangeMobileActivity.this);
                                               finish();
                                           }else{
                                               ToastUtil.showShort(result.message);
                                           }
                                           // dismissDialog runs after both branches, so the dialog
                                           // opened before the request closes either way.
                                           dismissDialog();
                                       }
                                   }
                                , throwable -> {
                            // Any error from the request shows the same generic hint string.
                            ToastUtil.showShort(R.string.net_error_hint);
                            dismissDialog();
                        });
            }
            else{
                ToastUtil.showShort("请输入正确验证码！");
            }
        });
    }

    @Override
    protected void fetchData() {

    }

    private void setupNavigationBar() {
        RxxView.clicks(mNavigationBar.leftView).subscribe(v -> this.finish());
    }

    /**
     * Sends the stored mobile with the CHANGE_PHONE type. The countdown starts only when the
     * server reports success, and a failure shows the server's message instead.
     */
    public void getValidCode(){
        showDialog();
        LoginService.getValidCode(UserDataManager.getUserInfo().mobile, LoginService.VALIDATE_CODE_TYPE.CHANGE_PHONE)
                .subscribe(
                        result -> {
                            if(result.success){
                                mTimer.start();
                            }else{
                                ToastUtil.showShort(result.message);
                            }

                            dismissDialog();
                        },
                        throwable -> {
                            dismissDialog();
                            ToastUtil.showShort(R.string.net_error_hint);
                        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets ChangeMobileActivity3 close this screen through finishAllActivity
        // after a successful change.
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }
}

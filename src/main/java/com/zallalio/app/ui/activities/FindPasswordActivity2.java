/*
 * Second step of password recovery: using the phone number from the intent, it requests an SMS
 * code, then checks the typed code and sets the new password. The code is requested once
 * automatically in initView and again on each tap of the code button; each success starts a
 * 60-second TimerUtil on that button. On final success, ActivityUtil.finishAllActivity closes the
 * registered activities, a list that this screen and FindPasswordActivity1 both join in onCreate.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.net.service.LoginService;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.TimerUtil;
import com.zallalio.app.utils.VerifyUtil;
import com.common.base.BaseActivity;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import rx.Observable;

public class FindPasswordActivity2 extends BaseActivity {

    @Bind(R.id.code_edit)
    EditTextCleanable mCodeEditText;
    @Bind(R.id.password2)
    EditTextCleanable mPasswordEditText2;
    @Bind(R.id.code_button)
    TextView mCodeButton;
    @Bind(R.id.next_step_button)
    TextView mDoneButton;

    String phoneNum;
    private TimerUtil mTimer;

    static String VALID_CODE_KEY = "validate_code_key";
    /**
     * Intent extra key shared by actionStart, which writes the phone number, and initData, which
     * reads it back.
     */
    static String PHONE_NUM_KEY = "phone_num";

    public static void actionStart(Context context, String phoneNum) {
        Intent intent = new Intent(context, FindPasswordActivity2.class);
        intent.putExtra(PHONE_NUM_KEY, phoneNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because phoneNum is sent by the automatic getValidCode call at the end
        // of this method.
        initData();
        mTimer = new TimerUtil(60L, mCodeButton, this);

        // Only a password that passes verifyData leads to the network request. A failing one shows
        // a hint toast, and nothing is sent.
        RxxView.clicks(mDoneButton).subscribe(view -> {
            String password2 = mPasswordEditText2.getText().toString();
            if (verifyData(password2, password2)) {
                requestFindPassword(password2);
            }
        });
        RxView.clicks(mCodeButton).subscribe(v -> getValidCode());
        getValidCode();
    }

    /**
     * Sends code type "2" for phoneNum and dismisses the dialog on both success and error. The
     * countdown starts only when the server reports success.
     */
    public void getValidCode() {
        showDialog();
        LoginService.getValidCode(phoneNum, "2").subscribe(result -> {
            if (result.success) {
                mTimer.myStart(0);
            } else {
                ToastUtil.showShort(result.message);
            }
            dismissDialog();
        }, throwable -> {
            ToastUtil.showShort("请求超时");
            dismissDialog();
        });
    }

    /**
     * When findPassWordNext fails, flatMap passes its result straight through, so the subscriber
     * shows that message just as it would for a failed finish. A transport error from either call
     * lands in the single error handler.
     */
    private void requestFindPassword(String password) {
        // The SMS code is checked first; the new password is set only once the code is accepted.
        LoginService.findPassWordNext(phoneNum, mCodeEditText.getText().toString())
                .flatMap(next -> next.success ? LoginService.findPassWordFinish(phoneNum, password) : Observable.just(next))
                .subscribe(result -> {
            if (result.success) {
                ToastUtil.showShort(result.message);
                // Closes every activity registered with ActivityUtil, so both recovery steps close
                // together.
                ActivityUtil.getInstance().finishAllActivity();
            } else {
                ToastUtil.showShort(result.message);
            }
        }, throwable -> {
            Logger.e(throwable.toString());
            ToastUtil.showShort(R.string.net_error_hint);
        });
    }

    /**
     * Returns true only when password1 passes VerifyUtil.verifyPassword and both arguments are
     * equal. Otherwise it shows the matching toast and returns false.
     */
    private boolean verifyData(String password1, String password2) {
        if (!VerifyUtil.verifyPassword(password1)) {
            ToastUtil.showShort(R.string.verify_password_hint);
        } else if (!password1.equals(password2)) {
            ToastUtil.showShort("两次输入的密码不一致!");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void fetchData() {
    }

    private void initData() {
        phoneNum = getIntent().getStringExtra(PHONE_NUM_KEY);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and removing in onDestroy keep ActivityUtil's list in step with live
        // activities, which finishAllActivity relies on.
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }
}

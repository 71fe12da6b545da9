/*
 * Asks the user to confirm their password before changing the email. The submit button is enabled
 * only while the password has more than five characters. Each tap shows a progress dialog and
 * checks the password with LoginService: success opens SetEmailActivity, and failure shows the
 * server's message. The activity registers with ActivityUtil and removes itself in onDestroy.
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
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.functions.Action1;

public class ChangeEmailActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;

    @Bind(R.id.password_edit)
    EditTextCleanable mPasswordEdit;

    @Bind(R.id.summit_button)
    TextView mSummitButton;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChangeEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_email;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ActivityUtil.getInstance().addActivity(this);
        setupNavigationBar();
        // Runs after every edit: 5 characters keep the button disabled, and 6 enable it.
        RxTextView.afterTextChangeEvents(mPasswordEdit).map(event -> event.editable().length() > 5).subscribe(RxView.enabled(mSummitButton));
        // Shared error path for the request and the click stream: closes the dialog, logs the
        // error and shows the network error hint.
        Action1<Throwable> onError = throwable -> {
            dismissDialog();
            Logger.e(throwable.toString());
            ToastUtil.showShort(R.string.net_error_hint);
        };
        RxxView.clicks(mSummitButton)
                .flatMap(view -> {
                    showDialog();
                    // Uses the current user's cusNumber, so a logged-in user is required. A failed
                    // request ends only this check, so later taps still submit.
                    return LoginService.checkPassword(UserDataManager.getUserInfo().cusNumber, mPasswordEdit.getText().toString())
                            .doOnError(onError)
                            .onErrorResumeNext(Observable.empty());
                })
                .subscribe(result -> {
                    dismissDialog();
                    if (result.success) {
                        // Opens the email form with the change-email title, after the password
                        // check has passed.
                        SetEmailActivity.actionStart(this, "修改邮箱");
                    } else {
                        ToastUtil.showShort(result.message);
                    }
                }, onError);
    }

    @Override
    protected void fetchData() {

    }

    private void setupNavigationBar() {
        RxxView.clicks(mNavigationBar.leftView).subscribe(view -> finish());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate and initView so ActivityUtil no longer holds this
        // finished screen.
        ActivityUtil.getInstance().removeActivity(this);
    }
}

/*
 * A gesture-lock screen: the user draws a pattern on LocusPassWordView, and the listener set in
 * fetchData compares it with AppDataManager.getGestureCode(). A match either just finishes (when
 * started with extra "from" equal to "back") or opens MainTabActivity. A miss spends one of the
 * attempts held in count, and at zero the stored user is rewritten with an empty password, the
 * session is exited and LoginActivity opens. The forget popup instead checks the account password
 * through LoginService and on success leads to SetPasswordActivity. count survives recreation
 * through the saved-instance bundle.
 */
package com.zallalio.app.ui.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.Database;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.LoginUser;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.net.service.LoginService;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.activities.MainTabActivity;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.ui.view.QFPopuwindow;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.utils.AnimationUtil;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;

import rx.functions.Action1;

public class LockLoginActivity extends BaseActivity {
    Database db;
    @Bind(R.id.lock_title)
    TextView mLockTitle;
    @Bind(R.id.locus_password_view)
    LocusPassWordView mLocusPassWordView;
    @Bind(R.id.mobile)
    TextView mMobile;
    @Bind(R.id.screen_view)
    LinearLayout mScreenView;
    /**
     * 抖动的界限
     */
    private static final float shakeBounds = 5F;
    /**
     * Attempts left before the forced logout; set to 5 in the constructor and restored in initView
     * after recreation.
     */
    private int count;
    /**
     * Value returned by CodeUtil.decodeRSA for the stored mobile; only a masked form of it is
     * shown.
     */
    String phoneNumber;
    /**
     * Popup built by showPop and replaced each time showPop runs; the close button dismisses
     * whichever instance was created last.
     */
    QFPopuwindow mPopuWindow;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LockLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_login;
    }

    public LockLoginActivity() {
        count = 5;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in initView, otherwise remaining attempts go back to 5
        // after recreation.
        outState.putInt("count", count);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        db = new Database(this);
        if (savedInstanceState != null) {
            // The current count is the default, so a bundle without the key keeps 5.
            count = savedInstanceState.getInt("count", count);
        }
        ifOpenLock=false;
        fetchData();
    }

    @Override
    protected void fetchData() {
        phoneNumber = CodeUtil.decodeRSA(UserDataManager.getUserInfo().mobile);
        // Keeps the first three and last four characters, e.g. 12345678901 becomes 123****8901; a
        // value shorter than four characters makes substring throw.
        mMobile.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4));
        mLocusPassWordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String password, boolean isComplete) {
                // isComplete comes from LocusPassWordView: a complete pattern is compared with the
                // stored code, while an incomplete one counts straight away as a failure.
                if (isComplete) {
                    if (!StringUtil.isEmpty(password) && AppDataManager.getGestureCode().equals(password)) {
                        // Started with extra from=back, the screen only finishes; any other start
                        // opens MainTabActivity first.
                        if (LockLoginActivity.this.getIntent().getStringExtra("from") != null && LockLoginActivity.this.getIntent().getStringExtra("from").equals("back")) {
                            LockLoginActivity.this.finish();
                        } else {
                            Intent intent = new Intent(LockLoginActivity.this, MainTabActivity.class);
                            startActivity(intent);
                            LockLoginActivity.this.finish();
                        }
                    } else {
                        // A complete but empty pattern shows the current count and clears the view
                        // without spending an attempt.
                        if (password.equals("")) {
                            mLockTitle.setText("密码错误，还可以输入" + count + "次");
                            AnimationUtil.shakeX(mLockTitle, shakeBounds);
                            mLocusPassWordView.clearPassword();
                        } else {
                            mLockTitle.setVisibility(View.VISIBLE);
                            // With count starting at 5, the first wrong pattern shows 4 and the
                            // fifth reaches 0, which forces the logout.
                            count--;
                            if (count == 0) {
                                // Rewrites the stored user for this mobile with an empty password
                                // and "0" before exiting, then opens LoginActivity in its forget
                                // mode.
                                LoginUser user = new LoginUser(UserDataManager.getUserInfo().mobile, "", "0");
                                db.updateUser(user);
                                UserDataManager.exit();
                                LoginActivity.actionStart(LockLoginActivity.this, LoginActivity.FROM_FORGET);
                                LockLoginActivity.this.finish();
                            } else {
                                mLockTitle.setText("密码错误，还可以输入" + count + "次");
                                AnimationUtil.shakeX(mLockTitle, shakeBounds);
                                mLocusPassWordView.clearPassword();
                            }
                        }
                    }
                } else {
                    // Incomplete patterns run the same countdown and logout as wrong ones.
                    count--;
                    if (count == 0) {
                        LoginUser user = new LoginUser(UserDataManager.getUserInfo().mobile, "", "0");
                        db.updateUser(user);
                        UserDataManager.exit();
                        LoginActivity.actionStart(LockLoginActivity.this, LoginActivity.FROM_FORGET);
                        LockLoginActivity.this.finish();
                    } else {
                        mLockTitle.setText("密码错误，还可以输入" + count + "次");
                        AnimationUtil.shakeX(mLockTitle, shakeBounds);
                        mLocusPassWordView.clearPassword();
                    }
                }
            }
        });
    }

    /**
     * Opens the password-check popup; the view argument is not used.
     */
    public void onForget(View view) {

        showPop();
    }

    /**
     * Inflates forget_lock_pwd, wires its close and submit buttons, then shows it at the bottom of
     * the window with mScreenView made visible.
     */
    public void showPop() {
        View v = getLayoutInflater().inflate(R.layout.forget_lock_pwd, null);
        v.findViewById(R.id.cloose_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopuWindow.dismiss();
            }
        });
        final EditTextCleanable pwd = (EditTextCleanable) v.findViewById(R.id.pwd);
        TextView submit = (TextView) v.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and sends no request.
                if (pwd.getText().toString().equals("") || pwd.getText().toString() == null) {
                    ToastUtil.showShort("请输入密码!");
                } else {
                    // The result arrives through the two Action1 callbacks; every error reaches
                    // the second one and shows the same timeout toast.
                    LoginService.checkPassword(UserDataManager.getUserInfo().cusNumber, pwd.getText().toString()).subscribe(new Action1<Result>() {
                        @Override
                        public void call(Result result) {
                            if (result.success) {
                                // A correct account password closes the lock screen, passes null
                                // as the new gesture code and opens SetPasswordActivity in its
                                // forget mode.
                                LockLoginActivity.this.finish();
                                AppDataManager.putGestureCode(null);
                                SetPasswordActivity.actionStart(LockLoginActivity.this, SetPasswordActivity.FROM_FORGET);
                            } else {
                                ToastUtil.showShort(result.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showShort("请求超时");
                        }
                    });
                }
            }
        });
        mPopuWindow = new QFPopuwindow(this, v);
        mPopuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // mScreenView is shown before the popup and hidden again by the dismiss listener below, so
        // the two close together.
        mScreenView.setVisibility(View.VISIBLE);
        // The title view only supplies the window to attach to; the position comes from the
        // gravity and the zero offsets.
        mPopuWindow.showAtLocation((View) findViewById(R.id.lock_title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreenView.setVisibility(View.GONE);
            }
        });
    }

    public void loginOther(View view) {
        // Ends the current session before opening LoginActivity without the forget mode.
        UserDataManager.exit();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Returns false without calling super, so the Activity's own key handling, back key included,
     * does not run from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }
}

/*
 * Runs the phone-and-password login screen. initView fills the phone field from the first user
 * stored in Database, masking the middle digits and keeping the real number in phone, and wires
 * the click and text streams. The login button is enabled only while both fields are non-empty; a
 * click checks the yzm entry when useYzm is set, then goes to validate and login. On success,
 * login stores the user, adds or updates the local row, and either opens SetPasswordActivity or
 * restores the stored gesture code before finishing. On failure, the returned loginCount decides
 * whether to reveal the yzm row or show a lock dialog.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.Database;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.LoginUser;
import com.zallalio.app.network.net.service.LoginService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.lock.SetPasswordActivity;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.ui.view.ToastShow;
import com.zallalio.app.utils.StringUtil;
import com.zallalio.app.utils.VerifyUtil;
import com.common.base.BaseActivity;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.common.utils.VerifyCodeUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class LoginActivity extends BaseActivity {

    /**
     * Intent extra key for one of the FROM_* values; initView reads it and defaults to FROM_LOGIN
     * when it is absent.
     */
    private static final String ACTION_TYPE = "login_type";

    /**来自登录页面*/
    public static final int FROM_LOGIN = 0;

    /**其他页面*/
    public static final int FROM_OTHER = 1;

    /**来自忘记密码*/
    public static final int FROM_FORGET = 2;

    @Bind(R.id.register)
    LinearLayout mRegisterButton;

    @Bind(R.id.login)
    TextView mLoginButton;

    @Bind(R.id.forget)
    TextView mForgetButton;

    @Bind(R.id.close)
    TextView mCloseButton;

    @Bind(R.id.phone_edit)
    EditTextCleanable mPhone;

    @Bind(R.id.pwd_edit)
    EditTextCleanable mPhonepwd;

    @Bind(R.id.yzm_edit)
    EditTextCleanable yzmEdit;

    @Bind(R.id.yzm_img)
    ImageView yzmImg;

    @Bind(R.id.yzm)
    LinearLayout yzmLayout;

    @Bind(R.id.line3)
    View line3;

    @Bind(R.id.line1)
    View line1;

    @Bind(R.id.line2)
    View line2;

    @Bind(R.id.text_zhuce)
    TextView textZhuce;

    @Bind(R.id.switch_btn)
    ImageView mSwitchBtn;

    /**
     * Picks the SetPasswordActivity origin after login: FROM_LOGIN and FROM_FORGET map to the
     * same-named values, and anything else maps to FROM_SETTING.
     */
    private int actionType;

    /**
     * Set to true by a failed login with loginCount 3 to 6; nothing in this class sets it back, so
     * every later login click must also match the yzm code.
     */
    private boolean useYzm = false;

    /**
     * True while the password is shown as plain text; flipped on each mSwitchBtn click.
     */
    boolean ifSwitch = false;

    /**
     * The number sent to the server, which can differ from the field text: a stored "13812345678"
     * is shown as "138****5678" while phone keeps the full digits.
     */
    String phone = null;

    Database db;

    ToastShow toast;

    public static void actionStart(Context context) {
        actionStart(context, FROM_LOGIN);
    }

    public static void actionStart(Context context, int actionType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(ACTION_TYPE, actionType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_login;

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        db = new Database(this);

        // Builds the mask from the first three and last four digits with four asterisks between;
        // validate and login detect this mask at positions 3 to 7.
        LoginUser loginUser = db.getFistUser();
        if (loginUser != null) {
            String mobile = loginUser.mobile;
            mPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length()));
            phone = mobile;
            mPhone.setSelection(mobile.length());
        }

        toast = new ToastShow(this);
        textZhuce.getPaint().setFakeBoldText(true);
        // The yzm row and its underline stay hidden until login reveals them after repeated
        // failures.
        yzmLayout.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        // An image is drawn up front so a code exists to compare against even if the user never
        // taps yzmImg.
        yzmImg.setImageBitmap(VerifyCodeUtil.getInstance().createBitmap());
        actionType = getIntent().getIntExtra(ACTION_TYPE, FROM_LOGIN);
        RxView.clicks(mCloseButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        RxView.clicks(mRegisterButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        // With useYzm, the typed code passes through StringUtil.trimAll and both sides are
        // lower-cased, so case is ignored; a mismatch shows a toast and validate is skipped.
        RxView.clicks(mLoginButton).subscribe(aVoid -> {
            if (useYzm) {
                if (StringUtil.trimAll(yzmEdit.getText().toString().toLowerCase()).equals(VerifyCodeUtil.getInstance().getCode().toLowerCase())) {
                    validate();
                } else
                    ToastUtil.showShort("验证码错误!");
            } else {
                validate();
            }

        });

        RxView.clicks(mForgetButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity1.class);
                startActivity(intent);
            }
        });

        // A tap draws a new image; the login check reads the code back from the same
        // VerifyCodeUtil instance.
        RxxView.clicks(yzmImg).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                yzmImg.setImageBitmap(VerifyCodeUtil.getInstance().createBitmap());
            }
        });

        // Each field's callback flag is mirrored onto the selected state of its underline view:
        // line1, line2 and line3.
        mPhone.setAction(aBoolean -> {
            if (aBoolean) {
                line1.setSelected(true);
            } else {
                line1.setSelected(false);
            }
        });
        mPhonepwd.setAction(aBoolean -> {
            if (aBoolean) {
                line2.setSelected(true);
            } else {
                line2.setSelected(false);
            }
        });

        yzmEdit.setAction(aBoolean -> {
            if (aBoolean) {
                line3.setSelected(true);
            } else {
                line3.setSelected(false);
            }
        });

        // Alternates between masked and plain password text, moving the cursor to the end after
        // each change of transformation method.
        RxxView.clicks(mSwitchBtn).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                if (ifSwitch) {
                    ifSwitch = false;
                    mSwitchBtn.setSelected(false);
                    mPhonepwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPhonepwd.setSelection(mPhonepwd.getText().length());
                } else {
                    ifSwitch = true;
                    mSwitchBtn.setSelected(true);
                    mPhonepwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPhonepwd.setSelection(mPhonepwd.getText().length());
                }
            }
        });

        // Wired last, after all views are configured.
        setupSubmitButton();
    }

    /**
     * A masked field skips the phone format check because the stored number is used; any other
     * text must pass VerifyUtil.verifyPhoneNumber before login is called.
     */
    public void validate() {
        String text = mPhone.getText().toString();
        // A masked number ("138****1234") means the stored phone is used
        if (text.length() >= 7 && text.substring(3, 7).equals("****")) {
            login();
        } else {
            if (!VerifyUtil.verifyPhoneNumber(mPhone.getText().toString())) {
                ToastUtil.showShort(R.string.verify_phone_number_hint);
            } else {
                login();
            }
        }
    }

    /**
     * Left empty; this screen loads nothing when it opens.
     */
    @Override
    protected void fetchData() {

    }


    /**
     * showDialog is paired with dismissDialog in both the result and error callbacks.
     */
    public void login() {
        showDialog();
        // Unmasked text replaces phone, so typing a new number overrides the stored one.
        if (!mPhone.getText().toString().substring(3, 7).equals("****")) {
            phone = mPhone.getText().toString();
        }
        Logger.e(phone);
        LoginService.login(phone, mPhonepwd.getText().toString()).subscribe(user -> {
            if (user.success) {
                ToastUtil.showShort("登录成功");
                user.cusLogin.eye = UserDataManager.OPEN_EYE;
                UserDataManager.setUserInfo(user.cusLogin);
                // A user new to this device gets isSet "0", so it always goes to
                // SetPasswordActivity, from the login page, from forgot password or otherwise.
                if (db.getUser(user.cusLogin.mobile) == null) {
                    // A new row starts with an empty handPwd and isSet "0".
                    LoginUser loginUser = new LoginUser(user.cusLogin.mobile, "", "0");
                    db.addUser(loginUser);
                    if (actionType == FROM_LOGIN) {
                        SetPasswordActivity.actionStart(this, SetPasswordActivity.FROM_LOGIN);
                    } else if (actionType == FROM_FORGET) {
                        SetPasswordActivity.actionStart(this, SetPasswordActivity.FROM_FORGET);
                    } else {
                        SetPasswordActivity.actionStart(this, SetPasswordActivity.FROM_SETTING);
                    }
                } else {
                    // An existing row keeps its handPwd and isSet through the update; isSet "0"
                    // routes the same way as a new user, and any other value hands the stored
                    // handPwd to AppDataManager.putGestureCode.
                    LoginUser loginUser = db.getUser(user.cusLogin.mobile);
                    // The row holds the decoded mobile; updateUser decodes the server's form itself.
                    db.updateUser(new LoginUser(user.cusLogin.mobile, loginUser.handPwd, loginUser.isSet));
                    if (loginUser.isSet.equals("0")) {
                        if (actionType == FROM_LOGIN) {
                            SetPasswordActivity.actionStart(this, SetPasswordActivity.FROM_LOGIN);
                        } else if (actionType == FROM_FORGET) {
                            SetPasswordActivity.actionStart(this, SetPasswordActivity.FROM_FORGET);
                        } else {
                            SetPasswordActivity.actionStart(this, SetPasswordActivity.FROM_SETTING);
                        }
                    } else {
                        AppDataManager.putGestureCode(loginUser.handPwd);
                    }
                }

                // finish runs on every success path, after any SetPasswordActivity start, so that
                // screen takes this one's place.
                finish();

                // cusNumber is read through UserDataManager.getUserInfo, after setUserInfo above.
                UserService.registerPushAlias(this, UserDataManager.getUserInfo().cusNumber);
            } else if (user.loginCount > 2 && user.loginCount <= 6) {
                yzmLayout.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                useYzm = true;
                if (user.loginCount > 3) {
                    toast.toastShow("密码与手机号不匹配，您还有" + (7 - user.loginCount) + "次机会");
                } else {
                    toast.toastShow(user.message);
                }
            } else if (user.loginCount > 6) {
                // Above 6 the account is reported locked, and the dialog's button opens
                // FindPasswordActivity1.
                AlertDialogFragment.create(
                        dialogFragment -> {
                            Intent intent = new Intent(this, FindPasswordActivity1.class);
                            startActivity(intent);
                        },
                        null)
                        .setContent("您的账号因连续输入错误次数过多被锁定,请两个小时后再试或找回密码")
                        .setEnsureButtonText("找回密码")
                        .show(this);
            } else {
                // Counts of 2 or less only show the server message.
                toast.toastShow(user.message);
            }
            dismissDialog();
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Every error shows the same timeout toast, whatever the Throwable is.
                ToastUtil.showShort("请求超时");
                dismissDialog();
            }
        });
    }

    /**
     * combineLatest emits only after both fields have produced an event, then re-evaluates on each
     * change; the login button is enabled only while both texts have length above zero.
     */
    private void setupSubmitButton() {
        Subscription subscription = Observable.combineLatest(
                RxTextView.afterTextChangeEvents(mPhone),
                RxTextView.afterTextChangeEvents(mPhonepwd),
                (event1, event2) -> {
                    return event1.editable().length() > 0 && event2.editable().length() > 0;
                }
        ).subscribe(RxView.enabled(mLoginButton));

        // Stored in the mCompositeSubscription inherited from BaseActivity.
        mCompositeSubscription.add(subscription);

    }
}

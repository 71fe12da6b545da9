/*
 * Runs a two-page phone registration screen. Page one takes a phone number and password; its next
 * button is enabled only while both fields are non-empty. Pressing next validates both fields,
 * switches to page two and requests a verification code. Page two submits phone, password, code
 * and invite code through LoginService. ifInTwoPage tracks which page is visible for the close
 * button and the back key. count records finished code requests and is passed to the resend timer.
 */
package com.zallalio.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.LoginService;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.TimerUtil;
import com.zallalio.app.utils.VerifyUtil;
import com.common.base.BaseActivity;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.Observable;
import rx.Subscription;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.code_button)
    TextView mCodeButton;
    @Bind(R.id.phone_edit)
    EditTextCleanable mPhoneEdit;
    @Bind(R.id.submit)
    TextView mSubmitButton;
    @Bind(R.id.code_edit)
    EditTextCleanable mCodeEdit;
    @Bind(R.id.phone_pwd)
    EditTextCleanable mPassword;
    @Bind(R.id.invite_edit)
    EditTextCleanable mInviteEdit;
    @Bind(R.id.yzm_tishi)
    TextView yamTishi;
    @Bind(R.id.fist_page)
    LinearLayout fistPage;
    @Bind(R.id.next_page)
    LinearLayout nextPage;
    @Bind(R.id.next_step_button)
    TextView mNextButton;
    @Bind(R.id.close_button)
    TextView mCloseButton;
    @Bind(R.id.negotiate)
    TextView mNegotiate;
    @Bind(R.id.switch_btn)
    ImageView mSwitchBtn;
    @Bind(R.id.line2)
    View mLine2;
    /**
     * Created in initView with the code button. It is started after each successful code request
     * and cancelled in onDestroy.
     */
    private TimerUtil mTimer;
    /**
     * True while the password is shown as plain text. Only the switch button flips it.
     */
    boolean ifSwitch = false;
    /**
     * Read inside the combine function of setupSubmitButton each time either field changes.
     * Changing this flag alone does not recompute the next button's state.
     */
    boolean isSelected = true;
    /**
     * Counts finished code requests, whether they succeeded or failed. It is incremented after the
     * timer is started, so the first successful request passes 0 to myStart and a second one
     * passes 1.
     */
    int count = 0;
    /**
     * True while page two is visible. When it is set, the close button and the back key return to
     * page one instead of finishing the activity.
     */
    boolean ifInTwoPage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        // The timer receives the code button and this activity along with 60L, so it can act on
        // that button while running.
        mTimer = new TimerUtil(60L, mCodeButton, RegisterActivity.this);
        // Resending from page two checks the phone number first. An invalid number only shows a
        // hint and sends no request.
        RxView.clicks(mCodeButton).subscribe(o -> {
            if (!VerifyUtil.verifyPhoneNumber(mPhoneEdit.getText().toString())) {
                ToastUtil.showShort(R.string.verify_phone_number_hint);
            } else {
                if (count > 2) {
                    getValidCode();
                } else {
                    getValidCode();

                }
            }
        });
        // Checks the phone number before the password, so only the first failing check's hint is
        // shown. Only when both pass is page two shown and a code requested right away.
        RxxView.clicks(mNextButton).subscribe(view -> {
            if (!VerifyUtil.verifyPhoneNumber(mPhoneEdit.getText().toString())) {
                ToastUtil.showShort(R.string.verify_phone_number_hint);
            } else if (!VerifyUtil.verifyPassword(mPassword.getText().toString())) {
                ToastUtil.showShort(R.string.verify_password_hint);
            } else {
                fistPage.setVisibility(View.GONE);
                nextPage.setVisibility(View.VISIBLE);
                ifInTwoPage = true;
                getValidCode();
            }

        });

        // Only the length of the code is checked. For example, a five-character entry shows a
        // toast, while six or more characters go to submitRegister.
        RxView.clicks(mSubmitButton).subscribe(o -> {
            if (mCodeEdit.getText().toString().length() < 6) {
                ToastUtil.showShort("请输入正确的验证码");
            } else {
                submitRegister();
            }
        });

        // Toggles between masked and plain-text display of the password. It keeps ifSwitch and the
        // button's selected state in step with the transformation applied.
        RxxView.clicks(mSwitchBtn).subscribe(view -> {
            if (ifSwitch) {
                ifSwitch = false;
                mSwitchBtn.setSelected(false);
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Moves the cursor to the end of the password after the display mode changes.
                mPassword.setSelection(mPassword.getText().length());
            } else {
                ifSwitch = true;
                mSwitchBtn.setSelected(true);
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPassword.setSelection(mPassword.getText().length());
            }
        });
        RxxView.clicks(mNegotiate)
                .subscribe(textView -> {
                    WebActivity.actionStart(RegisterActivity.this, Constants.URL.ZHUCEXIEYI);
                });
        // Wires the enabled state of the next button to the phone and password fields.
        setupSubmitButton();
    }

    @Override
    protected void fetchData() {
    }

    /**
     * Sends the four field texts as entered. The server's message is shown for every response, but
     * the activity finishes only when success is true. The dialog is dismissed on both the result
     * and the error path, and any error shows one fixed toast.
     */
    public void submitRegister() {
        showDialog();
        LoginService.register(
                mPhoneEdit.getText().toString(), mPassword.getText().toString(), mCodeEdit.getText().toString(), mInviteEdit.getText().toString())
                .subscribe(result -> {
                    ToastUtil.showShort(result.message);
                    if (result.success) {
                        finish();
                    }
                    dismissDialog();
                }, throwable -> {
                    ToastUtil.showShort("请求超时");
                    dismissDialog();
                });

    }

    /**
     * Requests a REGISTER-type code for the current phone text. On success the timer starts with
     * the current count; on failure the server message is shown. count grows on every outcome,
     * including errors, so two failed requests leave it at 2.
     */
    public void getValidCode() {
        showDialog();
        LoginService.getValidCode(mPhoneEdit.getText().toString(), LoginService.VALIDATE_CODE_TYPE.REGISTER)
                .subscribe(result -> {
                    if (result.success) {
                        mTimer.myStart(count);
                    } else {
                        ToastUtil.showShort(result.message);
                    }
                    count++;
                    dismissDialog();
                }, throwable -> {
                    ToastUtil.showShort("请求超时");
                    count++;
                    dismissDialog();
                });
    }

    /**
     * Follows the same flow as getValidCode but calls LoginService.getYYValidCode. It shares the
     * same timer and count, so both kinds of request add to one counter.
     */
    public void getYYValidCode() {
        showDialog();
        LoginService.getYYValidCode(mPhoneEdit.getText().toString(), LoginService.VALIDATE_CODE_TYPE.REGISTER)
                .subscribe(result -> {
                    if (result.success) {
                        mTimer.myStart(count);
                    } else {
                        ToastUtil.showShort(result.message);
                    }
                    dismissDialog();
                    count++;
                }, throwable -> {
                    ToastUtil.showShort("请求超时");
                    dismissDialog();
                    count++;
                });
    }

    /**
     * The close button steps back from page two to page one. From page one it finishes the
     * activity, the same rule onKeyDown applies to the back key.
     */
    private void setupNavigationBar() {
        RxxView.clicks(mCloseButton).subscribe(view -> {
            if (ifInTwoPage) {
                fistPage.setVisibility(View.VISIBLE);
                nextPage.setVisibility(View.GONE);
                ifInTwoPage = false;
            } else {
                finish();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer created in initView, so it no longer acts on the code button after
        // destruction.
        mTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Only the ACTION_DOWN of the back key is handled here. Every other key goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ifInTwoPage) {
                fistPage.setVisibility(View.VISIBLE);
                nextPage.setVisibility(View.GONE);
                ifInTwoPage = false;
            } else {
                finish();
            }
            // Returning true consumes the back key, so the base class does not also handle it
            // after the page switch.
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    private void setupSubmitButton() {
        Observable<TextViewAfterTextChangeEvent> phoneObservable = RxTextView.afterTextChangeEvents(mPhoneEdit);
        Observable<TextViewAfterTextChangeEvent> pwdObservable = RxTextView.afterTextChangeEvents(mPassword);
        // combineLatest emits only after both fields have produced an event. RxTextView emits the
        // current text on subscribe, so the button state is set at once. For example, phone "138"
        // with an empty password gives false and disables next.
        Subscription subscription = Observable.combineLatest(phoneObservable, pwdObservable, (phoneEvent, pwdEvent) -> {
            return (phoneEvent.editable().length() > 0
                    && pwdEvent.editable().length() > 0
                    && isSelected);
        })
                .subscribe(RxView.enabled(mNextButton));
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through RegisterActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}

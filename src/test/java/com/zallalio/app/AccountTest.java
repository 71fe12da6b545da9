/*
 * Robolectric tests that drive the account screens the way a user would: typing into fields,
 * tapping views, drawing gestures and answering dialogs, with a stub server behind them. Each test
 * checks the toasts shown, the intents started, which screens finish and the stored login and
 * gesture state. Started intents are taken one at a time, so a null next intent shows that nothing
 * else was launched. The helpers at the end build activity controllers, fake time spent in the
 * background by moving a screen's recorded stop time back through reflection, send touch events to
 * the gesture pad and find dialogs, popups and views by their text.
 */
package com.zallalio.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.base.BaseActivity;
import com.common.component.switchbuton.SwitchButton;
import com.common.utils.VerifyCodeUtil;
import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.ui.activities.ChangePwdActivity;
import com.zallalio.app.ui.activities.FindPasswordActivity1;
import com.zallalio.app.ui.activities.FindPasswordActivity2;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.activities.MainTabActivity;
import com.zallalio.app.ui.activities.RegisterActivity;
import com.zallalio.app.ui.activities.SettingActivity;
import com.zallalio.app.ui.activities.UserActivity;
import com.zallalio.app.ui.activities.UserSetActivity;
import com.zallalio.app.ui.activities.WebActivity;
import com.zallalio.app.ui.lock.LocusPassWordView;
import com.zallalio.app.ui.lock.LockLoginActivity;
import com.zallalio.app.ui.lock.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4-J9, J13, J14: session check, register, log in, passwords, log out and the gesture lock. */
public class AccountTest extends AppTest {

    /**
     * Two accounts that share one password; their numbers show as 138****0001 and 138****0002 once
     * masked.
     */
    private static final String ONE = "13800000001";
    private static final String TWO = "13800000002";
    private static final String PWD = "abc12345";

    // ------------------------------------------------------------------ J4 session check

    /** J4: a resumed screen asks the server; a replaced session gets the relogin dialog, which logs out. */
    @Test
    public void replacedSessionAsksToLogInAgain() {
        logIn(ONE, PWD);
        MainTabActivity tabs = openApp();
        // The sessions end after the tabs are open, so the check runs when the user tab resumes.
        StubServer.invalidateSessions();
        UserActivity user = tab(tabs, 2);
        DialogFragment dialog = waitForAlert(user);
        assertEquals("需重新登录", text(dialog.getView(), R.id.title_text));
        click(dialog.getView().findViewById(R.id.single_button));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The -1 default makes a missing extra fail this check.
        assertEquals(LoginActivity.FROM_OTHER, login.getIntExtra("login_type", -1));
        assertFalse(UserDataManager.isLogin());
    }

    /** J4: the lock comes back only after more than two minutes with the whole app in the background. */
    @Test
    public void gestureRelocksAfterTwoMinutesInTheBackground() throws Exception {
        logIn(ONE, PWD);
        // Storing a code directly skips drawing one, so the lock has a gesture to ask for.
        AppDataManager.putGestureCode("0,1,2,5");
        ActivityController<MainTabActivity> tabs = openTabs();

        // Covered by one of its own screens: the app stays in the foreground.
        tabs.pause().stop().restart().resume();
        // Runs the work posted to the main looper, so a launch queued by the resume would show
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A short stay in the background.
        inBackground(tabs, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 121 000 ms is just over the two minutes (120 000 ms), so this stay brings the lock back.
        inBackground(tabs, 121_000);
        Intent lock = nextStarted();
        assertEquals(LockLoginActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("back", lock.getStringExtra("from"));
        LockLoginActivity unlock = start(lock);
        draw(unlock, 0, 1, 2, 5);
        // The right pattern finishes the lock screen and starts no other screen.
        assertTrue(unlock.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // On the more tab, as on the others, the shell alone opens the lock.
        click(tabs.get().getTabWidget().getChildAt(3));
        inBackground(tabs, 121_000);
        assertEquals("back", nextStarted().getStringExtra("from"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Any other screen does the same through BaseActivity; the lock screen itself does not.
        ActivityController<SettingActivity> settings = controller(
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        inBackground(settings, 121_000);
        assertEquals("back", nextStarted().getStringExtra("from"));
        // Built from the same lock intent: staying in the background from the lock screen itself
        // must start nothing.
        ActivityController<LockLoginActivity> locked = controller(lock);
        inBackground(locked, 121_000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ J5 register

    /** J5: register with the SMS code and an invite code from the login screen; the new user can log in. */
    @Test
    public void registerWithSmsCodeAndInviteCode() {
        MainTabActivity tabs = openApp();
        click(tabs.getTabWidget().getChildAt(2));
        LoginActivity login = follow();
        click(login.findViewById(R.id.register));
        RegisterActivity register = follow();

        click(register.findViewById(R.id.negotiate));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the path is checked, so the server address may vary.
        assertTrue(web.getStringExtra("url").endsWith("/html/RegistrationProtocol.html"));

        type(register.findViewById(R.id.phone_edit), "13800000009");
        // Too weak a password is refused on the screen: a toast, and the second page stays hidden.
        type(register.findViewById(R.id.phone_pwd), "abc");
        click(register.findViewById(R.id.next_step_button));
        assertEquals(register.getString(R.string.verify_password_hint), toast());
        assertEquals(View.GONE, register.findViewById(R.id.next_page).getVisibility());

        type(register.findViewById(R.id.phone_pwd), "pass1234");
        type(register.findViewById(R.id.invite_edit), ONE);
        // Moves the clock on 600 ms before the next tap on the same button, as the reset test does
        // between its taps.
        SystemClock.sleep(600);
        click(register.findViewById(R.id.next_step_button));
        assertEquals(View.VISIBLE, register.findViewById(R.id.next_page).getVisibility());
        // Polls until the stub server has recorded a code sent to this number.
        waitUntil("the SMS code", () -> StubServer.lastSmsCode("13800000009") != null);
        String code = StubServer.lastSmsCode("13800000009");

        // Five digits are refused at once on the screen, so the toast is read without waiting.
        type(register.findViewById(R.id.code_edit), "12345");
        click(register.findViewById(R.id.submit));
        assertEquals("请输入正确的验证码", toast());
        // Picks a six-digit code sure to differ from the real one: "111111" if the real one is
        // "000000", else "000000"; this refusal comes from the server, hence the wait.
        type(register.findViewById(R.id.code_edit), code.equals("000000") ? "111111" : "000000");
        click(register.findViewById(R.id.submit));
        waitUntil("the refusal", () -> "验证码错误或已失效".equals(toast()));
        type(register.findViewById(R.id.code_edit), code);
        click(register.findViewById(R.id.submit));
        waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功", toast());

        // A new user has no gesture, so the login leads to gesture setup.
        assertEquals(SetPasswordActivity.class.getName(),
                logIn("13800000009", "pass1234").getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J6 log in

    /** J6: a new user goes to gesture setup; a known one gets the saved gesture back; the last user's phone shows masked. */
    @Test
    public void logInSetsUpOrRestoresTheGesture() {
        Intent next = logIn(ONE, PWD);
        // Getting 0, the default, would mean the extra is missing.
        assertEquals(SetPasswordActivity.FROM_LOGIN, next.getIntExtra("whereFrom", 0));
        SetPasswordActivity set = start(next);
        // Drawn twice: once to set the pattern, once to confirm it.
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        UserDataManager.exit();
        // Logging out turns the gesture off.
        assertFalse(AppDataManager.isGestureEnable());

        // The stored phone is shown masked and used as it is.
        LoginActivity login = start(LoginActivity.class);
        // The phone is not typed: the login uses the stored number behind the masked text.
        assertEquals("138****0001", text(login, R.id.phone_edit));
        type(login.findViewById(R.id.pwd_edit), PWD);
        click(login.findViewById(R.id.login));
        waitUntil("the login", login::isFinishing);
        assertEquals("登录成功", toast());
        // The gesture saved before logging out is back, and no setup screen is started.
        assertEquals("0,1,2,5", AppDataManager.getGestureCode());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        UserDataManager.exit();

        // Setup skipped from the login: the tabs open without a gesture.
        SetPasswordActivity skipped = start(logIn(TWO, PWD));
        // Skips the setup; the tabs are still opened.
        click(skipped.findViewById(R.id.lock_cancel));
        assertTrue(skipped.isFinishing());
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(AppDataManager.isGestureEnable());
        UserDataManager.exit();
        LoginActivity again = start(LoginActivity.class);
        assertEquals("138****0002", text(again, R.id.phone_edit));
        // Typing replaces the masked number, so a different user logs in.
        type(again.findViewById(R.id.phone_edit), ONE);
        type(again.findViewById(R.id.pwd_edit), PWD);
        click(again.findViewById(R.id.login));
        waitUntil("the login", again::isFinishing);
        UserDataManager.exit();
        // The user who logged in last is the one offered next time.
        assertEquals("138****0001", text(start(LoginActivity.class), R.id.phone_edit));
    }

    /** J6: bad phone, then failures: captcha row from the third, lock-out dialog after the seventh. */
    @Test
    public void failedLogInsAskForTheCaptchaThenLockOut() {
        LoginActivity login = start(LoginActivity.class);
        // Seven digits is no phone number; refused on the screen before any request.
        type(login.findViewById(R.id.phone_edit), "1380000");
        type(login.findViewById(R.id.pwd_edit), "wrong123");
        click(login.findViewById(R.id.login));
        assertEquals(login.getString(R.string.verify_phone_number_hint), toast());

        type(login.findViewById(R.id.phone_edit), ONE);
        View captcha = login.findViewById(R.id.yzm);
        assertEquals(View.GONE, captcha.getVisibility());
        // The first two failures keep the captcha row hidden; the third shows it.
        for (int fail = 1; fail <= 2; fail++) {
            failedLogIn(login);
            assertEquals(View.GONE, captcha.getVisibility());
        }
        assertEquals("密码与手机号不匹配", toast());
        failedLogIn(login);
        assertEquals(View.VISIBLE, captcha.getVisibility());

        // Counted before the tap, to prove a wrong captcha gives exactly one toast by the time the
        // tap returns.
        int shown = ShadowToast.shownToastCount();
        type(login.findViewById(R.id.yzm_edit), "no");
        click(login.findViewById(R.id.login));
        assertEquals("验证码错误!", toast());
        assertEquals(shown + 1, ShadowToast.shownToastCount());

        // The captcha is typed in upper case; the login then reaches the server and fails on the
        // password.
        type(login.findViewById(R.id.yzm_edit), VerifyCodeUtil.getInstance().getCode().toUpperCase());
        failedLogIn(login);
        // The fourth failure leaves three more tries; the fifth and sixth use two, and the seventh
        // tap brings the lock-out dialog instead of a toast.
        assertEquals("密码与手机号不匹配，您还有3次机会", toast());
        failedLogIn(login);
        failedLogIn(login);
        click(login.findViewById(R.id.login));
        DialogFragment dialog = waitForAlert(login);
        assertEquals("您的账号因连续输入错误次数过多被锁定,请两个小时后再试或找回密码",
                text(dialog.getView(), R.id.content_text));
        click(dialog.getView().findViewById(R.id.ensure_button));
        assertEquals(FindPasswordActivity1.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Waits for any new toast rather than a given text; the count is read before the tap so an
     * older toast cannot end the wait.
     */
    private static void failedLogIn(LoginActivity login) {
        int shown = ShadowToast.shownToastCount();
        click(login.findViewById(R.id.login));
        waitUntil("the refusal", () -> ShadowToast.shownToastCount() > shown);
    }

    // ------------------------------------------------------------------ J7 reset the login password

    /** J7: forgot password: image captcha, SMS to the phone, new password; the old one no longer works. */
    @Test
    public void resetTheLoginPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.forget));
        FindPasswordActivity1 first = follow();
        type(first.findViewById(R.id.yzm_edit), "no");
        click(first.findViewById(R.id.next_step_button));
        assertEquals("验证码错误！", toast());
        type(first.findViewById(R.id.yzm_edit), VerifyCodeUtil.getInstance().getCode());
        type(first.findViewById(R.id.phone), "13800000099");
        click(first.findViewById(R.id.next_step_button));
        // The second step opens even for an unregistered number; the server then refuses and sends
        // no SMS.
        FindPasswordActivity2 unknown = follow();
        waitUntil("the refusal", () -> "该手机号未注册".equals(toast()));
        assertNull(StubServer.lastSmsCode("13800000099"));
        // Back to the first step to try a registered number.
        unknown.onBackPressed();

        type(first.findViewById(R.id.phone), TWO);
        click(first.findViewById(R.id.next_step_button));
        FindPasswordActivity2 second = follow();
        waitUntil("the SMS code", () -> StubServer.lastSmsCode(TWO) != null);
        type(second.findViewById(R.id.password2), "abc");
        click(second.findViewById(R.id.next_step_button));
        assertEquals(second.getString(R.string.verify_password_hint), toast());
        assertFalse(second.isFinishing());
        // Moves the clock on 600 ms before tapping the same button again.
        SystemClock.sleep(600);
        type(second.findViewById(R.id.password2), "newpass99");
        type(second.findViewById(R.id.code_edit), "000000");
        click(second.findViewById(R.id.next_step_button));
        waitUntil("the wrong code's refusal", () -> "验证码错误或已失效".equals(toast()));
        assertFalse(second.isFinishing());
        SystemClock.sleep(600);
        type(second.findViewById(R.id.code_edit), StubServer.lastSmsCode(TWO));
        click(second.findViewById(R.id.next_step_button));
        waitUntil("the reset", second::isFinishing);
        assertEquals("密码重置成功,请重新登录", toast());
        // A successful reset also finishes the first step.
        assertTrue(first.isFinishing());

        LoginActivity old = start(LoginActivity.class);
        type(old.findViewById(R.id.phone_edit), TWO);
        type(old.findViewById(R.id.pwd_edit), PWD);
        // The old password now fails.
        failedLogIn(old);
        assertEquals("密码与手机号不匹配", toast());
        assertEquals(SetPasswordActivity.class.getName(), logIn(TWO, "newpass99").getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J8 change the login password

    /** J8: change the login password from the settings, then log in again with the new one. */
    @Test
    public void changeTheLoginPasswordThenLogInAgain() {
        logIn(ONE, PWD);
        SettingActivity settings = openSettings().get();
        click(settings.findViewById(R.id.login_pwd));
        ChangePwdActivity change = follow();
        type(change.findViewById(R.id.pwd_old), "wrongold1");
        type(change.findViewById(R.id.pwd_new), "newpass88");
        type(change.findViewById(R.id.pwd_new2), "newpass89");
        // Mismatched new passwords are refused on the screen, before any request.
        click(change.findViewById(R.id.submit));
        assertEquals("两次密码不一致！", toast());
        type(change.findViewById(R.id.pwd_new2), "newpass88");
        click(change.findViewById(R.id.submit));
        waitUntil("the refusal", () -> "原登录密码错误".equals(toast()));

        type(change.findViewById(R.id.pwd_old), PWD);
        click(change.findViewById(R.id.submit));
        // The success message comes as the tagged alert fragment, found by waitForAlert.
        DialogFragment dialog = waitForAlert(change);
        assertEquals("密码修改成功,请重新登录!", text(dialog.getView(), R.id.title_text));
        click(dialog.getView().findViewById(R.id.single_button));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserDataManager.isLogin());
        assertTrue(change.isFinishing());
        // Both the change screen and the settings behind it finish.
        assertTrue(settings.isFinishing());
        assertEquals(SetPasswordActivity.class.getName(), logIn(ONE, "newpass88").getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J9 log out

    /** J9: log out from the security centre, and "login other" from the lock screen. */
    @Test
    public void logOutFromTheSecurityCentreAndTheLockScreen() {
        logIn(ONE, PWD);
        AppDataManager.putGestureCode("0,1,2,5");
        ActivityController<MainTabActivity> tabs = openTabs();
        UserActivity user = tab(tabs.get(), 2);
        click(user.findViewById(R.id.nav_left_button));
        // The pause here and the resume further on bracket the stay on the security centre; after
        // the resume the shell is expected on its first tab.
        tabs.pause();
        UserSetActivity security = follow();
        // As its user would, once the screen's own fetch is in: its answer saves the user again.
        waitUntil("the card row", () -> text(security, R.id.bank_card).length() > 0);
        click(security.findViewById(R.id.logout));
        // The logout confirmation is a plain Dialog, not the alert fragment, so it is found among
        // the shown dialogs by its button text.
        click(withText(dialogWithText("确定").getWindow().getDecorView(), "确定"));
        assertTrue(security.isFinishing());
        assertFalse(UserDataManager.isLogin());
        // Logging out also turns the gesture off.
        assertFalse(AppDataManager.isGestureEnable());
        tabs.resume();
        assertEquals(0, tabs.get().getTabHost().getCurrentTab());

        logIn(ONE, PWD);
        AppDataManager.putGestureCode("0,1,2,5");
        // With a user logged in and a gesture stored, the launch opens the lock screen.
        LockLoginActivity lock = launch();
        click(withText(lock.getWindow().getDecorView(), "切换账号登录"));
        assertTrue(lock.isFinishing());
        assertFalse(UserDataManager.isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J13 gesture set, modify, disable

    /** J13: the settings switch sets a gesture (drawn twice), the modify row changes it, the switch turns it off. */
    @Test
    public void setModifyAndDisableTheGesture() {
        logIn(ONE, PWD);
        ActivityController<SettingActivity> controller = openSettings();
        SettingActivity settings = controller.get();
        SwitchButton toggle = settings.findViewById(R.id.switch_view);
        // With no gesture yet, the switch is off and the row offers setup.
        assertFalse(toggle.isOpened());
        assertEquals("去设置", text(settings, R.id.ssPwd));

        click(toggle);
        controller.pause();
        SetPasswordActivity set = follow();
        assertEquals(SetPasswordActivity.FROM_SETTING, set.getIntent().getIntExtra("whereFrom", 0));
        // Two dots are too few; the screen asks for at least four.
        draw(set, 0, 1);
        assertEquals("至少连接四个点", text(set, R.id.lock_title));
        draw(set, 0, 1, 2, 5);
        assertEquals("再次绘制新手势密码", text(set, R.id.lock_title));
        // A second drawing that differs is refused; drawing the first pattern again then completes
        // the setup.
        draw(set, 0, 1, 2, 4);
        assertEquals("与上次绘制不一致，请再次绘制", text(set, R.id.lock_title));
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        controller.resume();
        assertTrue(toggle.isOpened());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.shoushi_pwd).getVisibility());
        assertEquals("修改", text(settings, R.id.ssPwd));

        click(settings.findViewById(R.id.shoushi_pwd));
        controller.pause();
        SetPasswordActivity modify = follow();
        assertEquals("修改手势密码", text(modify, R.id.title_name));
        assertEquals("请输入旧手势密码", text(modify, R.id.lock_title));
        // A wrong old pattern is refused before any new one is asked for.
        draw(modify, 1, 4, 7, 8);
        assertEquals("旧手势密码错误，请重新输入", text(modify, R.id.lock_title));
        draw(modify, 0, 1, 2, 5);
        assertEquals("请输入新手势密码", text(modify, R.id.lock_title));
        draw(modify, 1, 4, 7, 8);
        draw(modify, 1, 4, 7, 8);
        assertTrue(modify.isFinishing());
        // The stored code lists the dots in drawing order, joined by commas.
        assertEquals("1,4,7,8", AppDataManager.getGestureCode());
        controller.resume();

        click(toggle);
        assertFalse(toggle.isOpened());
        // Switching off disables the gesture and hides the modify row at once.
        assertFalse(AppDataManager.isGestureEnable());
        assertEquals(View.GONE, settings.findViewById(R.id.shoushi_pwd).getVisibility());
        // Turned off, it is not restored at the next login: the gesture is set up again.
        UserDataManager.exit();
        // Once disabled, the gesture is not restored at login, so setup opens again.
        assertEquals(SetPasswordActivity.class.getName(), logIn(ONE, PWD).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J14 gesture unlock

    /** J14: the start asks for the gesture; a wrong one costs a try; a forgotten one is reset with the login password. */
    @Test
    public void unlockWithTheGestureOrResetAForgottenOne() {
        openApp();
        SetPasswordActivity set = start(logIn(ONE, PWD));
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);

        LockLoginActivity lock = launch();
        // The lock screen shows the logged-in user's phone masked.
        assertEquals("138****0001", text(lock, R.id.mobile));
        draw(lock, 0, 3, 6, 7);
        // One wrong pattern costs one of five tries.
        assertEquals("密码错误，还可以输入4次", text(lock, R.id.lock_title));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lock_title).getVisibility());
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());

        LockLoginActivity forgot = launch();
        click(withText(forgot.getWindow().getDecorView(), "忘记手势密码"));
        // The popup is read from the screen's private field.
        View popup = popup(forgot).getContentView();
        // An empty password is refused on the popup before any request.
        click(popup.findViewById(R.id.submit));
        assertEquals("请输入密码!", toast());
        type(popup.findViewById(R.id.pwd), "wrong123");
        click(popup.findViewById(R.id.submit));
        waitUntil("the refusal", () -> "登录密码错误".equals(toast()));
        type(popup.findViewById(R.id.pwd), PWD);
        click(popup.findViewById(R.id.submit));
        waitUntil("the check", forgot::isFinishing);
        // Confirming the login password turns the old gesture off before a new one is set.
        assertFalse(AppDataManager.isGestureEnable());
        SetPasswordActivity reset = follow();
        assertEquals(SetPasswordActivity.FROM_FORGET, reset.getIntent().getIntExtra("whereFrom", 0));
        // A forced reset hides the cancel button, so the setup cannot be skipped.
        assertEquals(View.GONE, reset.findViewById(R.id.lock_cancel).getVisibility());
        draw(reset, 1, 4, 7, 8);
        draw(reset, 1, 4, 7, 8);
        assertEquals("1,4,7,8", AppDataManager.getGestureCode());
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J14: five wrong or too short patterns end the session; the next login sets a new gesture. */
    @Test
    public void fiveFailedGesturesEndTheSession() {
        openApp();
        SetPasswordActivity set = start(logIn(ONE, PWD));
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);

        LockLoginActivity lock = launch();
        // Four wrong patterns count the tries left down from 4 to 1.
        for (int left = 4; left >= 1; left--) {
            draw(lock, 8, 7, 6, 3);
            assertEquals("密码错误，还可以输入" + left + "次", text(lock, R.id.lock_title));
        }
        // A two-dot pattern counts as the fifth failure and ends the session.
        draw(lock, 0, 1);
        assertTrue(lock.isFinishing());
        assertFalse(UserDataManager.isLogin());
        Intent relogin = nextStarted();
        assertEquals(LoginActivity.FROM_FORGET, relogin.getIntExtra("login_type", -1));

        // The relogin screen gets only the password; the phone comes from the stored user.
        LoginActivity login = start(relogin);
        type(login.findViewById(R.id.pwd_edit), PWD);
        click(login.findViewById(R.id.login));
        waitUntil("the login", login::isFinishing);
        Intent next = nextStarted();
        // After this relogin the gesture is set up as after a forgotten one.
        assertEquals(SetPasswordActivity.FROM_FORGET, next.getIntExtra("whereFrom", 0));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the app (guide skipped) and keeps the tab shell's controller, to take it to the background and back. */
    private static ActivityController<MainTabActivity> openTabs() {
        // The first launch shows the guide; skipping it starts the tab shell, which is built from
        // that intent.
        Activity guide = launch();
        click(guide.findViewById(R.id.skip));
        return controller(nextStarted());
    }

    /** User tab, its settings button (security centre), then "密码与安全": the settings screen. */
    private static ActivityController<SettingActivity> openSettings() {
        // Index 2 is the user tab; its left navigation button opens the security centre.
        UserActivity user = tab(openApp(), 2);
        click(user.findViewById(R.id.nav_left_button));
        UserSetActivity security = follow();
        click(security.findViewById(R.id.email_layout));
        return controller(nextStarted());
    }

    /**
     * setup takes the screen through create, start and resume; idling the looper then runs what
     * those steps posted.
     */
    private static <T extends Activity> ActivityController<T> controller(Intent intent) {
        @SuppressWarnings("unchecked")
        ActivityController<T> controller = (ActivityController<T>) Robolectric.buildActivity(
                classOf(intent), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must name its component class explicitly.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turned into an assertion failure so the test fails with the cause.
            throw new AssertionError(e);
        }
    }

    /**
     * Sends the whole app to the background (the host reports its process as no longer in the
     * foreground), stops the screen, and brings it back after the given time; the screen recorded
     * the real time when it stopped, so that time is moved back instead of waiting.
     */
    private static void inBackground(ActivityController<? extends Activity> screen, long millis) throws Exception {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), null);
        // Marked cached while the screen stops, so the stop sees the app out of the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        screen.pause().stop();
        // Set back on the same object before the restart, so the return is seen as the app in the
        // foreground again.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        moveBack(screen.get(), millis);
        // The shell's current tab activity also recorded its own stop time, which must move back
        // too or it would see almost no time pass.
        if (screen.get() instanceof MainTabActivity) {
            // The shell stopped its current tab's activity with it.
            moveBack(((MainTabActivity) screen.get()).getCurrentActivity(), millis);
        }
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void moveBack(Activity stopped, long millis) throws Exception {
        // getDeclaredField finds only fields declared on the named class, so the class that
        // declares time is picked by the screen's type.
        Field time = (stopped instanceof BaseActivity ? BaseActivity.class : MainTabActivity.class)
                .getDeclaredField("time");
        time.setAccessible(true);
        // A zero time would mean the stop never recorded one, so moving it back would prove
        // nothing.
        assertNotEquals(0L, time.getLong(stopped));
        // Subtracting the stay makes the restart measure that much more time than really passed.
        time.setLong(stopped, time.getLong(stopped) - millis);
    }

    /** Draws a pattern on the screen's pad with one finger, dot by dot, as its user would. */
    private static void draw(Activity screen, int... dots) {
        LocusPassWordView pad = screen.findViewById(R.id.locus_password_view);
        // The dots fill a centred 3×3 square; dot n is in column n % 3, row n / 3. With a 300×360
        // pad, cell is 100, left 0, top 30, so dot 5 is hit at (250, 180).
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - cell * 3) / 2;
        float top = (pad.getHeight() - cell * 3) / 2;
        long down = SystemClock.uptimeMillis();
        // dots.length + 1 events: DOWN on the first dot, MOVE to each next one, and UP on the last
        // dot again, which the min index repeats. For 0, 1, 2, 5 that is DOWN 0, MOVE 1, 2, 5, UP
        // 5, 50 ms apart.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 50L, action,
                    left + cell * (dot % 3) + cell / 2, top + cell * (dot / 3) + cell / 2, 0);
            pad.dispatchTouchEvent(event);
            // Returns the event to the pool once the pad has handled it.
            event.recycle();
        }
        // Runs what the pad posted after the pattern ends, so the screen's answer is in place
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment waitForAlert(FragmentActivity screen) {
        DialogFragment[] dialog = new DialogFragment[1];
        // The one-element array lets the lambda hand the found fragment out; a fragment whose view
        // is not yet created does not count, since the tests read its views.
        waitUntil("the dialog", () -> (dialog[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("AlertDialog")) != null && dialog[0].getView() != null);
        return dialog[0];
    }

    private static Dialog dialogWithText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Skips dialogs that are no longer showing.
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        // Fails the test when no showing dialog has the text.
        throw new AssertionError("no dialog shows " + text);
    }

    private static PopupWindow popup(Activity screen) {
        try {
            // Read from the screen's own class, the only place getDeclaredField looks.
            Field field = screen.getClass().getDeclaredField("mPopuWindow");
            field.setAccessible(true);
            PopupWindow popup = (PopupWindow) field.get(screen);
            assertTrue(popup.isShowing());
            return popup;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View withText(View view, String text) {
        // contentEquals compares against any CharSequence, styled text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth first, in child order; the first match is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing in this subtree shows the text.
        return null;
    }


}

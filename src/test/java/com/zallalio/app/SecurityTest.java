/*
 * Robolectric UI tests drive the app's account-security screens through helpers inherited from
 * AppTest. They cover the pay password, real-name check, security centre, mobile and e-mail
 * changes, and the amount eye. Each test logs in one of two stub users by phone. The asserts show
 * that 13800000001 has a pay password, a real name and a card, and that 13800000002 has none. The
 * private helpers reach screens in a fixed chain: the user tab leads to the security centre, which
 * leads to settings. SMS codes are read back from StubServer per number, and taps that repeat on
 * the same view are separated by pause().
 */
package com.zallalio.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.component.navigationbar.NavigationBar;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.NetInterface;
import com.zallalio.app.network.net.service.BaseService;
import com.zallalio.app.ui.activities.BankCardDetailActivity;
import com.zallalio.app.ui.activities.BankCardListActivity;
import com.zallalio.app.ui.activities.ChangeEmailActivity;
import com.zallalio.app.ui.activities.ChangeMobileActivity;
import com.zallalio.app.ui.activities.ChangeMobileActivity2;
import com.zallalio.app.ui.activities.ChangeMobileActivity3;
import com.zallalio.app.ui.activities.ChangePayPwdActivity;
import com.zallalio.app.ui.activities.FindPayPwdActivity;
import com.zallalio.app.ui.activities.FindPayPwdActivity2;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.activities.RealNameActivity;
import com.zallalio.app.ui.activities.RealNameActivity2;
import com.zallalio.app.ui.activities.SetEmailActivity;
import com.zallalio.app.ui.activities.SetPayPwdActivity;
import com.zallalio.app.ui.activities.SettingActivity;
import com.zallalio.app.ui.activities.UserActivity;
import com.zallalio.app.ui.activities.UserSetActivity;
import com.zallalio.app.ui.lock.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10-J12, J15-J19: pay password, real name, security centre, mobile, e-mail and the amounts' eye. */
public class SecurityTest extends AppTest {

    /**
     * The login password both stub users accept; the e-mail tests type it into the password check,
     * and changeMobile logs the new number in with it.
     */
    private static final String PASSWORD = "abc12345";


    /** The security centre, opened from the user tab's settings button. */
    private static UserSetActivity securityCentre(String phone) {
        click(userTab(phone).findViewById(R.id.nav_left_button));
        UserSetActivity centre = follow();
        // The card row is filled only after the screen's account data arrives, so waiting on it
        // keeps callers' text asserts from reading an unfilled layout.
        waitUntil("the card row", () -> text(centre, R.id.bank_card).length() > 0);
        return centre;
    }

    /** The settings screen, opened from the security centre's password row. */
    private static SettingActivity settings(String phone) {
        click(securityCentre(phone).findViewById(R.id.email_layout));
        // follow() is generic, so its result is cast to the declared return type here; if the row
        // starts a different activity, this line fails with a ClassCastException.
        return follow();
    }


    /** Taps the item of the open action sheet that reads so. */
    private static void sheetItem(String label) {
        // The sheet must be the most recently shown dialog; an older dialog shown later would be
        // searched instead.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = sheet.findViewById(R.id.view_sheet_items);
        // Only direct children are scanned, non-TextView children are skipped, and the first
        // exact, untrimmed label match is tapped.
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && label.equals(((TextView) item).getText().toString())) {
                click(item);
                return;
            }
        }
        // A missing label fails the test with its name instead of silently tapping nothing.
        throw new AssertionError("no sheet item " + label);
    }

    /** Waits for the activity's alert, checks its title and taps its single button. */
    private static void confirmAlert(FragmentActivity activity, String title) {
        // A one-element array lets the lambda store the fragment it found, since it cannot assign
        // a local; it holds the result of the last poll.
        DialogFragment[] alert = new DialogFragment[1];
        waitUntil("the alert", () -> (alert[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AlertDialog")) != null && alert[0].getView() != null);
        // The title must match exactly, including punctuation.
        assertEquals(title, ((TextView) alert[0].getView().findViewById(R.id.title_text)).getText().toString());
        click(alert[0].getView().findViewById(R.id.single_button));
    }

    /** Waits out RxxView's 500 ms guard (on the host's uptime clock) before the same view is tapped again. */
    private static void pause() {
        // 600 ms leaves 100 ms of margin over the guard; idleFor advances the main looper's clock
        // and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void waitToast(String text) {
        // Equality is required, so an unrelated earlier toast keeps the wait going until
        // waitUntil's own limit.
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    /** J10: a user without a pay password sets one from the settings row. */
    @Test
    public void setPayPassword() {
        SettingActivity settings = settings("13800000002");
        // "设置" marks a user without a pay password; user 0001 reads "已设置", and the same row then
        // opens a sheet instead of the form.
        assertEquals("设置", text(settings, R.id.pay_pwd));
        click(settings.findViewById(R.id.pay_pwd_item));
        SetPayPwdActivity set = follow();
        type(set.findViewById(R.id.pay_pwd1), "654321");
        type(set.findViewById(R.id.pay_pwd2), "654321");
        click(set.findViewById(R.id.submit));
        // The screen finishes only after the server answers, so the toast is read once the finish
        // is seen.
        waitUntil("the answer", set::isFinishing);
        assertEquals("交易密码设置成功!", toast());
        // Checks the stored flag, so the local account state changed and not just the screen.
        assertTrue(UserDataManager.isPayPasswordEnable());
    }

    /** J11: the pay password is changed with the old one. */
    @Test
    public void changePayPassword() {
        SettingActivity settings = settings("13800000001");
        assertEquals("已设置", text(settings, R.id.pay_pwd));
        click(settings.findViewById(R.id.pay_pwd_item));
        // With a password already set, the row opens an action sheet that chooses between changing
        // and finding it.
        sheetItem("修改交易密码");
        ChangePayPwdActivity change = follow();
        type(change.findViewById(R.id.pay_pwd1), "123456");
        type(change.findViewById(R.id.pay_pwd2), "654321");
        click(change.findViewById(R.id.submit));
        confirmAlert(change, "交易密码修改成功");
        assertTrue(change.isFinishing());
    }

    /** J12: a forgotten pay password is reset with a code sent to the stored mobile. */
    @Test
    public void findPayPassword() {
        SettingActivity settings = settings("13800000001");
        click(settings.findViewById(R.id.pay_pwd_item));
        sheetItem("找回交易密码");
        FindPayPwdActivity find = follow();
        // The stored mobile is masked in the middle: 13800000001 keeps 138 and 0001, with four
        // stars between them.
        assertEquals("138****0001", text(find, R.id.phone));
        click(find.findViewById(R.id.code_button));
        // The code is sent asynchronously, and the stub server records it per number, so the same
        // call is read again to type it.
        waitUntil("the code", () -> StubServer.lastSmsCode("13800000001") != null);
        type(find.findViewById(R.id.code_edit), StubServer.lastSmsCode("13800000001"));
        type(find.findViewById(R.id.pay_pwd), "654321");
        click(find.findViewById(R.id.next_button));
        confirmAlert(find, "交易密码修改成功");
        assertTrue(find.isFinishing());
        // Success closes settings as well as the find screen.
        assertTrue(settings.isFinishing());
    }

    /** J15: an unverified user gives name and id number, then sees them masked. */
    @Test
    public void realNameAuthentication() {
        UserSetActivity centre = securityCentre("13800000002");
        assertEquals("未认证 >", text(centre, R.id.name));
        click(centre.findViewById(R.id.real_name_layout));
        RealNameActivity real = follow();
        type(real.findViewById(R.id.name_edit), "王小明");
        type(real.findViewById(R.id.ic_edit), "44030119950101002X");
        click(real.findViewById(R.id.submit));
        waitUntil("the answer", real::isFinishing);
        assertEquals("实名认证成功!", toast());
        // The same row is tapped a second time; after a successful check it opens
        // RealNameActivity2 instead of the form.
        pause();
        click(centre.findViewById(R.id.real_name_layout));
        RealNameActivity2 view = follow();
        // The name keeps its first character: 王小明 becomes 王**.
        assertEquals("王**", text(view, R.id.name));
        // The 18-character id shows as 16 characters: the first four and last four are kept, with
        // eight stars between them.
        assertEquals("4403********002X", text(view, R.id.id_card));
    }

    /** J16: the security centre shows the masked name and phone and the first card. */
    @Test
    public void securityCentreShowsStatus() {
        UserSetActivity centre = securityCentre("13800000001");
        assertEquals("张*", text(centre, R.id.name));
        assertEquals("138****0001", text(centre, R.id.phone));
        // A card shows as bank name plus its last four digits in parentheses.
        assertEquals("工商银行(4567)", text(centre, R.id.bank_card));
        click(centre.findViewById(R.id.bank_card_layout));
        // nextStarted only reads the queued intent, so just the target class is checked, not the
        // list screen itself.
        assertEquals(BankCardListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J17: the mobile is changed after codes to the old and the new number, then the user logs in anew. */
    @Test
    public void changeMobile() {
        UserSetActivity centre = securityCentre("13800000001");
        click(centre.findViewById(R.id.phone));
        ChangeMobileActivity first = follow();
        assertEquals("138****0001", text(first, R.id.phone));
        click(first.findViewById(R.id.code_button));
        waitUntil("the code", () -> StubServer.lastSmsCode("13800000001") != null);
        type(first.findViewById(R.id.code_edit), StubServer.lastSmsCode("13800000001"));
        click(first.findViewById(R.id.next_button));
        // After the old number's code, the flow goes straight to ChangeMobileActivity3; the
        // id-number step is started by hand in a later test.
        ChangeMobileActivity3 last = follow();
        assertTrue(first.isFinishing());
        type(last.findViewById(R.id.phone), "13900000009");
        click(last.findViewById(R.id.code_button));
        waitUntil("the code", () -> StubServer.lastSmsCode("13900000009") != null);
        type(last.findViewById(R.id.code_edit), StubServer.lastSmsCode("13900000009"));
        click(last.findViewById(R.id.next_button));
        confirmAlert(last, "手机号修改成功,请重新登录");
        assertTrue(follow() instanceof LoginActivity);
        // Confirming logs the user out as well as opening the login screen.
        assertFalse(UserDataManager.isLogin());
        // The first login with the new number is routed to the lock package's SetPasswordActivity.
        assertEquals(SetPasswordActivity.class.getName(), logIn("13900000009", PASSWORD).getComponent().getClassName());
    }

    /** J18: after the login password is checked, an e-mail address is sent a verification mail. */
    @Test
    public void bindEmail() {
        logIn("13800000002", PASSWORD);
        // The check screen is started directly after logIn instead of being reached through
        // settings.
        ChangeEmailActivity check = start(ChangeEmailActivity.class);
        // The button stays disabled until a password is typed.
        assertFalse(check.findViewById(R.id.summit_button).isEnabled());
        type(check.findViewById(R.id.password_edit), PASSWORD);
        click(check.findViewById(R.id.summit_button));
        SetEmailActivity set = follow();
        type(set.findViewById(R.id.email), "wang@example.com");
        click(set.findViewById(R.id.submit));
        // Sending is asynchronous, so the toast is awaited rather than read at once.
        waitToast("发送成功");
        assertEquals(View.VISIBLE, set.findViewById(R.id.success_layout).getVisibility());
        assertTrue(text(set, R.id.content).contains("wang@example.com"));
    }

    /** J19: the eye hides and shows the amounts, and the choice is kept. */
    @Test
    public void eyeHidesAndShowsAmounts() {
        UserActivity user = userTab("13800000001");
        // The amounts are shown only after the account answer arrives.
        waitUntil("the amounts", () -> text(user, R.id.user_total_amount_text).length() > 0);
        assertEquals(View.VISIBLE, user.findViewById(R.id.user_total_amount_text).getVisibility());
        // close_total takes the amount's place when amounts are hidden.
        assertEquals(View.GONE, user.findViewById(R.id.close_total).getVisibility());
        click(user.findViewById(R.id.control_eye));
        assertEquals(View.GONE, user.findViewById(R.id.user_total_amount_text).getVisibility());
        assertEquals(View.VISIBLE, user.findViewById(R.id.close_total).getVisibility());
        // Reopening the app builds a fresh user tab at index 2, so the hidden state must have been
        // stored, not kept in the old activity.
        UserActivity again = tab(openApp(), 2);
        assertEquals(View.GONE, again.findViewById(R.id.user_total_amount_text).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.close_can_use).getVisibility());
    }

    private static String toastAfter(View button) {
        // Clearing first stops an earlier toast from satisfying the wait; the latest toast is then
        // returned.
        ShadowToast.reset();
        click(button);
        waitUntil("a toast", () -> toast() != null);
        return toast();
    }

    /** J10-J11 rules: the set form checks emptiness, agreement and six digits in turn; a wrong old password changes nothing. */
    @Test
    public void payPasswordFormsCheckTheirFields() {
        logIn("13800000002", PASSWORD);
        SetPayPwdActivity set = start(SetPayPwdActivity.class);
        View submit = set.findViewById(R.id.submit);
        // The set form checks fields in turn: first empty, second empty, mismatch, then six
        // digits. That is why "12345a" in both fields gets past agreement and fails only on
        // format.
        assertEquals("请输入交易密码!", toastAfter(submit));
        type(set.findViewById(R.id.pay_pwd1), "12345a");
        assertEquals("请再次输入交易密码!", toastAfter(submit));
        type(set.findViewById(R.id.pay_pwd2), "123456");
        assertEquals("两次密码不同!", toastAfter(submit));
        type(set.findViewById(R.id.pay_pwd2), "12345a");
        assertEquals("交易密码为6位数字", toastAfter(submit));
        assertFalse(set.isFinishing());
        // The eye button toggles its selected state and switches the field to
        // HideReturnsTransformationMethod, which shows the typed text.
        click(set.findViewById(R.id.visibly_btn1));
        assertTrue(set.findViewById(R.id.visibly_btn1).isSelected());
        assertTrue(((TextView) set.findViewById(R.id.pay_pwd1)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);

        // A second logIn in the same test switches to user 0001, who has a pay password to change.
        logIn("13800000001", PASSWORD);
        ChangePayPwdActivity change = start(ChangePayPwdActivity.class);
        submit = change.findViewById(R.id.submit);
        assertEquals("请输入原的交易密码!", toastAfter(submit));
        type(change.findViewById(R.id.pay_pwd1), "111111");
        assertEquals("请输入新的交易密码!", toastAfter(submit));
        // Five digits fail the format check before any server call; with 654321, the wrong old
        // password 111111 is refused with the server's message.
        type(change.findViewById(R.id.pay_pwd2), "65432");
        assertEquals("交易密码为6位数字", toastAfter(submit));
        type(change.findViewById(R.id.pay_pwd2), "654321");
        assertEquals("原交易密码错误", toastAfter(submit));
    }

    /** J12 rules: a code and a password are asked for, a wrong code is refused, and the second step (host-started) takes the sent code. */
    @Test
    public void findPayPasswordNeedsTheSentCode() {
        logIn("13800000001", PASSWORD);
        FindPayPwdActivity find = start(FindPayPwdActivity.class);
        View next = find.findViewById(R.id.next_button);
        assertEquals("请输入验证码!", toastAfter(next));
        // "000000" was never sent, so once both fields are filled, the refusal comes from the code
        // check.
        type(find.findViewById(R.id.code_edit), "000000");
        assertEquals("请输入新的交易密码!", toastAfter(next));
        type(find.findViewById(R.id.pay_pwd), "654321");
        assertEquals("验证码错误或已失效", toastAfter(next));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPayPwdActivity2.class)
                .putExtra("mobile", "13800000001");
        FindPayPwdActivity2 second = start(intent);
        View done = second.findViewById(R.id.finish);
        assertEquals("请输入新的交易密码!", toastAfter(done));
        type(second.findViewById(R.id.pay_pwd), "6543");
        // The same button is tapped again, so the guard must pass first.
        pause();
        assertEquals("交易密码为6位数字", toastAfter(done));
        type(second.findViewById(R.id.pay_pwd), "654321");
        // The code is requested through the first screen, which is still alive; the second step's
        // submit follows once the stub server has issued a code for this number.
        click(find.findViewById(R.id.code_button));
        waitUntil("the code", () -> StubServer.lastSmsCode("13800000001") != null);
        pause();
        click(done);
        confirmAlert(second, "交易密码修改成功");
        assertTrue(second.isFinishing());
    }

    /** J15-J16 rules: a refused authentication leaves the user unverified; a user with nothing set is sent to set it up. */
    @Test
    public void securityCentreOfANewUserLeadsToSetUp() {
        UserSetActivity centre = securityCentre("13800000002");
        // User 0002 has no card: the row reads "未添加", and tapping it opens the detail screen
        // instead of the card list.
        assertEquals("未添加", text(centre, R.id.bank_card));
        assertEquals("138****0002", text(centre, R.id.phone));
        click(centre.findViewById(R.id.bank_card_layout));
        assertEquals(BankCardDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(centre.findViewById(R.id.real_name_layout));
        RealNameActivity real = follow();
        type(real.findViewById(R.id.name_edit), "王小明");
        // With a name but an empty id number, the id format message is what comes back.
        assertEquals("身份证号码格式不正确", toastAfter(real.findViewById(R.id.submit)));
        assertFalse(real.isFinishing());
        // The stored flag stays false after the refusal.
        assertFalse(UserDataManager.isRealName());
    }

    /** J17 rules: the old number's code is checked, the new number and code are checked before sending; ChangeMobileActivity2 (host-started) matches the id number. */
    @Test
    public void changeMobileChecksCodesAndIdNumber() {
        logIn("13800000001", PASSWORD);
        ChangeMobileActivity first = start(ChangeMobileActivity.class);
        type(first.findViewById(R.id.code_edit), "123");
        // A three-digit code is refused with a different message from the server's refusal of
        // "000000" below.
        assertEquals("请输入正确验证码！", toastAfter(first.findViewById(R.id.next_button)));
        assertFalse(first.isFinishing());
        // The next button is tapped again, so the guard must pass first.
        pause();
        type(first.findViewById(R.id.code_edit), "000000");
        assertEquals("验证码错误或已失效", toastAfter(first.findViewById(R.id.next_button)));
        assertFalse(first.isFinishing());

        ChangeMobileActivity3 last = start(ChangeMobileActivity3.class);
        View submit = last.findViewById(R.id.next_button);
        // Submit stays disabled while both fields are empty.
        assertFalse(submit.isEnabled());
        type(last.findViewById(R.id.phone), "1390000");
        type(last.findViewById(R.id.code_edit), "123456");
        // The seven-digit number is refused even though the six-digit code is well formed.
        assertEquals("手机号码有误,请重新输入", toastAfter(submit));
        type(last.findViewById(R.id.phone), "13900000009");
        type(last.findViewById(R.id.code_edit), "1234");
        pause();
        // With a valid number, the four-digit code is refused.
        assertEquals("验证码有误,请重新输入", toastAfter(submit));

        ChangeMobileActivity2 id = start(ChangeMobileActivity2.class);
        View next = id.findViewById(R.id.next_button);
        assertFalse(next.isEnabled());
        type(id.findViewById(R.id.id_card), "110101199003070010");
        // This id number is refused, while the one ending in 001X below is accepted and moves on
        // to the last step.
        assertEquals("您输入的身份证号有误,请重新输入", toastAfter(next));
        type(id.findViewById(R.id.id_card), "11010119900307001X");
        click(next);
        assertEquals(ChangeMobileActivity3.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J18 rules: a wrong login password stops at the check, a malformed address cannot be sent, and back closes the flow. */
    @Test
    public void emailNeedsTheLoginPasswordAndAValidAddress() {
        logIn("13800000001", PASSWORD);
        ChangeEmailActivity check = start(ChangeEmailActivity.class);
        type(check.findViewById(R.id.password_edit), "abc123456");
        // With no connection the check fails, and the next tap still reaches the server.
        NetInterface online = BaseService.sNetInterface;
        // Both the address and the interface are saved, so the finally block can restore them for
        // the next tap and later tests.
        String base = Constants.BASE_URL;
        try {
            // Port 1 on loopback is expected to refuse the connection, giving the network-error
            // hint.
            Constants.BASE_URL = "http://127.0.0.1:1/";
            // The interface is rebuilt after the address changes, so its calls target the
            // unreachable address.
            BaseService.sNetInterface = BaseService.retrofit().create(NetInterface.class);
            assertEquals(check.getString(R.string.net_error_hint), toastAfter(check.findViewById(R.id.summit_button)));
        } finally {
            Constants.BASE_URL = base;
            BaseService.sNetInterface = online;
        }
        pause();
        // The restored connection now reaches the server, which refuses the wrong password.
        assertEquals("登录密码错误", toastAfter(check.findViewById(R.id.summit_button)));
        type(check.findViewById(R.id.password_edit), PASSWORD);
        pause();
        click(check.findViewById(R.id.summit_button));
        SetEmailActivity set = follow();
        // For this user, the e-mail screen's title reads "修改邮箱".
        assertEquals("修改邮箱", ((NavigationBar) set.findViewById(R.id.navigation_bar)).centerView.getText().toString());
        type(set.findViewById(R.id.email), "Zhang@Example.com");
        // The mixed-case address keeps submit disabled, so the form's address check refuses this
        // input.
        assertFalse(set.findViewById(R.id.submit).isEnabled());
        click(((NavigationBar) set.findViewById(R.id.navigation_bar)).leftView);
        assertTrue(set.isFinishing());
        // Going back from the e-mail screen finishes the password check as well.
        assertTrue(check.isFinishing());
    }
}

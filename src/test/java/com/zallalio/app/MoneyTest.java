/*
 * Drives the recharge, withdrawal and bank card screens under Robolectric against StubServer,
 * checking both what the views show and what the server recorded, such as balances and the SMS
 * codes it sent. Each test logs a user in or opens the user tab, taps through a screen and reads
 * views once asynchronous answers arrive through waitUntil. The helpers handle the shared
 * mechanics: waiting for dialog fragments and list rows, laying out RecyclerViews so their
 * children exist, and spacing taps past RxxView's throttle with later(). The custody web page and
 * the image picker are played by hand, and their result codes are fed back to the calling activity
 * with receiveResult.
 */
package com.zallalio.app;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.common.component.navigationbar.NavigationBar;
import com.fuiou.mobile.FyPay;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.ui.activities.BankCardDetailActivity;
import com.zallalio.app.ui.activities.BankCardListActivity;
import com.zallalio.app.ui.activities.BankCardReBoundActivity;
import com.zallalio.app.ui.activities.BankCardUnbindActivity;
import com.zallalio.app.ui.activities.GuiZhouWebActivity;
import com.zallalio.app.ui.activities.RealNameActivity;
import com.zallalio.app.ui.activities.UserCashActivity;
import com.zallalio.app.ui.activities.UserCashDetailActivity;
import com.zallalio.app.ui.activities.UserRechargeActivity;
import com.zallalio.app.ui.activities.UserSetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35-J42: recharge, withdraw, and the bank card screens. */
public class MoneyTest extends AppTest {

    /**
     * Per the assertions below, the stub server's seeded user who is real-named and has one card
     * ending 4567 and a balance of 50000.00; the number is also the card phone in seededCard and
     * the key for StubServer.lastSmsCode.
     */
    private static final String USER1 = "13800000001";
    /**
     * Starts with no real name and no card: recharge asks for verification, the card list is
     * empty, and addCardWithTheBankAndAreaPickers verifies this user before adding a card.
     */
    private static final String USER2 = "13800000002";



    /** RxxView drops a second tap within 500 ms of the uptime clock. */
    private static void later() {
        // 600 ms clears the 500 ms window with a margin; idling the paused main looper for a
        // duration moves the uptime clock forward, so the next tap counts as new instead of being
        // dropped without any sign.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The shown dialog fragment with this tag, once its views exist. */
    private static View dialog(FragmentActivity activity, String tag) {
        // A one-element array lets the lambda store the fragment it found, since a local captured
        // by a lambda must be effectively final.
        DialogFragment[] found = new DialogFragment[1];
        // Both checks are needed: a fragment can be found by its tag before its view is created,
        // and getView() would then still be null.
        waitUntil(tag, () -> (found[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && found[0].getView() != null);
        return found[0].getView();
    }

    /** The list's row at this position, once the rows arrived and were laid out. */
    private static View row(View parent, int listId, int position) {
        RecyclerView list = parent.findViewById(listId);
        // The null check covers the moment before the screen sets its adapter; count > position
        // means the data holds that row, so position 0 waits for at least one item.
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Robolectric lays nothing out on its own, so the list has no child views until it is
        // measured and laid out; getChildAt then matches adapter positions only because the list
        // has not been scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static void pick(View parent, int listId, int position) {
        click(row(parent, listId, position));
    }

    /** Picks a bank, then a province and a city, on a screen with the two pickers. */
    private static void pickBankAndArea(FragmentActivity activity, int bankView, int bank, int areaView,
                                        int province) {
        // The bank picker is a dialog fragment tagged CashBankPopupFragment, with the banks in
        // recyclerView1; bank is a row position, not a bank code.
        click(activity.findViewById(bankView));
        pick(dialog(activity, "CashBankPopupFragment"), R.id.recyclerView1, bank);
        click(activity.findViewById(areaView));
        // The area picker lists provinces in recyclerView1 and the chosen province's cities in
        // recyclerView2; the first city is always taken, so province position 1 yields "上海市-上海市"
        // in the add-card test.
        View area = dialog(activity, "AddressPopupFragment");
        pick(area, R.id.recyclerView1, province);
        pick(area, R.id.recyclerView2, 0);
    }

    private static String toastAfter(Runnable tap) {
        // Clearing first means the wait below sees only a toast raised by this tap; without it an
        // earlier toast would satisfy the wait at once and its stale text would be returned.
        ShadowToast.reset();
        tap.run();
        waitUntil("a toast", () -> toast() != null);
        return toast();
    }

    /** User 1's card as the host hands it to the card screens. */
    private static MyCardBean seededCard() {
        // Mirrors user 1's card as the other tests read it from the server, the number ending 4567
        // and the phone USER1, because the rebind and unbind screens take the card from the intent
        // instead of loading it.
        MyCardBean card = new MyCardBean();
        card.id = "301";
        card.bankId = "ICBC";
        card.bankName = "工商银行";
        card.bankCard = "6222020200001234567";
        card.cardPhone = USER1;
        return card;
    }

    /**
     * Starts the screen as a host screen would, with the card as an extra under the given key; the
     * putExtra overload chosen here takes the bean as Serializable or Parcelable.
     */
    private static <T extends Activity> T host(Class<T> cls, String key, MyCardBean card) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, card));
    }

    /** Loads the stand-in page as the web view would and gives what its script passes to jscallback. */
    private static String pageAnswer(Intent web) throws Exception {
        // toASCIIString percent-encodes any non-ASCII characters in the address so that
        // java.net.URL can open it; the address is the same extra the page activity loads.
        String url = URI.create(web.getStringExtra(GuiZhouWebActivity.URL_KEY)).toASCIIString();
        try (InputStream in = new URL(url).openStream()) {
            // The pattern expects id before value in the attribute order; a page with value first
            // would not match and the assert below fails.
            Matcher m = Pattern.compile("id=\"success\" value=\"([^\"]*)\"")
                    .matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            assertTrue(m.find());
            return m.group(1);
        }
    }

    /** Starts the custody page the caller asked for; gives it back after the page's script ran. */
    private static GuiZhouWebActivity custodyPage(Activity caller, Intent web, boolean pageAnswers) throws Exception {
        GuiZhouWebActivity page = start(web);
        // With pageAnswers false the script never calls jscallback, as when the user leaves before
        // the page answers; custodyPageResultCodesReachTheCaller expects result code 30 in that
        // case.
        if (pageAnswers) {
            // Passes the value the page's script would hand over; in
            // custodyPageResultCodesReachTheCaller this leads to result code 20 after a wrong
            // old-card code.
            page.jscallback(pageAnswer(web));
        }
        // Leaving through the bar's back button finishes the page, and the result code is read
        // only after that.
        click(((NavigationBar) page.findViewById(R.id.navigation_bar)).leftView);
        assertTrue(page.isFinishing());
        // Robolectric does not route results between activities, so the page's result code goes to
        // the caller's onActivityResult with the original request intent; the caller then closes
        // or stays open depending on it.
        shadowOf(caller).receiveResult(web, shadowOf(page).getResultCode(), null);
        return page;
    }

    /** Fills the replacement form of the seeded card with the old card's code as given. */
    private static Intent submitRebind(BankCardReBoundActivity rebind, String oldCode) {
        // StubServer keeps the last code sent to each phone, so waiting for USER1's code confirms
        // the request reached the server before the form goes on.
        click(rebind.findViewById(R.id.origin_get_valid_code_button));
        waitUntil("the old card's code", () -> StubServer.lastSmsCode(USER1) != null);
        // Bank position 3 and province position 2 are rows in the pickers; the card list later
        // shows that bank and the number ending 4999 for the new card.
        pickBankAndArea(rebind, R.id.dest_bank_card_name_text, 3, R.id.dest_bank_address_text, 2);
        type(rebind.findViewById(R.id.dest_bank_card_no_edit), "6217000010001234999");
        type(rebind.findViewById(R.id.dest_bank_phone_edit), "13900000009");
        click(rebind.findViewById(R.id.dest_get_valid_code_button));
        waitUntil("the new card's code", () -> StubServer.lastSmsCode("13900000009") != null);
        // A null oldCode types the real code; any other value is typed in its place, and the test
        // passing "000000" then sees result code 20 from the page.
        type(rebind.findViewById(R.id.origin_valid_code_text), oldCode == null ? StubServer.lastSmsCode(USER1) : oldCode);
        type(rebind.findViewById(R.id.dest_valid_code_edit), StubServer.lastSmsCode("13900000009"));
        click(rebind.findViewById(R.id.summit_button));
        // Submitting starts the custody page instead of finishing, so the intent is handed back
        // for custodyPage to play.
        return nextStarted();
    }

    /** Two photos in the device's media store, as a camera leaves them. */
    private static void twoPhotos() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Two rows give the picker grid two positions to choose from.
        for (String name : new String[]{"id_card.jpg", "bank_card.jpg"}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Inserting gives the row's content URI, and querying its DATA column yields the path
            // the media store assigned, where a real file must then be written.
            try (Cursor c = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                File file = new File(c.getString(0));
                // The assigned directory may not exist yet in the test file system.
                file.getParentFile().mkdirs();
                // A blank 64x40 RGB picture written as JPEG is enough for the screen to show and
                // upload as a photo.
                ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
            }
        }
        // Granting the permission up front avoids a runtime request that no test could answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps an image view of the unbind screen and picks the picker's image at that position. */
    private static void pickPhoto(BankCardUnbindActivity unbind, int imageView, int position) {
        click(unbind.findViewById(imageView));
        // The tap only emits the picker request; nothing opens until the test starts it by hand.
        Intent request = nextStarted();
        Activity picker = start(request);
        GridView grid = picker.findViewById(R.id.stub_image_grid);
        // A null view is accepted here; the position selects an image in the picker grid.
        grid.performItemClick(null, position, position);
        // Hands the picker's result code and data back to the unbind screen with the original
        // request, as the system would.
        shadowOf(unbind).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static UserCashActivity openCash(Activity user) {
        // Waits first because the user tab's row may have been tapped just before, as in the loop
        // of withdrawalAmountAndPayPasswordRules.
        later();
        click(user.findViewById(R.id.user_cash_layout));
        UserCashActivity cash = follow();
        // The card number text stays empty until the server's card list arrives.
        waitUntil("the card", () -> !text(cash, R.id.bank_card_number_text).isEmpty());
        return cash;
    }

    private static void withdraw(UserCashActivity cash, String amount) {
        later();
        type(cash.findViewById(R.id.cash_account_edit), amount);
        type(cash.findViewById(R.id.pay_pwd), "123456");
        click(cash.findViewById(R.id.summit_button));
        // Submitting raises a confirm dialog tagged AlertDialog; its single button sends the
        // withdrawal, after which the detail screen opens.
        click(dialog(cash, "AlertDialog").findViewById(R.id.single_button));
    }

    // ------------------------------------------------------------------ J35 recharge

    /** J35: recharge shows the first card, the balance after it, and the pay service's answer: unpaid. */
    @Test
    public void rechargeHandsTheOrderToThePayServiceWhichAnswersUnpaid() {
        Activity user = userTab(USER1);
        click(user.findViewById(R.id.user_recharge_layout));
        UserRechargeActivity recharge = follow();
        waitUntil("the card", () -> !text(recharge, R.id.bank_card_number_text).isEmpty());
        assertEquals("工商银行", text(recharge, R.id.bank_card_name_text));
        assertEquals("尾号4567", text(recharge, R.id.bank_card_number_text));

        type(recharge.findViewById(R.id.recharge_account_edit), "100.5");
        // 50000.00 balance plus the typed 100.5 gives 50,100.50, grouped and with two decimals.
        assertEquals("50,100.50元", text(recharge, R.id.suppose_account_text));
        click(recharge.findViewById(R.id.summit_button));
        waitUntil("the pay service", () -> FyPay.lastPayment != null);
        // The pay service receives the amount in fen: 100.50 yuan becomes 10050.
        assertEquals("10050", FyPay.lastPayment.getAmt());
        assertEquals("6222020200001234567", FyPay.lastPayment.getCardNo());
        assertFalse(FyPay.lastPayment.getOrderId().isEmpty());
        // The balance does not change because the pay service answered unpaid.
        assertEquals("50000.00", StubServer.balance(USER1));
    }

    /** J35: a user who is not real-named is sent to verification; with no card the row adds one. */
    @Test
    public void rechargeAsksForRealNameAndOffersToAddACard() {
        Activity user = userTab(USER2);
        click(user.findViewById(R.id.user_recharge_layout));
        assertEquals("您尚未实名认证", ((TextView) dialog((FragmentActivity) user, "AlertDialog")
                .findViewById(R.id.title_text)).getText().toString());

        // Reached from an investment short of money: the amount comes filled in.
        Intent fromInvest = new Intent(RuntimeEnvironment.getApplication(), UserRechargeActivity.class)
                .putExtra("balance", "0.00").putExtra("recharge_amount_key", "200");
        // The extras give the balance and the amount that an investment short of money hands over.
        UserRechargeActivity recharge = start(fromInvest);
        waitUntil("the cards", () -> !text(recharge, R.id.bank_card_name_text).isEmpty());
        assertEquals("添加银行卡", text(recharge, R.id.bank_card_name_text));
        // A balance of 0.00 plus the filled-in 200 gives 200.00元.
        assertEquals("200.00元", text(recharge, R.id.suppose_account_text));
        type(recharge.findViewById(R.id.recharge_account_edit), "0");
        // A zero amount disables submit and also switches the hint text below.
        assertFalse(recharge.findViewById(R.id.summit_button).isEnabled());
        assertEquals("可用金额:", text(recharge, R.id.suppose_account_hint));

        type(recharge.findViewById(R.id.recharge_account_edit), "200");
        click(recharge.findViewById(R.id.summit_button));
        View gate = dialog(recharge, "AlertDialog");
        assertEquals("您尚未实名认证,无法进行充值", ((TextView) gate.findViewById(R.id.title_text)).getText().toString());
        click(gate.findViewById(R.id.ensure_button));
        assertEquals(RealNameActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With no card, the bank row starts the add-card screen in TYPE_ADD mode instead of
        // choosing a card.
        click(recharge.findViewById(R.id.choose_bank_layout));
        Intent add = nextStarted();
        assertEquals(BankCardDetailActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(BankCardDetailActivity.TYPE_ADD, add.getIntExtra(BankCardDetailActivity.TYPE_KEY, -1));
    }

    // ------------------------------------------------------------------ J36 withdraw

    /** J36: a withdrawal is recorded by the server and its detail screen shows it. */
    @Test
    public void withdrawalIsRecordedAndShown() {
        UserCashActivity cash = openCash(userTab(USER1));
        assertEquals("工商银行", text(cash, R.id.bank_card_name_text));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.cash_fee_layout).getVisibility());

        // Withdrawing 100 from 50000.00 leaves 49900.00; the detail screen shows the amount and an
        // order number starting with TX.
        withdraw(cash, "100");
        UserCashDetailActivity detail = follow();
        // The cash screen closes as the detail screen opens.
        assertTrue(cash.isFinishing());
        assertEquals("审核中", text(detail, R.id.status_text));
        assertEquals("100.00元", text(detail, R.id.first_line_content));
        assertTrue(text(detail, R.id.second_line_content).startsWith("TX"));
        assertEquals("49900.00", StubServer.balance(USER1));
    }

    /** J36: the amount is capped at the balance, the pay password is needed and checked, the fee rule. */
    @Test
    public void withdrawalAmountAndPayPasswordRules() {
        Activity user = userTab(USER1);
        UserCashActivity cash = openCash(user);
        type(cash.findViewById(R.id.cash_account_edit), "60000");
        // An amount over the balance is replaced in the field by the whole balance, 60000 becoming
        // 50000.00.
        assertEquals("50000.00", text(cash, R.id.cash_account_edit));

        type(cash.findViewById(R.id.cash_account_edit), "10");
        // An empty pay password is refused with a toast before any withdrawal is recorded.
        assertEquals("请输入支付密码", toastAfter(() -> click(cash.findViewById(R.id.summit_button))));
        type(cash.findViewById(R.id.pay_pwd), "654321");
        // submit was just tapped, so the throttle window must pass before the second tap.
        later();
        assertEquals("交易密码错误", toastAfter(() -> click(cash.findViewById(R.id.summit_button))));
        // The wrong password moved no money.
        assertEquals("50000.00", StubServer.balance(USER1));

        // With no free withdrawal left this month, less than the 2 yuan fee is refused.
        UserCashActivity next = cash;
        // Each round withdraws 10, leaves through the detail screen and reopens the cash screen,
        // until the free count text reaches zero.
        while (!text(next, R.id.cash_free_count_text).contains("免费提现0次")) {
            withdraw(next, "10");
            follow();
            next = openCash(user);
        }
        UserCashActivity last = next;
        // 1.5 is below the 2 yuan minimum that applies once no free withdrawal is left.
        type(last.findViewById(R.id.cash_account_edit), "1.5");
        type(last.findViewById(R.id.pay_pwd), "123456");
        assertEquals("提现金额最低为2元", toastAfter(() -> click(last.findViewById(R.id.summit_button))));
    }

    // ------------------------------------------------------------------ J37, J39 card list and card

    /** J37 and J39: the settings' card row opens the list, and a card opens read-only. */
    @Test
    public void cardListOpensTheCardReadOnly() {
        click(userTab(USER1).findViewById(R.id.nav_left_button));
        UserSetActivity settings = follow();
        // The settings row shows the bank with the card's last four digits once the card has
        // loaded.
        waitUntil("the card", () -> text(settings, R.id.bank_card).equals("工商银行(4567)"));
        click(settings.findViewById(R.id.bank_card_layout));
        BankCardListActivity list = follow();
        RecyclerView cards = list.findViewById(R.id.recyclerView);
        waitUntil("the cards", () -> cards.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.no_data_view).getVisibility());

        // The decor view serves as the parent because row() finds the list by id inside a view.
        pick(list.getWindow().getDecorView(), R.id.recyclerView, 0);
        BankCardDetailActivity card = follow();
        assertEquals("银行卡信息", ((NavigationBar) card.findViewById(R.id.navigation_bar)).centerView.getText());
        assertEquals("工商银行", text(card, R.id.bank_card_name_text));
        assertEquals("**** **** **** 4567", text(card, R.id.bank_card_no_edit));
        assertEquals("广东省-深圳市", text(card, R.id.bank_card_address_text));
        assertEquals("中国工商银行深圳南山支行", text(card, R.id.bank_card_zhihang_edit));
        assertEquals("张**", text(card, R.id.name));
        assertEquals("**** **** **** 001X", text(card, R.id.id_card));
        // Read-only mode: submit is hidden and the bank picker row is disabled.
        assertEquals(View.GONE, card.findViewById(R.id.summit_button).getVisibility());
        assertFalse(card.findViewById(R.id.bank_card_name_layout).isEnabled());
    }

    /** J37: with no card the list says so and offers to add one. */
    @Test
    public void emptyCardListOffersToAddACard() {
        logIn(USER2, "abc12345");
        BankCardListActivity list = start(BankCardListActivity.class);
        waitUntil("the empty list", () -> list.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
        TextView add = ((NavigationBar) list.findViewById(R.id.navigation_bar)).rightView2;
        assertEquals("添加银行卡", add.getText().toString());
        click(add);
        assertEquals(BankCardDetailActivity.TYPE_ADD, nextStarted().getIntExtra(BankCardDetailActivity.TYPE_KEY, -1));
    }

    // ------------------------------------------------------------------ J38 add a card

    /** J38: once real-named, a user adds a card with the bank and area pickers; the list shows it. */
    @Test
    public void addCardWithTheBankAndAreaPickers() {
        click(userTab(USER2).findViewById(R.id.nav_left_button));
        UserSetActivity settings = follow();
        // "未添加" shows the card has loaded as absent for this user.
        waitUntil("the card row", () -> text(settings, R.id.bank_card).equals("未添加"));
        click(settings.findViewById(R.id.real_name_layout));
        RealNameActivity realName = follow();
        type(realName.findViewById(R.id.name_edit), "王五");
        type(realName.findViewById(R.id.ic_edit), "110101199001010011");
        click(realName.findViewById(R.id.submit));
        // The real-name screen finishes only once the server has answered.
        waitUntil("the real-name answer", realName::isFinishing);

        click(settings.findViewById(R.id.bank_card_layout));
        BankCardDetailActivity add = follow();
        // The holder name now comes from the verification just done, masked after the first
        // character.
        assertEquals("王**", text(add, R.id.name));
        pickBankAndArea(add, R.id.bank_card_name_layout, 2, R.id.bank_card_address_layout, 1);
        assertEquals("中国银行", text(add, R.id.bank_card_name_text));
        assertEquals("上海市-上海市", text(add, R.id.bank_card_address_text));
        type(add.findViewById(R.id.bank_card_no_edit), "6216610100001112223");
        type(add.findViewById(R.id.bank_card_zhihang_edit), "中国银行上海分行");
        click(add.findViewById(R.id.summit_button));
        // The add screen finishes once the server has accepted the card.
        waitUntil("the card added", add::isFinishing);

        pick(start(BankCardListActivity.class).getWindow().getDecorView(), R.id.recyclerView, 0);
        BankCardDetailActivity card = follow();
        assertEquals("中国银行", text(card, R.id.bank_card_name_text));
        assertEquals("**** **** **** 2223", text(card, R.id.bank_card_no_edit));
    }

    /** J38: the form's checks in order, then the server's refusal of a second card. */
    @Test
    public void addCardFormChecksAndOneCardPerUser() {
        logIn(USER1, "abc12345");
        BankCardDetailActivity add = start(new Intent(RuntimeEnvironment.getApplication(), BankCardDetailActivity.class)
                .putExtra(BankCardDetailActivity.TYPE_KEY, BankCardDetailActivity.TYPE_ADD));
        View submit = add.findViewById(R.id.summit_button);
        // The form checks bank, then number, then branch, one toast per tap; the later() calls
        // keep each tap outside the throttle.
        assertEquals("请选择银行卡", toastAfter(() -> click(submit)));
        pickBankAndArea(add, R.id.bank_card_name_layout, 0, R.id.bank_card_address_layout, 0);
        later();
        assertEquals("请输入银行卡号", toastAfter(() -> click(submit)));
        type(add.findViewById(R.id.bank_card_no_edit), "6222020200009998887");
        later();
        assertEquals("请输入支行信息", toastAfter(() -> click(submit)));
        type(add.findViewById(R.id.bank_card_zhihang_edit), "中国工商银行北京分行");
        later();
        // All local checks pass, so this refusal comes from the server, and the screen stays open.
        assertEquals("您已绑定银行卡,如需更换请先解绑", toastAfter(() -> click(submit)));
        assertFalse(add.isFinishing());
    }

    // ------------------------------------------------------------------ J40, J42 replace a card

    /** J40: codes for both cards, then the custody page replaces the card and the screen closes. */
    @Test
    public void replaceCardThroughTheCustodyPage() throws Exception {
        logIn(USER1, "abc12345");
        BankCardReBoundActivity rebind = host(BankCardReBoundActivity.class, BankCardReBoundActivity.CARD_BEAN_KEY, seededCard());
        // The replacement form shows the old card's full number from the bean.
        assertEquals("6222020200001234567", text(rebind, R.id.origin_bank_card_no_edit));
        Intent web = submitRebind(rebind, null);
        assertEquals("更换银行卡", web.getStringExtra(GuiZhouWebActivity.TITLE_KEY));
        custodyPage(rebind, web, true);
        // A successful page result closes the replacement screen.
        assertTrue(rebind.isFinishing());

        pick(start(BankCardListActivity.class).getWindow().getDecorView(), R.id.recyclerView, 0);
        BankCardDetailActivity card = follow();
        assertEquals("建设银行", text(card, R.id.bank_card_name_text));
        assertEquals("**** **** **** 4999", text(card, R.id.bank_card_no_edit));
    }

    /** J42: the page's failure keeps the caller open; leaving before the page answered closes it. */
    @Test
    public void custodyPageResultCodesReachTheCaller() throws Exception {
        logIn(USER1, "abc12345");
        BankCardReBoundActivity rebind = host(BankCardReBoundActivity.class, BankCardReBoundActivity.CARD_BEAN_KEY, seededCard());
        Intent web = submitRebind(rebind, "000000");
        // Code 20 after the wrong old-card code leaves the caller open.
        assertEquals(20, shadowOf(custodyPage(rebind, web, true)).getResultCode());
        assertFalse(rebind.isFinishing());

        later();
        click(rebind.findViewById(R.id.summit_button));
        Intent again = nextStarted();
        // Code 30 from leaving early closes the caller.
        assertEquals(30, shadowOf(custodyPage(rebind, again, false)).getResultCode());
        assertTrue(rebind.isFinishing());
    }

    // ------------------------------------------------------------------ J41 unbind a card

    /** J41: both photos are needed; they are uploaded, the card is being unbound and the list says so. */
    @Test
    public void unbindCardUploadsTwoPhotos() throws Exception {
        // The photos must exist before the picker is opened.
        twoPhotos();
        logIn(USER1, "abc12345");
        BankCardUnbindActivity unbind = host(BankCardUnbindActivity.class, "my_card_bean_key", seededCard());
        click(unbind.findViewById(R.id.summit_button));
        // Confirming without photos yields the id card photo prompt first.
        assertEquals("请选择身份证照片", toastAfter(() ->
                click(dialog(unbind, "AlertDialog").findViewById(R.id.ensure_button))));
        pickPhoto(unbind, R.id.id_card_image_view, 0);
        pickPhoto(unbind, R.id.bank_card_image_view, 1);
        later();
        click(unbind.findViewById(R.id.summit_button));
        later();
        assertEquals("解绑申请已提交,请等待审核", toastAfter(() ->
                click(dialog(unbind, "AlertDialog").findViewById(R.id.ensure_button))));
        // The screen closes once the unbind request is accepted.
        assertTrue(unbind.isFinishing());

        View card = row(start(BankCardListActivity.class).getWindow().getDecorView(), R.id.recyclerView, 0);
        // The list now shows the card as being unbound.
        assertEquals("解绑中", ((TextView) card.findViewById(R.id.status)).getText().toString());
    }
}

/*
 * Drives the app's invest screens end to end under Robolectric. Each test logs in and reaches a
 * join, buy or transfer screen from the home list, the offer web page, the account tab or a
 * directly built Intent, then types and taps as a user would. It checks the texts, toasts,
 * dialogs, next started screens and the balances StubServer reports. Offer-page buttons and the
 * custody signing page are replayed by fetching the page the WebView was given, cutting the
 * script's argument out with a regex and calling the activity's bridge method with it.
 * transferScreen sends Rx IO work to the calling thread, and the @After hook undoes that.
 */
package com.zallalio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.common.component.navigationbar.NavigationBar;
import com.common.utils.code.CodeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torranex.utils.MobileSecurePayer;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.TransferData;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.activities.ChoseCouponActivity;
import com.zallalio.app.ui.activities.GuiZhouWebActivity;
import com.zallalio.app.ui.activities.HomeActivity;
import com.zallalio.app.ui.activities.JoinTransferActivity;
import com.zallalio.app.ui.activities.MyBondsActivity;
import com.zallalio.app.ui.activities.UserRechargeActivity;
import com.zallalio.app.ui.activities.UserTradeRecordActivity;
import com.zallalio.app.ui.activities.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29-J34: investing in bonds and products, coupons, buying, transferring out and cancelling transfers. */
public class InvestTest extends AppTest {

    /**
     * Phone numbers used as login names, both with password abc12345; USER1's join screen shows a
     * 50000.00 balance and USER3's shows 8000.00, the starting points for the balance sums below.
     */
    private static final String USER1 = "13800000001";
    private static final String USER3 = "13800000003";

    /** J29: a bond from the home list, a red bag chosen on the coupon screen, paid with the pay password. */
    @Test
    public void investsInABondWithARedBag() {
        logIn(USER1, "abc12345");
        HomeActivity home = (HomeActivity) openApp().getCurrentActivity();
        RecyclerView bonds = home.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so rowNamed must wait until the adapter has items or it
        // would find no row.
        waitUntil("the bond list", () -> bonds.getAdapter().getItemCount() > 0);
        click(rowNamed(bonds, "车贷宝CD1702"));
        Activity detail = follow();
        waitUntil("the bond", () -> text(detail, R.id.min_invest).length() > 0);
        click(detail.findViewById(R.id.submit));
        Activity join = follow();
        // Waiting for the exact balance text also makes sure the account request has answered
        // before any typing starts.
        waitUntil("the balance", () -> text(join, R.id.user_available_amount_text).equals("50000.00元"));

        type(join.findViewById(R.id.join_amount_edit), "6000");
        type(join.findViewById(R.id.pay_pwd), "123456");
        click(join.findViewById(R.id.use_coupon_text));
        choose(join, follow(), "注册红包");
        assertEquals("红包抵扣50元", text(join, R.id.use_coupon_text));
        // The real pay is the amount less the red bag: 6000 - 50 = 5950.0.
        assertEquals("5950.0元", text(join, R.id.real_pay));
        click(join.findViewById(R.id.submit));
        waitUntil("the result", () -> join.findViewById(R.id.success_layout).isShown());
        assertEquals("恭喜您，投资成功！", text(join, R.id.content_text));
        assertEquals("6000元", text(join, R.id.join_amount));
        // The server charged only the real pay: 50000.00 - 5950 = 44050.00.
        assertEquals("44050.00", StubServer.balance(USER1));
        click(join.findViewById(R.id.button_deal));
        // After a successful investment the deal button opens the trade record screen rather than
        // closing the join screen.
        assertEquals(UserTradeRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J29: the amount rules, the agreement tick, too little balance, a wrong pay password. */
    @Test
    public void bondAmountRulesAndErrors() {
        // The offer page's "bb" button opens the bond join screen for USER3, whose 8000.00 balance
        // is what makes the 9000 purchase below fall short.
        FragmentActivity join = bridge(newsPage(USER3), "bb");
        View submit = join.findViewById(R.id.submit);
        waitUntil("the balance", () -> text(join, R.id.user_available_amount_text).equals("8000.00元"));
        // With nothing typed, both submit and the coupon button are refused with a toast before
        // any request.
        click(submit);
        assertEquals("请输入加入金额!", toast());
        click(join.findViewById(R.id.use_coupon_text));
        assertEquals("请先输入投资金额", toast());

        // 50 is below the bond's lowest amount, so submit is disabled instead of giving a toast.
        type(join.findViewById(R.id.join_amount_edit), "50");
        assertFalse(submit.isEnabled());
        // The field clamps input: 20000 becomes the 10000 maximum, and 12.345 is cut (not rounded)
        // to two decimals, 12.34.
        type(join.findViewById(R.id.join_amount_edit), "20000");
        assertEquals("10000", text(join, R.id.join_amount_edit));
        type(join.findViewById(R.id.join_amount_edit), "12.345");
        assertEquals("12.34", text(join, R.id.join_amount_edit));
        type(join.findViewById(R.id.join_amount_edit), "9000");
        click(submit);
        assertEquals("请输入支付密码!", toast());
        // With an amount typed the coupon button does ask the server, which answers that USER3 has
        // no coupon; the toast comes later, hence the wait.
        click(join.findViewById(R.id.use_coupon_text));
        waitUntil("the coupon answer", () -> "没有可用优惠券".equals(toast()));

        // Unticking the agreement disables submit even after a valid amount is typed again.
        click(join.findViewById(R.id.protocol_check_text));
        assertFalse(submit.isEnabled());
        type(join.findViewById(R.id.join_amount_edit), "9000");
        assertFalse(submit.isEnabled());
        // The agreement box was tapped moments ago, so without moving the clock past 500 ms the
        // second tap would be dropped and submit would stay disabled.
        tapAgainLater();
        click(join.findViewById(R.id.protocol_check_text));
        assertTrue(submit.isEnabled());

        type(join.findViewById(R.id.pay_pwd), "123456");
        click(submit);
        // 9000 is more than the 8000.00 balance, so the app shows a recharge dialog instead of
        // sending the order.
        DialogFragment recharge = alert(join);
        assertEquals("余额不足,请充值", text(recharge.getDialog().findViewById(R.id.title_text)));
        click(recharge.getDialog().findViewById(R.id.ensure_button));
        Intent rechargeScreen = nextStarted();
        assertEquals(UserRechargeActivity.class.getName(), rechargeScreen.getComponent().getClassName());
        // The recharge screen is given the shortfall, 9000 - 8000 = 1000.00.
        assertEquals("1000.00", rechargeScreen.getStringExtra("recharge_amount_key"));

        // A wrong pay password on an affordable amount reaches the server, which answers with an
        // error shown on the result layout in place of the form.
        type(join.findViewById(R.id.join_amount_edit), "5000");
        type(join.findViewById(R.id.pay_pwd), "111111");
        click(submit);
        waitUntil("the result", () -> join.findViewById(R.id.success_layout).isShown());
        assertEquals("交易密码错误", text(join, R.id.content_text));
        assertFalse(join.findViewById(R.id.join_layout).isShown());
        assertEquals("重新投资", text(join, R.id.button_goon));
        // The retry button hides the result and brings the form back with its fields as they were.
        click(join.findViewById(R.id.button_goon));
        assertFalse(join.findViewById(R.id.success_layout).isShown());
        // The same wrong password is still typed, so this second try fails again.
        click(submit);
        waitUntil("the result", () -> join.findViewById(R.id.success_layout).isShown());
        // On a failed result the deal button closes the join screen, unlike the success case where
        // it opens the trade record.
        click(join.findViewById(R.id.button_deal));
        assertTrue(join.isFinishing());
        // Neither failed try moved money.
        assertEquals("8000.00", StubServer.balance(USER3));
    }

    /** J30: a product bought from the home page's offer page, with a red bag. */
    @Test
    public void investsInAProductWithARedBag() {
        // The "pb" button opens the product join screen, which uses use_coupon instead of
        // use_coupon_text for the coupon button.
        Activity join = bridge(newsPage(USER1), "pb");
        waitUntil("the balance", () -> text(join, R.id.user_available_amount_text).equals("50000.00元"));
        type(join.findViewById(R.id.join_amount_edit), "6000");
        type(join.findViewById(R.id.pay_pwd), "123456");
        click(join.findViewById(R.id.use_coupon));
        choose(join, follow(), "注册红包");
        assertEquals("红包抵扣50元", text(join, R.id.use_coupon));
        // Same sum as for the bond: 6000 less the 50 red bag is 5950.0, and 50000.00 - 5950 leaves
        // 44050.00.
        assertEquals("5950.0元", text(join, R.id.real_pay));
        click(join.findViewById(R.id.submit));
        waitUntil("the result", () -> join.findViewById(R.id.success_layout).isShown());
        assertEquals("恭喜您，投资成功！", text(join, R.id.content_text));
        assertEquals("44050.00", StubServer.balance(USER1));
    }

    /** J30: the product's rules, a raise-rate coupon in the profit, a refused payment. */
    @Test
    public void productRulesRaiseRateAndErrors() {
        Activity join = bridge(newsPage(USER1), "pb");
        View submit = join.findViewById(R.id.submit);
        waitUntil("the balance", () -> text(join, R.id.user_available_amount_text).length() > 0);
        // 500 is below the product's starting amount; unlike the bond screen, the product screen
        // lets submit run and answers with a toast.
        type(join.findViewById(R.id.join_amount_edit), "500");
        click(submit);
        assertEquals("加入金额小于起投金额!", toast());
        type(join.findViewById(R.id.join_amount_edit), "6000");
        click(submit);
        assertEquals("请输入支付密码!", toast());
        // chose_btn is the product screen's agreement box; unticking it disables submit.
        click(join.findViewById(R.id.chose_btn));
        assertFalse(submit.isEnabled());
        // The second tap on the same box must come more than 500 ms later or it is ignored.
        tapAgainLater();
        click(join.findViewById(R.id.chose_btn));

        click(join.findViewById(R.id.use_coupon));
        choose(join, follow(), "加息券");
        assertEquals("加息1.0%", text(join, R.id.use_coupon));
        // A raise-rate coupon deducts nothing, so the real pay stays the full 6000.0; it only
        // changes the shown profit.
        assertEquals("6000.0元", text(join, R.id.real_pay));
        assertEquals("47.50元", text(join, R.id.profit));
        type(join.findViewById(R.id.pay_pwd), "654321");
        click(submit);
        waitUntil("the result", () -> join.findViewById(R.id.success_layout).isShown());
        assertEquals("交易密码错误", text(join, R.id.content_text));
        assertEquals("其他标的", text(join, R.id.button_deal));
        // The refused payment left USER1's balance untouched, and the failed result offers other
        // products instead of a retry.
        assertEquals("50000.00", StubServer.balance(USER1));
    }

    /** J31: a coupon chosen again is cleared, a chosen one comes back preselected, one at a time. */
    @Test
    public void choosingACouponAgainClearsIt() {
        Activity join = bridge(newsPage(USER1), "bb");
        waitUntil("the balance", () -> text(join, R.id.user_available_amount_text).length() > 0);
        type(join.findViewById(R.id.join_amount_edit), "6000");

        click(join.findViewById(R.id.use_coupon_text));
        ChoseCouponActivity chose = follow();
        // Tapping the same coupon twice selects and then clears it.
        choose(join, chose, "加息券", "加息券");
        // Result code 0 is Activity.RESULT_CANCELED: leaving with nothing chosen returns no
        // coupon, so the button keeps its default text.
        assertEquals(0, shadowOf(chose).getResultCode());
        assertEquals("使用优惠券", text(join, R.id.use_coupon_text));

        // A fresh pick of the raise-rate coupon on a new coupon screen is returned and shown.
        click(join.findViewById(R.id.use_coupon_text));
        choose(join, follow(), "加息券");
        assertEquals("加息1.0%", text(join, R.id.use_coupon_text));

        click(join.findViewById(R.id.use_coupon_text));
        chose = follow();
        RecyclerView coupons = chose.findViewById(R.id.recycler_view);
        // On reopening, the coupon chosen before is already marked; rows are bound afresh by
        // row(), so the mark reflects the adapter's current state.
        assertEquals(View.VISIBLE, rowNamed(coupons, "加息券").findViewById(R.id.chose).getVisibility());
        choose(join, chose, "体验金");
        // Choosing another coupon clears the earlier mark, so only one coupon is held at a time.
        assertEquals(View.GONE, rowNamed(coupons, "加息券").findViewById(R.id.chose).getVisibility());
        assertEquals("红包抵扣100元", text(join, R.id.use_coupon_text));
        // The chosen coupon is a 100 red bag: 6000 - 100 = 5900.0.
        assertEquals("5900.0元", text(join, R.id.real_pay));
    }

    /** J32: a listed transfer bought from the offer page; the money moves from buyer to seller. */
    @Test
    public void buysATransfer() {
        // The "tb" button opens the transfer buy screen, whose amount is filled in from the
        // listing and not typed.
        FragmentActivity buy = bridge(newsPage(USER1), "tb");
        waitUntil("the balance", () -> text(buy, R.id.user_available_amount_text).length() > 0);
        assertEquals("5880.00", text(buy, R.id.join_amount_edit));
        click(buy.findViewById(R.id.submit));
        // The confirm popup is the activity's first fragment; its view holds the total and the
        // confirm button.
        View popup = buy.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("5880.00元", text(popup.findViewById(R.id.all_need_text)));
        click(popup.findViewById(R.id.submit_text));
        // The purchase answer arrives asynchronously as a fragment tagged AlertDialog, which
        // alert() then checks is showing.
        waitUntil("the answer", () -> buy.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null);
        DialogFragment done = alert(buy);
        assertTrue(text(done.getDialog().findViewById(R.id.content_text)).startsWith("您已成功投资消费贷XF1611"));
        click(done.getDialog().findViewById(R.id.ensure_button));
        Intent bonds = nextStarted();
        assertEquals(MyBondsActivity.class.getName(), bonds.getComponent().getClassName());
        // The default 0 is returned if the extra is missing, so 1 proves the dialog asked for that
        // tab of the bonds screen.
        assertEquals(1, bonds.getIntExtra("type", 0));
        // Buyer: 50000.00 - 5880.00 = 44120.00.
        assertEquals("44120.00", StubServer.balance(USER1));
        // Seller: 13862.36 is 5862.36 above the 8000.00 this user shows elsewhere, 17.64 less than
        // the buyer paid.
        assertEquals("13862.36", StubServer.balance(USER3));
    }

    /** J32: a buyer who has not signed signs on the custody page first; his own listing is refused. */
    @Test
    public void transferBuyerSignsFirstAndCannotBuyHisOwn() {
        WebActivity news = newsPage(USER3);
        FragmentActivity buy = bridge(news, "tb");
        waitUntil("the balance", () -> text(buy, R.id.user_available_amount_text).length() > 0);
        // Untick and retick the agreement to check that submit follows it; the retick needs the
        // clock moved past 500 ms.
        click(buy.findViewById(R.id.protocol_check_text));
        assertFalse(buy.findViewById(R.id.submit).isEnabled());
        tapAgainLater();
        click(buy.findViewById(R.id.protocol_check_text));
        click(buy.findViewById(R.id.submit));
        assertEquals("首次投资债权转让标需与存管银行签约,以保障您的资产安全",
                text(alert(buy).getDialog().findViewById(R.id.title_text)));
        // USER3 has not signed for transfer buying, so submit first shows the signing dialog;
        // sign() completes it and the custody page finishes with result code 10.
        assertEquals(10, sign(buy));

        // This screen reads the signing flags as it opens: the user opens it again from the page.
        FragmentActivity again = bridge(news, "tb");
        waitUntil("the balance", () -> text(again, R.id.user_available_amount_text).length() > 0);
        click(again.findViewById(R.id.submit));
        click(again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.submit_text));
        // The listing belongs to USER3, so the server refuses the purchase and no money moves.
        waitUntil("the answer", () -> "不可购买自己转让的散标".equals(toast()));
        assertEquals("8000.00", StubServer.balance(USER3));
    }

    /** J32: the host-started purchase pays what the balance lacks by card; the payer answers unpaid. */
    @Test
    public void transferPurchasePaysTheShortfallByCard() {
        logIn(USER3, "abc12345");
        // One-element arrays hold the answers because the lambdas can only capture effectively
        // final locals.
        Result[] spent = {null};
        // A direct 1000 investment with the MD5 of the pay password lowers USER3's balance from
        // 8000.00 to 7000.00 so the listing below costs more than the balance.
        ProductService.buyBond(UserDataManager.getUserInfo().cusNumber, "1000", "12", "", "", null, null,
                CodeUtil.encodeMD5("123456")).subscribe(r -> spent[0] = r);
        waitUntil("a first investment", () -> spent[0] != null && spent[0].success);
        TransferData[] listing = {null};
        // Fetches the listing whose transfer object the host would pass to the buy screen.
        ProductService.getTransferDetail("204", "3").subscribe(t -> listing[0] = t);
        waitUntil("the listing", () -> listing[0] != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinTransferActivity.class);
        // The buy screen is started with the listing under the "value" extra, as a host would
        // start it, instead of through the offer page.
        intent.putExtra("value", listing[0].transferVO);
        Activity buy = start(intent);
        waitUntil("the balance", () -> text(buy, R.id.user_available_amount_text).equals("7000.00元"));
        click(buy.findViewById(R.id.submit));
        // This screen shows its payment choice in a PopupWindow, not a fragment, so it is found
        // through the application's shadow.
        waitUntil("the payment popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("8000.00元", text(popup.findViewById(R.id.all_need)));
        // The card covers the shortfall: 8000.00 needed less the 7000.00 balance is 1000.0.
        assertEquals("1000.0元", text(popup.findViewById(R.id.card_need)));
        assertEquals("招商银行(****4321)", text(popup.findViewById(R.id.card_name)));
        click(popup.findViewById(R.id.submit));
        // The payer records the content it was called with; waiting on it shows the order was
        // handed to the payer.
        waitUntil("the payer", () -> MobileSecurePayer.lastContent != null);
        JsonObject payment = new Gson().fromJson(MobileSecurePayer.lastContent, JsonObject.class);
        // The order sent to the payer asks the card for the 1000.0 shortfall, not the full price.
        assertEquals("1000.0", payment.get("money_order").getAsString());
        assertEquals("6225880100007654321", payment.get("card_no").getAsString());
        // The payer answers without payment, so the screen stays open and the balance is
        // untouched.
        assertFalse(buy.isFinishing());
        assertEquals("7000.00", StubServer.balance(USER3));
    }

    /** J33 and J34: a held bond transferred out at 99%, then its transfer cancelled. */
    @Test
    public void transfersAHeldBondOutAndCancelsIt() {
        Activity transfer = transferScreen(USER1);
        // At the opening 100% coefficient the screen shows the bond's full value and fee.
        assertEquals("8333.34元", text(transfer, R.id.tern_price));
        assertEquals("25.00元", text(transfer, R.id.tern_cost));
        // One tap on the minus button lowers the coefficient by one point.
        click(transfer.findViewById(R.id.jian_button));
        assertEquals("99%", text(transfer, R.id.turn_coefficient));
        // Price scales with the coefficient: 8333.34 × 0.99 = 8250.0066, shown as 8250.01.
        assertEquals("8250.01元", text(transfer, R.id.tern_price));
        // The fee scales the same way: 25.00 × 0.99 = 24.75.
        assertEquals("24.75元", text(transfer, R.id.tern_cost));
        click(transfer.findViewById(R.id.submit));
        waitUntil("the answer", () -> "转让成功".equals(toast()));

        // A successful transfer opens the bonds screen on tab 2, the transferring bonds.
        FragmentActivity bonds = follow();
        assertEquals(2, bonds.getIntent().getIntExtra("type", 0));
        ViewPager pager = bonds.findViewById(R.id.viewPager);
        // Page 2 of the pager holds the list of bonds being transferred.
        RecyclerView listed = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2)
                .getView().findViewById(R.id.recycler_view);
        waitUntil("the listed bonds", () -> listed.getAdapter().getItemCount() == 2);
        View row = row(listed, 0);
        assertEquals("经营贷JY1612", text(row.findViewById(R.id.pro_name)));
        assertEquals("10000.00", text(row.findViewById(R.id.amount)));
        // The row's detail button cancels the transfer, so the list drops to one item once the
        // server answers.
        click(row.findViewById(R.id.detail));
        waitUntil("the cancelled transfer", () -> listed.getAdapter().getItemCount() == 1);
    }

    /** J33: the coefficient stays within 90%-100%; a seller who has not signed signs on the custody page first. */
    @Test
    public void transferOutCoefficientBoundAndSigning() {
        FragmentActivity transfer = transferScreen(USER3);
        // At 100% the plus button only shows the range toast; the coefficient stays.
        click(transfer.findViewById(R.id.jia_button));
        assertEquals("转让系数区间：90%~100%", toast());
        assertEquals("100%", text(transfer, R.id.turn_coefficient));
        // Ten one-point steps take 100% to 90%; each tap on the same button needs the clock moved
        // past 500 ms or it would be dropped.
        for (int i = 0; i < 10; i++) {
            tapAgainLater();
            click(transfer.findViewById(R.id.jian_button));
        }
        assertEquals("90%", text(transfer, R.id.turn_coefficient));
        tapAgainLater();
        // An eleventh step would pass 90%, so the toast appears and the value holds.
        click(transfer.findViewById(R.id.jian_button));
        assertEquals("转让系数区间：90%~100%", toast());
        assertEquals("90%", text(transfer, R.id.turn_coefficient));

        click(transfer.findViewById(R.id.submit));
        assertEquals("首次转让债权需与存管银行签约,以保障您的资产安全",
                text(alert(transfer).getDialog().findViewById(R.id.title_text)));
        assertEquals(10, sign(transfer));
        // Pausing and resuming through the instrumentation runs the screen's resume path, which
        // asks for the signing flags again after the custody page returned.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(transfer);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(transfer);
        // Submit is only retried once the stored flags show the signing, or it would raise the
        // signing dialog again.
        waitUntil("the signing flags", UserDataManager::isBuyTransferContract);
        tapAgainLater();
        click(transfer.findViewById(R.id.submit));
        waitUntil("the answer", () -> "转让成功".equals(toast()));
    }

    /**
     * transferScreen sends Rx IO work to the calling thread; resetting the hooks after each test
     * lets the next test's requests run on their own threads again.
     */
    @After
    public void requestsOnTheirThreadsAgain() {
        RxJavaHooks.reset();
    }

    // ---------------------------------------------------------------- helpers


    private static String text(View view) {
        // Works for EditText too, which is a TextView; any other view type throws
        // ClassCastException.
        return ((TextView) view).getText().toString();
    }

    /** RxxView drops a second tap on a view within 500 ms of the app's clock. */
    private static void tapAgainLater() {
        // idleFor moves the main looper's clock 600 ms forward and runs what was posted within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Fails the test if no fragment carries the AlertDialog tag or its dialog is not showing; the
     * null check comes first so a missing dialog gives the assertion message, not a
     * NullPointerException.
     */
    private static DialogFragment alert(FragmentActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        assertTrue("a dialog", dialog != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /** The row of a list that shows this name, made and bound by the list's own adapter. */
    private static View rowNamed(RecyclerView list, String name) {
        // Goes by the adapter's item count, not by child views, so rows scrolled off screen are
        // found too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row.findViewById(R.id.name)).equals(name)) {
                return row;
            }
        }
        // Failing with the name makes a missing or renamed row plain in the test report.
        throw new AssertionError("no row " + name);
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is made and bound on each call, so the returned view shows the adapter's
        // data as it is now and carries its bound listeners, but it is not the view on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the named coupons in turn on the coupon screen, leaves it by back and gives its result to the caller. */
    private static void choose(Activity caller, ChoseCouponActivity chose, String... names) {
        // Names are tapped in order; a name given twice taps the same coupon twice.
        for (String name : names) {
            click(rowNamed(chose.findViewById(R.id.recycler_view), name));
        }
        // Leaving by back is what makes the coupon screen set its result.
        chose.onBackPressed();
        assertTrue(chose.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself, so the result code
        // and intent are handed to the caller's onActivityResult here.
        shadowOf(caller).receiveResult(chose.getIntent(), shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
    }

    /** Logs in and opens the home tab's 新手专享 page. */
    private static WebActivity newsPage(String phone) {
        logIn(phone, "abc12345");
        HomeActivity home = (HomeActivity) openApp().getCurrentActivity();
        // new_bag is the home tab's offer entry; tapping it opens the web page that follow
        // returns.
        click(home.findViewById(R.id.new_bag));
        return follow();
    }

    /** What a page button's script does: calls the bridge with its fun and the page's action list. */
    private static <T extends Activity> T bridge(WebActivity web, String fun) {
        // The lazy group takes the text between "var A=" and the first ";function" after it, the
        // action list the page's script would pass.
        web.jsFunction(fun, group("var A=(.*?);function", page(web)));
        return follow();
    }

    /** Taps the signing dialog's button and signs on the custody page as its script would; gives the result code. */
    private static int sign(FragmentActivity caller) {
        click(alert(caller).getDialog().findViewById(R.id.ensure_button));
        GuiZhouWebActivity web = follow();
        // Reads the one-digit value of the page's success field and hands it to the page's
        // callback, as the page's script would on completion.
        web.jscallback(group("id=\"success\" value=\"(\\d)\"", page(web)));
        click(((NavigationBar) web.findViewById(R.id.navigation_bar)).leftView);
        assertTrue(web.isFinishing());
        // The result the custody page set is what the tests compare with 10.
        return shadowOf(web).getResultCode();
    }

    /** The stand-in's page at the address the screen's WebView was given, fetched as the WebView would. */
    private static String page(Activity screen) {
        // Only the URL the WebView was last told to load is known; the page is then fetched over
        // plain HTTP.
        String url = shadowOf((WebView) screen.findViewById(R.id.web_content)).getLastLoadedUrl();
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body would throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            // Turning the IOException into an AssertionError fails the test without a throws
            // clause on every caller.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first capture group of the first match; no match fails with the regex as the
     * message.
     */
    private static String group(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    /** Logs in, opens the first repaying bond under 我的投资 and its transfer screen, once it shows the value. */
    private static FragmentActivity transferScreen(String phone) {
        logIn(phone, "abc12345");
        // Tab index 2 of the home screen holds the my-invest entry.
        Activity user = tab(openApp(), 2);
        click(user.findViewById(R.id.my_invest_layout));
        FragmentActivity invests = follow();
        Fragment bondTabs = invests.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = bondTabs.getView().findViewById(R.id.view_pager);
        // Page 0 of the invest screen's pager is the list of repaying bonds.
        RecyclerView repaying = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)
                .getView().findViewById(R.id.recycler_view);
        waitUntil("the repaying bonds", () -> repaying.getAdapter().getItemCount() > 0);
        // The first repaying bond opens its detail screen.
        click(row(repaying, 0));
        Activity detail = follow();
        NavigationBar bar = detail.findViewById(R.id.navigation_bar);
        // The transfer action appears in the navigation bar only once the detail says the bond can
        // be transferred.
        waitUntil("the held bond", () -> text(bar.rightView2).equals("债权转让"));
        // The screen asks for its values on create and again on resume: answered at once, no answer comes late.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // The immediate scheduler is set before the tap so the create-time and resume-time
        // requests both answer before their lifecycle steps finish.
        click(bar.rightView2);
        FragmentActivity transfer = follow();
        // The price text fills in from the answer; the coefficient must start at 100% for the
        // tests' sums.
        waitUntil("the transfer value", () -> text(transfer, R.id.tern_price).length() > 0);
        assertEquals("100%", text(transfer, R.id.turn_coefficient));
        return transfer;
    }
}

/*
 * Robolectric tests that drive the account screens against a stub server. Each test signs a user
 * in through userTab, clicks or starts its way to a screen, waits for the rows to arrive, and then
 * asserts texts, visibility and the intents that were started. The private helpers find a list
 * once it holds an expected row count, read one text column across the laid-out rows, reach a
 * fragment page of a pager, read the alert dialog's title and fetch the latest popup. Two pieces
 * of state are shared: the main looper, which helpers idle before reading, and the application's
 * queue of started activities, which noStart and nextStarted drain in order.
 */
package com.zallalio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.component.navigationbar.NavigationBar;
import com.zallalio.app.network.model.bean.CouponRaiseRateBean;
import com.zallalio.app.network.model.bean.CouponRedBagBean;
import com.zallalio.app.ui.activities.BondDetailActivity;
import com.zallalio.app.ui.activities.CouponActivity;
import com.zallalio.app.ui.activities.MatchListActivity;
import com.zallalio.app.ui.activities.MyBondDetailActivity;
import com.zallalio.app.ui.activities.MyBondsActivity;
import com.zallalio.app.ui.activities.MyInvestActivity;
import com.zallalio.app.ui.activities.MyInvestListActivity;
import com.zallalio.app.ui.activities.ProductDetailActivity;
import com.zallalio.app.ui.activities.RealNameActivity;
import com.zallalio.app.ui.activities.TransferActivity;
import com.zallalio.app.ui.activities.UserActivity;
import com.zallalio.app.ui.activities.UserCashDetailActivity;
import com.zallalio.app.ui.activities.UserFrozenAssetActivity;
import com.zallalio.app.ui.activities.UserRechargeDetailActivity;
import com.zallalio.app.ui.view.graph_view.LineGraphView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J43-J52: the account overview, fund records, investments, bonds, frozen funds, current account and rewards.
 * A tall screen, so that every row of these short lists is laid out.
 */
@Config(qualifiers = "h1200dp")
public class RecordsTest extends AppTest {




    /** The list with this id under root once it holds count rows and no other answer is on its way. */
    private static RecyclerView rows(View root, int id, int count) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        // Both conditions are needed: the adapter count can already match before a layout pass has
        // attached any child, and column reads children rather than adapter positions.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0);
        settle();
        return list;
    }

    /** Row i of the list, scrolled into view. */
    private static View row(RecyclerView list, int i) {
        // scrollToPosition only requests a layout, and idling the main looper runs it; without
        // that step the holder for i may not exist yet and the lookup returns null.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The texts with this id in the list's rows, in order. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, so rows below the screen are missed; the tall-screen
        // qualifier keeps these short lists fully laid out, and with the list at its top the child
        // order follows the adapter order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** The view of pager page i (a fragment page of a FragmentPagerAdapter). */
    private static View page(ViewPager pager, int i) {
        // Relies on the adapter's getItem handing back the fragment the pager has already
        // attached; a freshly built fragment would have no view yet, and this would return null.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static NavigationBar bar(Activity activity) {
        return (NavigationBar) activity.findViewById(R.id.navigation_bar);
    }

    /**
     * Finds the dialog by its fragment tag, so a screen that shows its dialog under another tag,
     * or shows none, makes this throw instead of returning a title.
     */
    private static String dialogTitle(FragmentActivity activity) {
        // Fragment transactions committed by a click run on the main looper, so it is idled before
        // the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        return text(dialog.getView(), R.id.title_text);
    }

    private static PopupWindow popup() {
        // The shadow reports the most recently shown popup, so a second popup replaces the first
        // as the result; the rewards test relies on this to tell the bonds popup from the products
        // popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * What a pull past the header does: the layout's handler begins the refresh. (A real drag would
     * scroll the header by Scroller frames, which never end while the test clock stands still.)
     */
    private static void pull(PtrFrameLayout layout) {
        try {
            // The handler is read from the library's private field by its name, so if that field
            // were renamed the lookup would fail and the test would stop here.
            Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            handler.setAccessible(true);
            ((PtrHandler) handler.get(layout)).onRefreshBegin(layout);
        } catch (ReflectiveOperationException e) {
            // Wraps the checked reflection failure so the test fails with its cause instead of
            // having to declare it.
            throw new AssertionError(e);
        }
    }

    private static Intent hostIntent(Class<?> cls) {
        // An explicit intent built on the application context, for starting a screen directly
        // without clicking through the user tab.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static void noStart() {
        // The main looper is idled first so that a start posted by the preceding click is already
        // queued; otherwise a delayed start would be missed and the check would pass.
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the next started activity also removes it from the queue, so calls made later in
        // the test see only newer starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void assertStarted(Class<?> cls, Intent intent) {
        // Only the target class name is compared; the callers check any extras separately.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** J43: the user tab shows the account figures from myAccount, and a pull loads them again. */
    @Test
    public void accountOverviewShowsTheFiguresAndAPullReloadsThem() {
        // 13800000001 is the stubbed account with funds and records, while 13800000002 serves as
        // the new, unverified user in the next test.
        UserActivity user = userTab("13800000001");
        assertEquals("50,000.00", text(user, R.id.can_use));
        assertEquals("5", text(user, R.id.my_invest));
        assertEquals("3张", text(user, R.id.my_reward));
        assertEquals("80,833.34", text(user, R.id.user_total_amount_text));
        assertEquals(View.VISIBLE, user.findViewById(R.id.nav_right_redpoint).getVisibility());

        ((TextView) user.findViewById(R.id.can_use)).setText("");
        pull(user.findViewById(R.id.pull2refresh));
        waitUntil("the reloaded figures", () -> text(user, R.id.can_use).equals("50,000.00"));

        // Tapping the total's help opens an alert dialog whose title explains how the account
        // total is made up.
        click(user.findViewById(R.id.user_all_ts));
        assertEquals("账户总额=可用余额+持有中资金", dialogTitle(user));
    }

    /** J43 gates, and a new user's empty records, frozen funds and rewards. */
    @Test
    public void aNewUserIsAskedToVerifyAndHasEmptyRecords() {
        UserActivity user = userTab("13800000002");
        // For the unverified user the investments entry opens the verification dialog and starts
        // nothing until its ensure button is clicked.
        click(user.findViewById(R.id.my_invest_layout));
        assertEquals("您尚未实名认证", dialogTitle(user));
        noStart();
        click(((DialogFragment) user.getSupportFragmentManager().findFragmentByTag("AlertDialog"))
                .getView().findViewById(R.id.ensure_button));
        assertStarted(RealNameActivity.class, nextStarted());
        // The withdrawal entry is gated for this user as well, and no activity is started.
        click(user.findViewById(R.id.user_cash_layout));
        noStart();

        click(user.findViewById(R.id.user_trade_record_layout));
        Activity records = follow();
        // An empty record list shows the view1 hint, and the adapter then holds zero rows.
        waitUntil("the empty hint", () -> records.findViewById(R.id.view1).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        Activity frozen = start(hostIntent(UserFrozenAssetActivity.class));
        // With no frozen funds the placeholder is shown and the pull-to-refresh layout is hidden
        // altogether, as the next line checks.
        waitUntil("the frozen placeholder", () -> frozen.findViewById(R.id.placeholder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, frozen.findViewById(R.id.pull2refresh).getVisibility());

        click(user.findViewById(R.id.user_coupon_layout));
        Activity rewards = follow();
        // Page 1 of the rewards pager holds the coupons; its empty state offers text2 as a link to
        // the expired list, which opens on that same page.
        View coupons = page((ViewPager) rewards.findViewById(R.id.pager), 1);
        waitUntil("the empty coupon hint", () -> coupons.findViewById(R.id.view1).getVisibility() == View.VISIBLE);
        assertEquals("没有可用加息券", text(coupons, R.id.text1));
        click(coupons.findViewById(R.id.text2));
        Activity expired = follow();
        assertEquals("失效优惠券", bar(expired).centerView.getText().toString());
        assertEquals(1, ((ViewPager) expired.findViewById(R.id.pager)).getCurrentItem());
    }

    /** J44: the fund records filtered to withdrawals, and a withdrawal's detail. */
    @Test
    public void fundRecordsFilterToWithdrawalsAndOpenTheirDetail() {
        // 23 records: a page holds 20, and the list's end brings the second page.
        for (int i = 0; i < 16; i++) {
            // The stub already serves 7 records for this account, the count the next test expects,
            // so these 16 make 23: a first page of 20 and a second page of 3.
            StubServer.add("logs", "{\"cusNumber\":\"88000001\",\"orderId\":\"HB" + i + "\",\"amount\":\"1.00\","
                    + "\"createTime\":\"2024-01-01 10:00:00\",\"type\":6,\"typeName\":\"红包奖励\",\"isAdd\":\"1\","
                    + "\"time\":\"2024-01-01 10:00:00\",\"endTime\":\"2024-01-01 10:00:00\",\"channel\":3}");
        }
        UserActivity user = userTab("13800000001");
        click(user.findViewById(R.id.user_trade_record_layout));
        Activity records = follow();
        RecyclerView list = rows(records.getWindow().getDecorView(), R.id.recycler_view, 20);
        // A smooth scroll moves over frames that are timed, so the clock is advanced by a second
        // to let it reach the end of the list, which then requests the second page.
        list.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting for 23 rather than 3 shows that the second page was appended to the list instead
        // of replacing it.
        rows(records.getWindow().getDecorView(), R.id.recycler_view, 23);
        assertEquals("筛选", bar(records).rightView2.getText().toString());

        // The right-hand bar button opens the filter view; pop_three picks withdrawals and also
        // changes the bar title.
        click(bar(records).rightView2);
        assertEquals(View.VISIBLE, records.findViewById(R.id.pop_view).getVisibility());
        click(records.findViewById(R.id.pop_three));
        assertEquals("提现", bar(records).centerView.getText().toString());
        // The filtered load is reflected in the same RecyclerView, so list still refers to the
        // rows shown after the filter.
        rows(records.getWindow().getDecorView(), R.id.recycler_view, 2);
        assertEquals("[提现, 提现]", column(list, R.id.type).toString());
        // Both withdrawals carry a minus sign, shown in row order.
        assertEquals("[-1000.00, -2000.00]", column(list, R.id.amount).toString());

        // A withdrawal row opens the cash detail with its amount, order number and channel.
        click(list.getChildAt(0));
        Activity detail = follow();
        assertTrue(detail instanceof UserCashDetailActivity);
        assertEquals("提现详情", bar(detail).centerView.getText().toString());
        assertEquals("1,000.00元", text(detail, R.id.first_line_content));
        assertEquals("TX20240002", text(detail, R.id.second_line_content));
        assertEquals("Android客户端", text(detail, R.id.fifth_line_content));
    }

    /** J44 rules: only recharge and withdrawal rows open a detail; the sign follows isAdd; each filter sends its code. */
    @Test
    public void onlyRechargeAndWithdrawalRowsOpenADetail() {
        UserActivity user = userTab("13800000001");
        click(user.findViewById(R.id.user_trade_record_layout));
        Activity records = follow();
        RecyclerView list = rows(records.getWindow().getDecorView(), R.id.recycler_view, 7);
        // The first row is an investment record: it shows a minus amount and no arrow, and
        // clicking it starts nothing.
        View invest = list.getChildAt(0);
        assertEquals("-1000.00", text(invest, R.id.amount));
        assertEquals(View.GONE, invest.findViewById(R.id.right_arrow).getVisibility());
        click(invest);
        noStart();

        click(bar(records).rightView2);
        // The wait checks both the row count and the type, because the old rows can still be shown
        // before the filtered answer arrives.
        click(records.findViewById(R.id.pop_six));
        assertEquals("其他", bar(records).centerView.getText().toString());
        waitUntil("the reward row", () -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.type).equals("红包奖励"));
        assertEquals("+20.00", text(list.getChildAt(0), R.id.amount));

        click(bar(records).rightView2);
        // The recharge filter leaves one row, which has an arrow and opens the recharge detail.
        click(records.findViewById(R.id.pop_two));
        waitUntil("the recharge row", () -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.type).equals("充值"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.right_arrow).getVisibility());
        click(list.getChildAt(0));
        Activity detail = follow();
        assertTrue(detail instanceof UserRechargeDetailActivity);
        assertEquals("充值详情", bar(detail).centerView.getText().toString());
        // The records screen stays alive under the detail screen, so its row can still be read
        // after the new activity is followed.
        assertEquals("+60000.00", text(list.getChildAt(0), R.id.amount));
        assertEquals("60,000.00元", text(detail, R.id.first_line_content));
        assertEquals("CZ20240001", text(detail, R.id.second_line_content));
    }

    /** J45: my investments list the held bonds per status, and rows open their detail screens. */
    @Test
    public void myInvestmentsListHeldBondsPerStatus() {
        UserActivity user = userTab("13800000001");
        click(user.findViewById(R.id.my_invest_layout));
        Activity invests = follow();
        assertTrue(invests instanceof MyInvestListActivity);
        // Pages 0, 1 and 2 of this pager are checked here as the repaying, investing and finished
        // lists.
        ViewPager pager = invests.findViewById(R.id.view_pager);
        RecyclerView repaying = rows(page(pager, 0), R.id.recycler_view, 2);
        assertEquals("[经营贷JY1612, 经营贷JY1612]", column(repaying, R.id.pro_name).toString());
        assertEquals("下一还款日:", text(repaying.getChildAt(0), R.id.time_name));
        RecyclerView investing = rows(page(pager, 1), R.id.recycler_view, 1);
        assertEquals("新手专享XS001", text(investing.getChildAt(0), R.id.pro_name));
        // On the investing page the wait_income view holds a percentage rather than an amount.
        assertEquals("20.00%", text(investing.getChildAt(0), R.id.wait_income));
        assertFalse(text(investing.getChildAt(0), R.id.create_time).isEmpty());
        RecyclerView finished = rows(page(pager, 2), R.id.recycler_view, 1);
        assertEquals("完结时间:", text(finished.getChildAt(0), R.id.time_name));

        // Clicking a tab button moves the pager to its page and marks that button selected.
        click(invests.findViewById(R.id.tab_finished_button));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(invests.findViewById(R.id.tab_finished_button).isSelected());

        // An investing row opens the bond detail with the bond id as an extra, while a repaying
        // row opens the held-bond detail.
        click(investing.getChildAt(0));
        Intent bond = nextStarted();
        assertStarted(BondDetailActivity.class, bond);
        assertEquals("11", bond.getStringExtra(BondDetailActivity.ID_KEY));
        click(repaying.getChildAt(0));
        assertStarted(MyBondDetailActivity.class, nextStarted());
    }

    /** J45: MyInvestActivity shows the product totals, counts and one page per status. */
    @Test
    public void myInvestActivityShowsProductTotalsAndPages() {
        userTab("13800000001");
        // The type extra picks the starting page: 1 opens page 1 with tab2 selected, since tabs
        // are numbered from 1 and pages from 0.
        Intent intent = hostIntent(MyInvestActivity.class).putExtra("type", 1);
        Activity invests = start(intent);
        waitUntil("the totals", () -> !text(invests, R.id.totalInvest).isEmpty());
        assertEquals("133.33", text(invests, R.id.totalInvest));
        assertEquals("1100.00", text(invests, R.id.waitIncome));
        // Counts per status are joined with spaces; the investing count of 0 matches the empty
        // placeholder awaited below.
        assertEquals("1 0 1", text(invests, R.id.one) + " " + text(invests, R.id.two) + " " + text(invests, R.id.three));
        ViewPager pager = invests.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(invests.findViewById(R.id.tab2).isSelected());
        waitUntil("the empty investing page",
                () -> page(pager, 1).findViewById(R.id.placeholder).getVisibility() == View.VISIBLE);
        RecyclerView repaying = rows(page(pager, 0), R.id.recycler_view, 1);
        assertEquals("年年丰2期", text(repaying.getChildAt(0), R.id.pro_name));
        assertEquals("本期还款日:", text(repaying.getChildAt(0), R.id.time_name));
        RecyclerView finished = rows(page(pager, 2), R.id.recycler_view, 1);
        assertEquals("月月盈11期", text(finished.getChildAt(0), R.id.pro_name));
        assertEquals("133.33", text(finished.getChildAt(0), R.id.wait_income));
    }

    /** J48: a product investment's detail, running and ended, with its refund records. */
    @Test
    public void productInvestmentDetailShowsItsRefundRecords() {
        userTab("13800000001");
        // Started without a type extra, so the test opens rows from pages 0 and 2 directly.
        Activity invests = start(hostIntent(MyInvestActivity.class));
        ViewPager pager = invests.findViewById(R.id.viewPager);
        click(rows(page(pager, 0), R.id.recycler_view, 1).getChildAt(0));
        Activity running = follow();
        waitUntil("the detail", () -> !text(running, R.id.amount).isEmpty());
        assertEquals("年年丰2期", bar(running).centerView.getText().toString());
        assertEquals("到期本息", text(running, R.id.refund_type));
        assertEquals("10000.00", text(running, R.id.amount));
        RecyclerView refunds = rows(running.getWindow().getDecorView(), R.id.recycler_view, 1);
        // The header's refund date must equal the recovery time of the single refund row.
        assertEquals(text(running, R.id.refund_date), text(refunds.getChildAt(0), R.id.recover_time));
        assertEquals("未回", text(refunds.getChildAt(0), R.id.is_repay));

        click(rows(page(pager, 2), R.id.recycler_view, 1).getChildAt(0));
        Activity ended = follow();
        waitUntil("the detail", () -> !text(ended, R.id.amount).isEmpty());
        // Once an investment has ended, the refund date field reads 已结束 instead of a date, and its
        // refund row is marked as returned.
        assertEquals("已结束", text(ended, R.id.refund_date));
        assertEquals("133.33", text(ended, R.id.receive_income));
        assertEquals("已回", text(rows(ended.getWindow().getDecorView(), R.id.recycler_view, 1).getChildAt(0), R.id.is_repay));
    }

    /** J46: bond management opens on the tab it was asked for, with totals and a count per tab. */
    @Test
    public void bondManagementShowsTotalsAndCountsPerTab() {
        userTab("13800000001");
        // Type 2 opens page 2 with tab3 selected, the same offset of one between tab numbers and
        // page indexes.
        Activity bonds = start(hostIntent(MyBondsActivity.class).putExtra("type", 2));
        waitUntil("the totals", () -> !text(bonds, R.id.one).isEmpty());
        // The four tab counts are joined with spaces, followed by the received and waiting
        // interest totals.
        assertEquals("2 1 1 1", text(bonds, R.id.one) + " " + text(bonds, R.id.two) + " "
                + text(bonds, R.id.three) + " " + text(bonds, R.id.four));
        assertEquals("381.25 1106.25", text(bonds, R.id.receivedInterest) + " " + text(bonds, R.id.waitingInterest));
        ViewPager pager = bonds.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bonds.findViewById(R.id.tab3).isSelected());
        RecyclerView transferring = rows(page(pager, 2), R.id.recycler_view, 1);
        assertEquals("消费贷XF1611", text(transferring.getChildAt(0), R.id.pro_name));
        assertEquals("转让时间:", text(transferring.getChildAt(0), R.id.time_name));

        // Selecting tab1 moves the pager to page 0 and clears the selection from tab3.
        click(bonds.findViewById(R.id.tab1));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bonds.findViewById(R.id.tab1).isSelected());
        assertFalse(bonds.findViewById(R.id.tab3).isSelected());
    }

    /** J47: a held bond's detail; only a bond bought at issue and still repaying offers a transfer. */
    @Test
    public void heldBondDetailOffersATransferOnlyWhereAllowed() {
        userTab("13800000001");
        Activity bonds = start(hostIntent(MyBondsActivity.class));
        ViewPager pager = bonds.findViewById(R.id.viewPager);
        RecyclerView repaying = rows(page(pager, 0), R.id.recycler_view, 2);

        // The first repaying bond was bought at issue, so its bar offers a transfer, and that
        // transfer starts with the holding's id as the extra.
        click(repaying.getChildAt(0));
        Activity held = follow();
        waitUntil("the detail", () -> !text(held, R.id.amount).isEmpty());
        assertEquals("经营贷JY1612", bar(held).centerView.getText().toString());
        assertEquals("10000.00元", text(held, R.id.amount));
        assertEquals("等额本息", text(held, R.id.refund_type));
        assertEquals("债权转让", bar(held).rightView2.getText().toString());
        click(bar(held).rightView2);
        Intent transfer = nextStarted();
        assertStarted(TransferActivity.class, transfer);
        assertEquals("201", transfer.getStringExtra("id"));

        // The second repaying bond was bought by transfer, so its right bar text stays empty.
        click(repaying.getChildAt(1));
        Activity bought = follow();
        waitUntil("the detail", () -> text(bought, R.id.amount).equals("3000.00元"));
        assertEquals("", bar(bought).rightView2.getText().toString());

        // Page 3 holds ended bonds, which offer no transfer; textView3 opens the bond's public
        // detail with id 16.
        click(rows(page(pager, 3), R.id.recycler_view, 1).getChildAt(0));
        Activity ended = follow();
        waitUntil("the detail", () -> !text(ended, R.id.amount).isEmpty());
        assertEquals("已结束", text(ended, R.id.refund_date));
        assertEquals("", bar(ended).rightView2.getText().toString());
        click(ended.findViewById(R.id.textView3));
        Intent bond = nextStarted();
        assertStarted(BondDetailActivity.class, bond);
        assertEquals("16", bond.getStringExtra(BondDetailActivity.ID_KEY));
    }

    /** J49: the claims an investment is matched to; an unknown investment shows the server's message. */
    @Test
    public void matchListShowsTheMatchedClaims() {
        userTab("13800000001");
        // The matched claims are looked up by the investNumber extra.
        Activity match = start(hostIntent(MatchListActivity.class).putExtra("investNumber", "TZ20230002"));
        RecyclerView list = rows(match.getWindow().getDecorView(), R.id.recyclerView, 2);
        assertEquals("[经营贷JY1612, 消费贷XF1611]", column(list, R.id.title).toString());
        assertEquals("[赵**, 孙**]", column(list, R.id.name).toString());
        assertEquals("[5000.00元, 5000.00元]", column(list, R.id.amount).toString());
        assertEquals(View.GONE, match.findViewById(R.id.view1).getVisibility());

        // An unknown investment number produces no rows; the server's message is shown as a toast,
        // which the test waits for.
        start(hostIntent(MatchListActivity.class).putExtra("investNumber", "TZ00000000"));
        waitUntil("the error toast", () -> "该投资记录不存在".equals(toast()));
    }

    /** J50: frozen funds list the withdrawal still being reviewed. */
    @Test
    public void frozenFundsListThePendingWithdrawal() {
        userTab("13800000001");
        Activity frozen = start(hostIntent(UserFrozenAssetActivity.class));
        // This screen's list uses the recyclerView id rather than recycler_view.
        RecyclerView list = rows(frozen.getWindow().getDecorView(), R.id.recyclerView, 1);
        assertEquals("提现冻结", text(list.getChildAt(0), R.id.type));
        assertEquals("1000.00元", text(list.getChildAt(0), R.id.amount));
        assertEquals(View.GONE, frozen.findViewById(R.id.placeholder).getVisibility());
    }

    /** J51: the current account draws the last seven days and opens and closes the transfer-out popup. */
    @Test
    public void currentAccountDrawsSevenDaysAndOpensTheTransferOutPopup() {
        UserActivity user = userTab("13800000001");
        click(user.findViewById(R.id.user_current_account_layout));
        Activity current = follow();
        ViewGroup graph = current.findViewById(R.id.graph);
        LineGraphView line = (LineGraphView) graph.getChildAt(0);
        // The bitmap takes the view's laid-out size, so the graph must already have a nonzero
        // size; the shadow canvas records each drawText call, which lets the labels be read
        // without inspecting pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888));
        line.draw(canvas);
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            labels.add(drawn.getDrawnTextEvent(i).text);
        }
        // Day labels use the MM.dd pattern; the two ends of the seven-day range are today and six
        // days back, that is now minus 6 × 86,400,000 = 518,400,000 ms.
        SimpleDateFormat day = new SimpleDateFormat("MM.dd", Locale.CHINESE);
        long now = System.currentTimeMillis();
        assertTrue(labels.toString(), labels.contains(day.format(new Date(now))));
        assertTrue(labels.toString(), labels.contains(day.format(new Date(now - 6 * 86400000L))));
        assertTrue(labels.toString(), labels.contains("1.2"));

        // Opening the transfer-out popup also shows the dimming screen_view, and closing it hides
        // that view again.
        click(current.findViewById(R.id.out_button));
        PopupWindow out = popup();
        assertTrue(out.isShowing());
        assertEquals(View.VISIBLE, current.findViewById(R.id.screen_view).getVisibility());
        click(out.getContentView().findViewById(R.id.cloose_btn));
        assertFalse(out.isShowing());
        assertEquals(View.GONE, current.findViewById(R.id.screen_view).getVisibility());
    }

    /** J52: my rewards list the valid red bags and coupons; using one lists what it applies to and opens it. */
    @Test
    public void rewardsUseARedBagOrCouponOnWhatItAppliesTo() {
        UserActivity user = userTab("13800000001");
        click(user.findViewById(R.id.user_coupon_layout));
        Activity rewards = follow();
        assertEquals("我的奖励", bar(rewards).centerView.getText().toString());
        ViewPager pager = rewards.findViewById(R.id.pager);
        RecyclerView redBags = rows(page(pager, 0), R.id.recyclerView, 2);
        // The money column lists the face values of the two valid red bags in row order.
        assertEquals("[50, 100]", column(redBags, R.id.money).toString());
        assertEquals("满1000元使用", text(redBags.getChildAt(0), R.id.use_limit));

        click(redBags.getChildAt(0));
        // popup() is null until some popup has been shown, so this wait ends once the products
        // popup appears.
        waitUntil("the products popup", () -> popup() != null);
        PopupWindow products = popup();
        RecyclerView offered = rows(products.getContentView(), R.id.list_view, 4);
        assertEquals("可使用的产品", text(products.getContentView(), R.id.title));
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.screen_view).getVisibility());
        // Choosing a product starts its detail screen with the product code and the chosen red bag
        // as a serializable extra, and it dismisses the popup.
        click(offered.getChildAt(0));
        Intent product = nextStarted();
        assertStarted(ProductDetailActivity.class, product);
        assertEquals("YX30", product.getStringExtra(ProductDetailActivity.PRO_CODE_KEY));
        assertEquals("1", ((CouponRedBagBean) product.getSerializableExtra(ProductDetailActivity.COUPON_KEY)).redbagId);
        assertFalse(products.isShowing());

        // The plus control switches the rewards pager to the coupon page.
        click(rewards.findViewById(R.id.plus));
        assertEquals(1, pager.getCurrentItem());
        RecyclerView coupons = rows(page(pager, 1), R.id.recyclerView, 1);
        assertEquals("1.0", text(coupons.getChildAt(0), R.id.percent));
        click(coupons.getChildAt(0));
        // The comparison is by identity: the wait ends once a different popup from the products
        // one has become the latest.
        waitUntil("the bonds popup", () -> popup() != products);
        // row scrolls to position 2 and idles, because that row of the popup's list may not be
        // laid out yet.
        click(row(rows(popup().getContentView(), R.id.list_view, 4), 2));
        Intent bond = nextStarted();
        assertStarted(BondDetailActivity.class, bond);
        assertEquals("11", bond.getStringExtra(BondDetailActivity.ID_KEY));
        assertEquals("1", ((CouponRaiseRateBean) bond.getSerializableExtra(BondDetailActivity.COUPON_KEY)).icId);

        // The buy screens keep the reward they were opened with once an amount above its limit is typed.
        BondDetailActivity bondDetail = start(bond);
        // The submit button is clicked only after the bond has loaded, which the test detects
        // through mProductDetail.
        waitUntil("the bond", () -> bondDetail.mProductDetail != null);
        click(bondDetail.findViewById(R.id.submit));
        Activity bondJoin = follow();
        // 6000 is above the reward's usage limit, so the reward passed in with the intent stays
        // applied.
        type(bondJoin.findViewById(R.id.join_amount_edit), "6000");
        assertEquals("加息1.0%", text(bondJoin, R.id.use_coupon_text));
        Activity productDetail = start(product);
        waitUntil("the product", () -> bar(productDetail).centerView.getText().length() > 0);
        click(productDetail.findViewById(R.id.submit));
        Activity productJoin = follow();
        type(productJoin.findViewById(R.id.join_amount_edit), "6000");
        assertEquals("红包抵扣50元", text(productJoin, R.id.use_coupon));
        // The real payment is the amount less the red bag: 6000 − 50 = 5950.0.
        assertEquals("5950.0元", text(productJoin, R.id.real_pay));
    }

    /** J52: the expired list holds the used and expired red bags and coupons. */
    @Test
    public void expiredRewardsListUsedAndExpiredTickets() {
        userTab("13800000001");
        // The type extra is given as the string "1" and the page as an int; together they open the
        // expired list on its red-bag page.
        Activity expired = start(hostIntent(CouponActivity.class).putExtra("type", "1").putExtra("page", 0));
        assertEquals("失效优惠券", bar(expired).centerView.getText().toString());
        ViewPager pager = expired.findViewById(R.id.pager);
        assertEquals("[20, 30]", column(rows(page(pager, 0), R.id.recyclerView, 2), R.id.money).toString());
        assertEquals("[0.5, 2.0]", column(rows(page(pager, 1), R.id.recyclerView, 2), R.id.percent).toString());
        // Because both lists have rows, the empty hint view1 stays hidden.
        assertEquals(View.GONE, page(pager, 0).findViewById(R.id.view1).getVisibility());
    }
}

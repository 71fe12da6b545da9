package com.zallalio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.umeng.socialize.ShareAction;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.ui.activities.InviteFriendActivity;
import com.zallalio.app.ui.activities.InviteFriendWebActivity;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.activities.MailBoxActivity;
import com.zallalio.app.ui.activities.MailBoxDetailActivity;
import com.zallalio.app.ui.activities.RealNameActivity;
import com.zallalio.app.ui.activities.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53-J57: the mailbox, the invite page and its share, the invite records and my invitation page. */
public class MailTest extends AppTest {

    private static final String USER = "13800000001";
    private static final String UNVERIFIED = "13800000002";
    private static final String PASSWORD = "abc12345";

    /** J53: the user tab's envelope lists the user's messages; a tapped one opens and is read. */
    @Test
    public void personalMessagesOpenAndATappedOneIsRead() {
        logIn(USER, PASSWORD);
        Activity user = tab(openApp(), 2);
        click(user.findViewById(R.id.nav_right_button));
        MailBoxActivity box = follow();
        NavigationBar bar = box.findViewById(R.id.navigation_bar);
        assertEquals("消息", bar.centerView.getText().toString());
        assertEquals("全部已读", bar.rightView2.getText().toString());
        RecyclerView list = rows(box, 2);
        assertEquals("投资成功通知", text(list, 0, R.id.title));
        assertTrue(unreadDot(list, 0));
        assertFalse(unreadDot(list, 1));
        assertEquals(View.GONE, box.findViewById(R.id.view1).getVisibility());

        click(list.getChildAt(0));
        MailBoxDetailActivity detail = follow();
        assertEquals("投资成功通知", ((TextView) detail.findViewById(R.id.my_title)).getText().toString());
        assertEquals("您已成功投资新手专享XS001,金额1000.00元。",
                ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertFalse(((TextView) detail.findViewById(R.id.my_time)).getText().toString().isEmpty());

        // The server took the read: the mailbox opened again shows no dot.
        click(bar.leftView);
        assertTrue(box.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RxxView.CLICK_INTERVAL));
        click(user.findViewById(R.id.nav_right_button));
        assertFalse(unreadDot(rows(follow(), 2), 0));
    }

    /** J53: home's message entry asks a guest to log in; "mark all read" reloads page 1 read. */
    @Test
    public void homeMessageEntryNeedsLoginAndMarkAllReadClearsTheDots() {
        Activity home = tab(openApp(), 0);
        click(home.findViewById(R.id.title_message));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn(UNVERIFIED, PASSWORD);
        click(tab(openApp(), 0).findViewById(R.id.title_message));
        MailBoxActivity box = follow();
        RecyclerView list = rows(box, 1);
        assertTrue(unreadDot(list, 0));
        click(((NavigationBar) box.findViewById(R.id.navigation_bar)).rightView2);
        waitUntil("the reload", () -> "已全部置为已读!".equals(toast()) && !unreadDot(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** J54: company news pages 10 at a time on scrolling to the end; notices show their own list. */
    @Test
    public void companyNewsPagesOnScrollAndNoticesHaveTheirOwnList() {
        Activity more = tab(openApp(), 3);
        click(more.findViewById(R.id.company_activity));
        MailBoxActivity news = follow();
        NavigationBar bar = news.findViewById(R.id.navigation_bar);
        assertEquals("公司动态", bar.centerView.getText().toString());
        assertEquals(View.GONE, bar.rightView2.getVisibility());
        RecyclerView list = rows(news, 10);
        assertEquals("新手福利月", text(list, 0, R.id.title));
        // A guest may read the news too.
        click(list.getChildAt(0));
        assertEquals("活动期间新用户首次投资即送加息券。",
                ((TextView) follow().findViewById(R.id.content)).getText().toString());

        swipeUp(list);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 11);
        swipeUp(list);
        waitUntil("the end of the list", () -> "没有更多数据!".equals(toast()));
        assertEquals(11, list.getAdapter().getItemCount());

        click(more.findViewById(R.id.company_notice));
        MailBoxActivity notices = follow();
        assertEquals("公司公告", ((NavigationBar) notices.findViewById(R.id.navigation_bar)).centerView.getText().toString());
        assertEquals("关于系统升级的公告", text(rows(notices, 2), 0, R.id.title));
    }

    /** J55: home's invite button opens the user's invite page; its values are shared and notified. */
    @Test
    public void invitePageSharesThePageValuesAndNotifiesTheServer() throws Exception {
        logIn(USER, PASSWORD);
        click(tab(openApp(), 0).findViewById(R.id.nav_right_button));
        InviteFriendWebActivity invite = follow();
        WebView web = invite.findViewById(R.id.web_content);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Constants.URL.INVEST_FRIEND_TYPE_1 + "cusNumber=88000001", url);

        String page = pageLoaded(web, url);
        String[] values = {span(page, "share_content"), span(page, "share_title"), span(page, "share_img"),
                span(page, "share_url"), span(page, "share_request")};
        fromPage(() -> invite.getValue(values[0], values[1], values[2], values[3], values[4]));
        // A page from another site cannot change what is shared: its values would be shared, and
        // its "0" would leave the share unnotified, without the red bag that the notice earns.
        pageLoaded(web, "http://example.com/");
        fromPage(() -> invite.getValue("x", "x", "", "http://example.com/", "0"));

        click(invite.findViewById(R.id.button));
        pickPlatform(0);
        waitUntil("the share notice", () -> "分享成功!".equals(toast()));
        assertArrayEquals(new String[] {values[1], values[0], values[3]}, ShareAction.lastShared);
        assertEquals("4张", rewards());
    }

    /** J55: sharing the invite asks a guest to log in and an unverified user to verify. */
    @Test
    public void inviteShareNeedsLoginAndRealName() {
        InviteFriendWebActivity guest = start(InviteFriendWebActivity.class);
        assertEquals(Constants.URL.INVEST_FRIEND_TYPE_0,
                shadowOf((WebView) guest.findViewById(R.id.web_content)).getLastLoadedUrl());
        click(guest.findViewById(R.id.button));
        assertEquals(LoginActivity.class.getName(), ensure(guest, "您尚未登录"));

        logIn(UNVERIFIED, PASSWORD);
        InviteFriendWebActivity unverified = start(InviteFriendWebActivity.class);
        assertEquals(Constants.URL.INVEST_FRIEND_TYPE_0,
                shadowOf((WebView) unverified.findViewById(R.id.web_content)).getLastLoadedUrl());
        click(unverified.findViewById(R.id.button));
        assertEquals(RealNameActivity.class.getName(), ensure(unverified, "您尚未实名认证"));
    }

    /** J56: the invite records list the friends and totals; share and the rules page work. */
    @Test
    public void inviteRecordsListFriendsAndShare() {
        logIn(USER, PASSWORD);
        InviteFriendActivity records = start(InviteFriendActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil("the records", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", ((TextView) records.findViewById(R.id.invest_people_num)).getText().toString());
        assertEquals("31000.00", ((TextView) records.findViewById(R.id.invest_money_num)).getText().toString());
        assertEquals(View.GONE, records.findViewById(R.id.text_tishi).getVisibility());
        layOut(list);
        assertEquals("138****0002", text(list, 0, R.id.phone));

        click(records.findViewById(R.id.submit));
        pickPlatform(1);
        click(((NavigationBar) records.findViewById(R.id.navigation_bar)).rightView2);
        assertEquals(InviteFriendWebActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The share was notified: the first one earns a red bag.
        assertEquals("4张", rewards());
    }

    /** J56: a user with no friends sees the hint and zero totals; a guest gets the server's refusal. */
    @Test
    public void inviteRecordsEmptyAndLoggedOut() {
        start(InviteFriendActivity.class);
        waitUntil("the refusal", () -> "用户未登录或不存在,请重新登录".equals(toast()));

        logIn(UNVERIFIED, PASSWORD);
        InviteFriendActivity records = start(InviteFriendActivity.class);
        TextView money = records.findViewById(R.id.invest_money_num);
        waitUntil("the totals", () -> money.getText().length() > 0);
        assertEquals("0", ((TextView) records.findViewById(R.id.invest_people_num)).getText().toString());
        assertEquals("0.00", money.getText().toString());
        assertEquals(View.VISIBLE, records.findViewById(R.id.text_tishi).getVisibility());
    }

    /** J57: the user tab's invite row opens the user's invitation page (its invite share is WebTest's). */
    @Test
    public void myInvitationRowOpensTheUsersPage() {
        // Read while logged out, the address still names the user who logs in later.
        assertTrue(Constants.URL.INVEST_LIST.endsWith("?cusNumber="));
        logIn(USER, PASSWORD);
        click(tab(openApp(), 2).findViewById(R.id.invitation));
        WebActivity web = follow();
        WebView view = web.findViewById(R.id.web_content);
        String url = shadowOf(view).getLastLoadedUrl();
        // The row appends the stored cusNumber, and the page adds the plain one.
        assertEquals(Constants.URL.INVEST_LIST + UserDataManager.getUserInfo().cusNumber + "&cusNumber=88000001", url);
        assertNotNull(shadowOf(view).getJavascriptInterface("test"));
    }

    // ---------------------------------------------------------------- helpers

    /** The list once it holds this many rows, laid out. */
    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static boolean unreadDot(RecyclerView list, int row) {
        layOut(list);
        return ((ImageView) list.getChildAt(row).findViewById(R.id.feature_icon)).getDrawable() != null;
    }

    /** Drags the list upwards by a finger, as a user scrolls to its end. */
    private static void swipeUp(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 700, 0));
        for (int y = 650; y >= 100; y -= 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 200, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the WebView does when it has loaded a page: tells the app's client, gives the page. */
    private static String pageLoaded(WebView web, String url) throws Exception {
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageStarted(web, url, null);
        shadow.getWebViewClient().onPageFinished(web, url);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:window.test.getValue("));
        return url.startsWith(Constants.BASE_URL) ? read(url) : "";
    }

    /** Runs a bridge call on its own thread, as the WebView runs the page's calls. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Throwable[] failure = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        bridge.start();
        bridge.join();
        assertNull(failure[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    private static String span(String html, String id) {
        Matcher m = Pattern.compile("<span id=\"" + id + "\">(.*?)</span>").matcher(html);
        assertTrue(id, m.find());
        return m.group(1);
    }

    /** Picks a platform on the share board that just opened. */
    private static void pickPlatform(int index) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        assertEquals(5, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the open dialog's title, taps its main button and gives the screen it started. */
    private static String ensure(FragmentActivity activity, String title) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        assertEquals(title, ((TextView) dialog.getView().findViewById(R.id.title_text)).getText().toString());
        click(dialog.getView().findViewById(R.id.ensure_button));
        return nextStarted().getComponent().getClassName();
    }
}

/*
 * Drives the more, settings, about, feedback, update and web-page screens under Robolectric and
 * checks what each one shows, starts or sends. The test loads each web page itself: it fetches the
 * address the WebView was given over HTTP, passes the title and page-finished callbacks to the
 * app's clients and, when the app asks the page for its share values, scrapes them from the HTML
 * and hands them to the bridge. Taps in page script are replayed by reading the page's action list
 * out of its script and calling jsFunction on a JavaBridge thread. That call waits for the bridge
 * to finish and then idles the main looper, so UI work the bridge posted has run before any
 * assertion. One bridge thread is shared by all calls and tests.
 */
package com.zallalio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.component.navigationbar.NavigationBar;
import com.common.utils.AppUtils;
import com.umeng.socialize.ShareAction;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.ui.activities.AboutUsActivity;
import com.zallalio.app.ui.activities.BondDetailActivity;
import com.zallalio.app.ui.activities.BuySuccessActivity;
import com.zallalio.app.ui.activities.ChangePayPwdActivity;
import com.zallalio.app.ui.activities.ChangePwdActivity;
import com.zallalio.app.ui.activities.CompanyActivity;
import com.zallalio.app.ui.activities.FeedBackActivity;
import com.zallalio.app.ui.activities.FindPayPwdActivity;
import com.zallalio.app.ui.activities.HomeActivity;
import com.zallalio.app.ui.activities.JoinBondDetailActivity;
import com.zallalio.app.ui.activities.JoinProductDetailActivity;
import com.zallalio.app.ui.activities.JoinTransferActivity2;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.activities.MainTabActivity;
import com.zallalio.app.ui.activities.MoreActivity;
import com.zallalio.app.ui.activities.ProductActivity;
import com.zallalio.app.ui.activities.ProductDetailActivity;
import com.zallalio.app.ui.activities.SetPayPwdActivity;
import com.zallalio.app.ui.activities.SettingActivity;
import com.zallalio.app.ui.activities.TransferDatailActivity;
import com.zallalio.app.ui.activities.UserRechargeActivity;
import com.zallalio.app.ui.activities.WebActivity;
import com.zallalio.app.ui.activities.WebNoTitleActivity;
import com.zallalio.app.ui.fragments.WebFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stub.server.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J58-J66: settings, about us, feedback, update, the web pages and their JavaScript bridge. */
public class WebTest extends AppTest {

    /** J61: the More tab shows the version; checking for an update offers a newer one, else finds none. */
    @Test
    public void updateRowOffersANewerVersionElseFindsNone() {
        // The tab at index 3 is the More screen; its version label is a fixed prefix joined to the
        // app's version string.
        MoreActivity more = tab(openApp(), 3);
        assertEquals("示例金融" + AppUtils.getVersion(), text(more, R.id.version));
        click(more.findViewById(R.id.update));
        // The check answers asynchronously, so the test polls until the no-new-version toast
        // appears rather than asserting at once.
        waitUntil("the answer", () -> "暂无新版本".equals(toast()));

        newerVersion(true);
        // Toast and dialog records are cleared so the assertions below see only what the second
        // tap produces.
        ShadowToast.reset();
        ShadowDialog.reset();
        // A second tap within half a second is taken for a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(more.findViewById(R.id.update));
        // A forced update offers no way to wait.
        assertEquals(View.GONE, updateDialog().findViewById(android.R.id.button2).getVisibility());
        // With a newer version the answer comes as the dialog, so no toast is shown this time.
        assertNull(toast());
    }

    /** J62: company intro and help centre open their served pages, titled, with a dialable phone. */
    @Test
    public void moreTabOpensCompanyIntroAndHelpCentre() throws IOException {
        MoreActivity more = tab(openApp(), 3);
        click(more.findViewById(R.id.company_introduce));
        WebActivity intro = follow();
        WebView view = intro.findViewById(R.id.web_content);
        // The address is fixed under the base URL; nothing is fetched until load runs.
        assertEquals(Constants.BASE_URL + "/html/gsjs.html", shadowOf(view).getLastLoadedUrl());
        // Loading sets the navigation title through the chrome client, which the next assertion
        // reads.
        load(view);
        assertEquals("公司介绍", title(intro));
        // A true result means the web client consumed the tel: link instead of loading it; the
        // view intent it started for that number is checked next.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The More screen stays alive under the first web page, so its help row can still be
        // tapped.
        click(more.findViewById(R.id.help_center));
        WebActivity help = follow();
        view = help.findViewById(R.id.web_content);
        assertEquals(Constants.BASE_URL + "/v1/qfInbox/help", shadowOf(view).getLastLoadedUrl());
        load(view);
        assertEquals("帮助中心", title(help));
    }

    /** J58: the settings hub's pay password row follows whether one is set; the login row changes it. */
    @Test
    public void settingsRowsFollowThePayPassword() {
        // The first account has a pay password, so its row reads as set and a tap offers a choice
        // dialog; the second account further down has none and goes straight to setting one.
        logIn("13800000001", "abc12345");
        SettingActivity settings = openSettings();
        assertEquals("已设置", text(settings, R.id.pay_pwd));
        click(settings.findViewById(R.id.pay_pwd_item));
        // Each tap opens a fresh choice dialog, so the latest dialog is the one just shown.
        tapText(ShadowDialog.getLatestDialog(), "修改交易密码");
        assertEquals(ChangePayPwdActivity.class.getName(), startedClass());
        click(settings.findViewById(R.id.pay_pwd_item));
        tapText(ShadowDialog.getLatestDialog(), "找回交易密码");
        assertEquals(FindPayPwdActivity.class.getName(), startedClass());
        click(settings.findViewById(R.id.login_pwd));
        assertEquals(ChangePwdActivity.class.getName(), startedClass());

        // Logging in as the second account and reopening settings rebuilds the screen, so the row
        // reflects that account.
        logIn("13800000002", "abc12345");
        settings = openSettings();
        assertEquals("设置", text(settings, R.id.pay_pwd));
        click(settings.findViewById(R.id.pay_pwd_item));
        assertEquals(SetPayPwdActivity.class.getName(), startedClass());
    }

    /** The user tab's settings button, then the security centre's password and security row. */
    private static SettingActivity openSettings() {
        // Index 2 is the user tab; its left navigation button opens the security centre, whose
        // email_layout row opens settings.
        Activity user = tab(openApp(), 2);
        click(user.findViewById(R.id.nav_left_button));
        Activity security = follow();
        click(security.findViewById(R.id.email_layout));
        return follow();
    }

    /** J59: about us opens the weibo app or else its web page, copies the WeChat id and dials. */
    @Test
    public void aboutUsOpensWeiboCopiesTheWeChatIdAndDials() {
        MoreActivity more = tab(openApp(), 3);
        click(more.findViewById(R.id.contact_us));
        AboutUsActivity about = follow();
        // With activity checking on, a start for an intent that no registered activity resolves
        // fails, so the screen's fallback path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // At first only a browser handles the web address, so the tap falls back to it.
        handles(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weibo.com/u/1000000000")), "browser");
        click(about.findViewById(R.id.weibo_layout));
        assertEquals("http://weibo.com/u/1000000000", nextStarted().getDataString());
        // Once an app registers for the app scheme, the same tap prefers it over the web address.
        handles(new Intent(Intent.ACTION_VIEW, Uri.parse("sinaweibo://userinfo?uid=1000000000")), "weibo");
        // Waits past the half-second double-tap guard so the second tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(about.findViewById(R.id.weibo_layout));
        assertEquals("sinaweibo://userinfo?uid=1000000000", nextStarted().getDataString());

        click(about.findViewById(R.id.wechat_layout));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the id shown on screen.
        assertEquals(text(about, R.id.wechat_id_text), clipboard.getText().toString());
        assertEquals("已复制,直接在微信粘贴搜索", toast());

        // Dialing needs a registered handler too, since activity checking is still on.
        handles(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")), "dialer");
        click(about.findViewById(R.id.contact_phone_layout));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** Installs an app whose activity handles the intent. */
    private static void handles(Intent intent, String app) {
        // Registers a ResolveInfo for this exact intent with the shadow package manager, pointing
        // at a made-up package and activity named after app.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example." + app;
        info.activityInfo.name = "com.example." + app + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** J60: feedback needs text; sent, it reaches the server with its type and the user's phone. */
    @Test
    public void feedbackNeedsTextAndReachesTheServer() {
        logIn("13800000001", "abc12345");
        MoreActivity more = tab(openApp(), 3);
        click(more.findViewById(R.id.feed_back));
        FeedBackActivity feedback = follow();
        // The contact field is prefilled with the logged-in phone, which the sent body must also
        // carry.
        assertEquals("13800000001", text(feedback, R.id.phone));
        click(feedback.findViewById(R.id.submit));
        // An empty opinion is refused with a toast before anything is submitted.
        assertEquals("请输入反馈信息!", toast());
        // Selecting the second type deselects the first, and the sent body then carries type 2.
        click(feedback.findViewById(R.id.radioButton2));
        assertTrue(feedback.findViewById(R.id.radioButton2).isSelected());
        assertFalse(feedback.findViewById(R.id.radioButton1).isSelected());
        type(feedback.findViewById(R.id.opinion), "提现到账太慢");
        click(feedback.findViewById(R.id.submit));
        // The screen finishes once the answer is in, so finishing marks the end of the round trip.
        waitUntil("the feedback answer", feedback::isFinishing);
        assertEquals("感谢您提的宝贵意见!", toast());
        // The body the server side recorded must carry type, text and contact; the body is also
        // the failure message, so a failing run shows it.
        String sent = StubServer.feedback();
        assertTrue(sent, sent.contains("\"type\":\"2\"") && sent.contains("提现到账太慢")
                && sent.contains("\"contact\":\"13800000001\""));
    }

    /** J63: a page from home carries the logged-in customer, and its buy button reaches the app. */
    @Test
    public void homePageButtonBuysThroughTheBridge() throws IOException {
        logIn("13800000001", "abc12345");
        // After login the app opens on home, so the current activity can be cast to HomeActivity.
        HomeActivity home = (HomeActivity) openApp().getCurrentActivity();
        click(home.findViewById(R.id.new_bag));
        WebActivity web = follow();
        WebView view = web.findViewById(R.id.web_content);
        // The app appends the logged-in customer's number to the page address as a query.
        assertEquals(Constants.BASE_URL + "/html/news.html?cusNumber=88000001", shadowOf(view).getLastLoadedUrl());
        String page = load(view);
        assertEquals("新手专享", title(web));
        // Counts taken before the tap let the test prove the buy caused no toast and exactly one
        // new dialog.
        int toasts = ShadowToast.shownToastCount();
        int dialogs = ShadowDialog.getShownDialogs().size();
        js(view, page, "pb");
        // The answer may already be in, so the progress is checked as shown, not as still showing.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(JoinProductDetailActivity.class.getName(), startedClass());
        // The progress dialog has closed by the time the product screen has started.
        assertFalse(progress.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());

        WebView query = open("html/news.html?from=home").findViewById(R.id.web_content);
        // A path that already has a query gets the customer number joined with an ampersand, not a
        // second question mark.
        assertEquals(Constants.BASE_URL + "html/news.html?from=home&cusNumber=88000001", shadowOf(query).getLastLoadedUrl());
    }

    /** Each action type of the bridge opens its screen; list, account and home actions leave the page. */
    @Test
    public void bridgeActionsOpenTheirScreens() throws IOException {
        logIn("13800000001", "abc12345");
        // Each row holds the action code passed to jsFunction, the screen it must start, and
        // whether the web page must finish.
        Object[][] actions = {
                {"b", BondDetailActivity.class, false}, {"bb", JoinBondDetailActivity.class, false},
                {"p", ProductDetailActivity.class, false},
                {"t", TransferDatailActivity.class, false}, {"tb", JoinTransferActivity2.class, false},
                {"r", UserRechargeActivity.class, false}, {"login", LoginActivity.class, false},
                {"bl", MainTabActivity.class, true}, {"pl", MainTabActivity.class, true},
                {"tl", MainTabActivity.class, true}, {"me", MainTabActivity.class, true},
                {"home", MainTabActivity.class, true}};
        for (Object[] action : actions) {
            // A fresh page each round, so one action finishing its page cannot affect the next.
            WebActivity web = open("html/news.html");
            WebView view = web.findViewById(R.id.web_content);
            int toasts = ShadowToast.shownToastCount();
            js(view, load(view), (String) action[0]);
            Intent next = nextStarted();
            // No action may toast; the action code is the failure message, so a failure names its
            // row.
            assertEquals((String) action[0], toasts, ShadowToast.shownToastCount());
            assertEquals((String) action[0], ((Class<?>) action[1]).getName(), next.getComponent().getClassName());
            assertEquals((String) action[0], action[2], web.isFinishing());
            // Ids and codes come from the action list in the page served for news.html, so they
            // change with that page.
            switch ((String) action[0]) {
                case "b": assertEquals("11", next.getStringExtra(BondDetailActivity.ID_KEY)); break;
                case "p": assertEquals("YX30", next.getStringExtra(ProductDetailActivity.PRO_CODE_KEY)); break;
                case "t": assertEquals("205", next.getStringExtra("id")); assertEquals("3", next.getStringExtra("type")); break;
                // List actions also set the static ProductActivity.pageNum to pick the list: bl
                // gives 1, pl 0, tl 2; bl and me also pass pager_num.
                case "bl": assertEquals(1, ProductActivity.pageNum); assertEquals(1, next.getIntExtra("pager_num", -1)); break;
                case "pl": assertEquals(0, ProductActivity.pageNum); break;
                case "tl": assertEquals(2, ProductActivity.pageNum); break;
                case "me": assertEquals(2, next.getIntExtra("pager_num", -1)); break;
                default:
            }
        }
    }

    /** A page's share values show the share button: a guest is sent to log in, a user shares and is told. */
    @Test
    public void pageShareNeedsLoginAndNotifiesTheServer() throws IOException {
        // A page without share values leaves the share button without an icon, and a tap on it
        // starts nothing.
        WebActivity plain = open("html/news.html");
        load(plain.findViewById(R.id.web_content));
        TextView share = ((NavigationBar) plain.findViewById(R.id.navigation_bar)).rightView2;
        // Index 0 is the left compound drawable, where the share icon goes.
        assertNull(share.getCompoundDrawables()[0]);
        click(share);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // activity.html carries share values, which load hands to the bridge; the button then
        // shows its icon.
        WebActivity guest = open("html/activity.html");
        load(guest.findViewById(R.id.web_content));
        share = ((NavigationBar) guest.findViewById(R.id.navigation_bar)).rightView2;
        assertTrue(share.getCompoundDrawables()[0] != null);
        click(share);
        // A guest is sent to log in instead of sharing.
        assertEquals(LoginActivity.class.getName(), startedClass());

        logIn("13800000001", "abc12345");
        WebActivity user = open("html/activity.html");
        load(user.findViewById(R.id.web_content));
        click(((NavigationBar) user.findViewById(R.id.navigation_bar)).rightView2);
        // A logged-in user gets a chooser dialog; picking its first item shares, and the server's
        // answer is awaited as a toast.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享到", shadowOf(board).getTitle().toString());
        shadowOf(board).clickOnItem(0);
        waitUntil("the share notice", () -> "分享成功!".equals(toast()));
    }

    /** The invite button of a page shares its own values at once, without the notice that earns a red bag. */
    @Test
    public void inviteButtonSharesWithoutNotice() throws IOException {
        logIn("13800000001", "abc12345");
        WebActivity web = open("html/invite.html");
        WebView view = web.findViewById(R.id.web_content);
        // The invite action shares at once with the title, text and link the page supplies, which
        // ShareAction.lastShared records.
        js(view, load(view), "invite");
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享到", shadowOf(board).getTitle().toString());
        shadowOf(board).clickOnItem(0);
        // Idling runs the share posted to the main looper before its record is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[] {"邀请好友一起理财", "注册即送50元红包", Constants.BASE_URL + "html/register.html"},
                ShareAction.lastShared);
        // The reward count is read afterwards to show that no notice was sent for this share.
        assertEquals("3张", rewards());
    }

    /** Once the page's activity has ended its buttons only say so; before that they act. */
    @Test
    public void endedActivityRefusesItsButtons() throws IOException {
        logIn("13800000001", "abc12345");
        // The end page's dates mark its activity as over, so buy only toasts and starts nothing.
        WebActivity ended = open("html/activity_end.html");
        WebView view = ended.findViewById(R.id.web_content);
        js(view, load(view), "buy");
        assertEquals("活动已结束!", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        WebActivity running = open("html/activity.html");
        view = running.findViewById(R.id.web_content);
        js(view, load(view), "buy");
        assertEquals(JoinProductDetailActivity.class.getName(), startedClass());
    }

    /** Links open inside the page; back walks the page's history first, then leaves. */
    @Test
    public void linksStayInThePageAndBackWalksItsHistory() {
        WebActivity web = open("html/news.html");
        WebView view = web.findViewById(R.id.web_content);
        ShadowWebView page = shadowOf(view);
        // The shadow keeps no history on its own, so entries are pushed by hand to give back
        // something to walk.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        String link = Constants.BASE_URL + "html/register.html";
        // A link on the same site is loaded in this WebView and reported as handled.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, page.getLastLoadedUrl());
        page.pushEntryToHistory(link);
        // With two history entries, back is consumed by a single goBack call and the screen stays
        // open.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The navigation bar's left button leaves at once, without walking the history.
        click(((NavigationBar) web.findViewById(R.id.navigation_bar)).leftView);
        assertTrue(web.isFinishing());
    }

    /** J64: the full-screen page loads its address with script on; its back button walks back, then leaves. */
    @Test
    public void fullScreenPageLoadsAndItsBackButtonWalksBack() throws IOException {
        String url = Constants.BASE_URL + "html/activity.html";
        // The full-screen page takes its address from the url extra.
        WebNoTitleActivity web = start(new Intent(RuntimeEnvironment.getApplication(), WebNoTitleActivity.class)
                .putExtra("url", url));
        WebView view = web.findViewById(R.id.web_content);
        ShadowWebView page = shadowOf(view);
        assertEquals(url, page.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // With two entries, the first back tap goes back and leaves nothing behind it, so the
        // second tap finishes the screen.
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(Constants.BASE_URL + "html/register.html");
        click(web.findViewById(R.id.back));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        click(web.findViewById(R.id.back));
        assertTrue(web.isFinishing());
    }

    /** J65: the bond, product and transfer screens that a page opens each embed their questions page. */
    @Test
    public void detailScreensEmbedTheirQuestionsPage() throws IOException {
        logIn("13800000001", "abc12345");
        // Each row pairs a page action with the address its detail screen's questions tab must
        // load.
        String[][] screens = {{"b", Constants.URL.BORROW_QA}, {"p", Constants.URL.INVEST_QA},
                {"t", Constants.BASE_URL + "v1/transfer/detailPage?borrowTenderId=205"}};
        for (String[] screen : screens) {
            WebActivity web = open("html/news.html");
            WebView view = web.findViewById(R.id.web_content);
            js(view, load(view), screen[0]);
            FragmentActivity detail = follow();
            // A one-slot array lets the polling lambda hand back the fragment it found.
            WebFragment[] tab = new WebFragment[1];
            waitUntil("the tabs of " + screen[0], () -> {
                List<Fragment> added = detail.getSupportFragmentManager().getFragments();
                // getFragments may be null before any fragment is added, so null is treated as an
                // empty list.
                for (Fragment f : added == null ? new ArrayList<Fragment>() : added) {
                    if (f instanceof WebFragment) tab[0] = (WebFragment) f;
                }
                // Polls until a WebFragment is added and has its view, since the tabs can be built
                // after the screen starts.
                return tab[0] != null && tab[0].getView() != null;
            });
            // The questions tab starts hidden, and the answer button shows it.
            assertTrue(tab[0].isHidden());
            click(detail.findViewById(R.id.answer));
            assertFalse(tab[0].isHidden());
            WebView embedded = tab[0].getView().findViewById(R.id.web_view);
            ShadowWebView page = shadowOf(embedded);
            assertEquals(screen[1], page.getLastLoadedUrl());
            // Finishing the page makes the fragment ask the page for its body height through the
            // stub interface, whose registration is checked too.
            page.getWebViewClient().onPageFinished(embedded, screen[1]);
            assertEquals("javascript:window.stub.jsMethod(document.body.scrollHeight)", page.getLastLoadedUrl());
            assertTrue(page.getJavascriptInterface("stub") != null);
        }
    }

    /** J66: the buy-success screen shows its message; the company page switches its two texts. */
    @Test
    public void buySuccessAndCompanyScreens() {
        Activity success = start(BuySuccessActivity.class);
        // find searches the whole decor view for a text view showing exactly this message.
        assertTrue(find(success.getWindow().getDecorView(), "投资成功") != null);

        CompanyActivity company = start(CompanyActivity.class);
        View one = company.findViewById(R.id.button_one);
        View two = company.findViewById(R.id.button_two);
        assertTrue(one.isSelected());
        click(two);
        // Each button selects itself, deselects the other and swaps the content text.
        assertTrue(two.isSelected() && !one.isSelected());
        assertEquals("\uD83D\uDE43\uD83D\uDE43", text(company, R.id.content_text));
        click(one);
        assertTrue(one.isSelected() && !two.isSelected());
        assertEquals("哈哈哈哈哈", text(company, R.id.content_text));
        // The navigation bar's left button closes the company screen.
        click(((NavigationBar) company.findViewById(R.id.navigation_bar)).leftView);
        assertTrue(company.isFinishing());
    }

    /** Starts the web page at this path of the stand-in, as WebActivity.actionStart does. */
    private static WebActivity open(String path) {
        // The path is appended to the base URL with no slash added, so callers pass it without a
        // leading one.
        return start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", Constants.BASE_URL + path));
    }

    /** Fetches the page that the WebView was asked for from the stand-in, as the WebView would. */
    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails, with the URL as the message.
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Copies until read returns -1 at end of stream; a zero-length read also ends the
            // loop.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            // Bytes are gathered first so UTF-8 characters split across reads decode whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Loads the WebView's page as the WebView would: fetches it, reports its title, finishes the
     * load and, where the app then asks the page for its share values, hands them to the bridge
     * on a bridge thread. Gives the page.
     */
    private static String load(WebView view) throws IOException {
        ShadowWebView web = shadowOf(view);
        // The page is fetched from the address the app last asked the WebView to load.
        String page = get(web.getLastLoadedUrl());
        // A lazy match takes the first title; a page without a title fails.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(page);
        assertTrue(title.find());
        // Only a screen that installed a chrome client gets the title.
        if (web.getWebChromeClient() != null) web.getWebChromeClient().onReceivedTitle(view, title.group(1));
        // The web client's page-finished handler may load a javascript: URL that asks the page for
        // values; if so, that is now the last loaded URL, which is checked next.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        if (web.getLastLoadedUrl().startsWith("javascript:window.test.getValue(")) {
            // Seven values, in the order getValue takes them, each scraped from the span with the
            // matching id; a missing span fails with its id as the message.
            String[] v = new String[7];
            String[] ids = {"share_content", "share_title", "share_img", "share_url", "share_request",
                    "act_start_time", "act_end_time"};
            for (int i = 0; i < ids.length; i++) {
                Matcher m = Pattern.compile("<span id=\"" + ids[i] + "\">(.*?)</span>").matcher(page);
                assertTrue(ids[i], m.find());
                v[i] = m.group(1);
            }
            // The screen registers itself as the interface named test, so it is cast back to reach
            // getValue.
            WebActivity bridge = (WebActivity) web.getJavascriptInterface("test");
            // The page's script runs once the screen is laid out, as on a device.
            shadowOf(Looper.getMainLooper()).idle();
            onBridge(() -> bridge.getValue(v[0], v[1], v[2], v[3], v[4], v[5], v[6]));
        }
        return page;
    }

    /** Taps the page's button that calls go(fun): the bridge gets fun and the page's action list. */
    private static void js(WebView view, String page, String fun) {
        // The page script defines its action list as var A=…; just before function go, and the
        // lazy match captures the list's literal text.
        Matcher m = Pattern.compile("var A=(.*?);function go").matcher(page);
        assertTrue(m.find());
        WebActivity bridge = (WebActivity) shadowOf(view).getJavascriptInterface("test");
        // The action code and the raw list text go to the bridge exactly as page script would pass
        // them.
        onBridge(() -> bridge.jsFunction(fun, m.group(1)));
    }

    /**
     * Shared by all calls across tests and recreated only when its thread is gone.
     */
    private static HandlerThread sBridge;

    /** Runs a call from page script where the WebView runs it: on its own JavaBridge thread. */
    private static void onBridge(Runnable call) {
        // The thread is named JavaBridge, as the WebView's own bridge thread is.
        if (sBridge == null || !sBridge.isAlive()) {
            sBridge = new HandlerThread("JavaBridge");
            sBridge.start();
        }
        // A one-slot array carries a runtime failure back from the bridge thread, where it would
        // otherwise be lost, so it can be rethrown here.
        RuntimeException[] failure = new RuntimeException[1];
        CountDownLatch done = new CountDownLatch(1);
        new Handler(sBridge.getLooper()).post(() -> {
            try {
                call.run();
            } catch (RuntimeException e) {
                failure[0] = e;
            }
            done.countDown();
        });
        try {
            // Fails if the call takes more than 15 seconds; errors that are not RuntimeException,
            // assertion errors among them, skip the countdown and so surface as this timeout.
            assertTrue(done.await(15, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) throw failure[0];
        // Idling afterwards runs whatever the bridge call posted to the main thread before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the first view in the dialog that shows label, failing with label as the message when
     * none does.
     */
    private static void tapText(Dialog dialog, String label) {
        View item = find(dialog.getWindow().getDecorView(), label);
        assertTrue(label, item != null);
        click(item);
    }

    private static View find(View view, String label) {
        // Depth-first search returning the first text view, buttons included, whose text equals
        // label exactly.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String startedClass() {
        // Reads and consumes the next started intent, so each call sees a different start.
        return nextStarted().getComponent().getClassName();
    }

    private static String title(Activity a) {
        // The title sits in the navigation bar's centre view.
        return ((NavigationBar) a.findViewById(R.id.navigation_bar)).centerView.getText().toString();
    }

}

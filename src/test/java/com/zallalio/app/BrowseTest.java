/*
 * Drives the app's browsing screens end to end on top of AppTest: each test opens the app or a
 * detail screen, waits on the main looper for the server's answers, then reads text off views and
 * checks which activity the app asks for next. The private helpers find rows, fragments, dialogs
 * and carousel pages, or replay touch input. All of them fail with a named assertion when nothing
 * is found, except added and dialog, which return null so that waitUntil can poll them. Tests that
 * add rows or clear a list on StubServer rely on the reset in AppTest before the next test. After
 * each logIn, the test opens its detail screens again so that they read the account that just
 * logged in.
 */
package com.zallalio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.common.component.navigationbar.NavigationBar;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.ui.activities.BondDetailActivity;
import com.zallalio.app.ui.activities.GuiZhouWebActivity;
import com.zallalio.app.ui.activities.HomeActivity;
import com.zallalio.app.ui.activities.JoinBondDetailActivity;
import com.zallalio.app.ui.activities.JoinProductDetailActivity;
import com.zallalio.app.ui.activities.JoinTransferActivity2;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.activities.MainTabActivity;
import com.zallalio.app.ui.activities.PhotoViewerActivity;
import com.zallalio.app.ui.activities.ProductActivity;
import com.zallalio.app.ui.activities.ProductDetailActivity;
import com.zallalio.app.ui.activities.ProductHistoryActivity;
import com.zallalio.app.ui.activities.RealNameActivity;
import com.zallalio.app.ui.activities.TransferDatailActivity;
import com.zallalio.app.ui.activities.UserRechargeActivity;
import com.zallalio.app.ui.activities.WebActivity;
import com.zallalio.app.ui.fragments.BondDetailFragmentOne;
import com.zallalio.app.ui.fragments.BondDetailFragmentThree;
import com.zallalio.app.ui.fragments.BondFragment;
import com.zallalio.app.ui.fragments.InvestFragment;
import com.zallalio.app.ui.fragments.ProductDetailOneFragment;
import com.zallalio.app.ui.fragments.TransferFragment;
import com.zallalio.app.ui.fragments.TransferOneFragment;
import com.zallalio.app.ui.fragments.TransferTwoFragment;
import com.zallalio.app.ui.fragments.WebFragment;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.CounterDialogFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20-J28: the home dashboard, the product, bond and transfer lists and their detail screens. */
public class BrowseTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    /** Lets a little time pass on the main looper, so that layout passes and animations run. */
    private static void frames() {
        // idleFor moves Robolectric's clock on by 300 ms and runs every message that falls due in
        // that span, so RecyclerView layout passes and ViewPager scrolls can finish; a plain
        // idle() would run only the messages that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The row view of a list item, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a scroll, and the holder exists only after the next
        // layout pass, so frames() has to run before the lookup.
        list.scrollToPosition(position);
        frames();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the assertion turns that into a failure naming the row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Looks the list up under any root view, such as an activity's decor view or a fragment's
     * view, and does not return until the adapter holds the expected number of rows.
     */
    private static RecyclerView list(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // Polls until an adapter is set and holds exactly count items, so it also waits for a
        // second page to be appended (10 then 12) or for a refresh to empty the list to 0. A count
        // that never matches fails once waitUntil's 15 second limit runs out.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }



    private static String title(Activity activity) {
        // Reads the centre text of the app's NavigationBar. It stays empty until the detail answer
        // has been handled, which is what product() polls on.
        return ((NavigationBar) activity.findViewById(R.id.navigation_bar)).centerView.getText().toString();
    }

    /** The view of the fragment of this class that the activity hosts. */
    private static View fragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Wraps added with an assertion, for callers that need the fragment to be there already
        // rather than poll for it.
        View view = added(activity, cls);
        assertNotNull("no " + cls.getSimpleName(), view);
        return view;
    }

    private static View added(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Only a fragment that both matches the class and is still added counts, because
        // getFragments() can still list instances that were removed; the first match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return f.getView();
            }
        }
        // Returns null instead of asserting, so callers can poll with waitUntil for a fragment to
        // appear or to be replaced.
        return null;
    }

    private static AlertDialogFragment dialog(FragmentActivity activity) {
        // Looks the dialog up by its "AlertDialog" tag and yields null while none is shown, which
        // productHistoryListsTheEarlierIssues polls on.
        return (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialog");
    }

    /** Taps the confirm button of the dialog shown, and gives the screen that it asked for. */
    private static String confirm(FragmentActivity activity, String title) {
        AlertDialogFragment dialog = dialog(activity);
        assertNotNull("dialog " + title, dialog);
        // Checks the dialog's title before tapping, so a test fails on the wrong dialog rather
        // than on whatever screen the wrong button starts.
        assertEquals(title, text(dialog.getView(), R.id.title_text));
        click(dialog.getView().findViewById(R.id.ensure_button));
        // nextStarted waits for the intent if the confirm button starts the screen only after its
        // own main-looper work has run.
        return nextStarted().getComponent().getClassName();
    }

    /** The page of a carousel whose view with this id shows this text. */
    private static View page(View banner, int id, String text) {
        // Takes the banner's first child as the container of the pages, so only pages that exist
        // as children at this moment can match. Each page is searched for the view with the given
        // id and compared on its text.
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text.equals(text(page, id))) {
                return page;
            }
        }
        throw new AssertionError("no page showing " + text);
    }

    /** The page that a pager shows. */
    private static View shownPage(ViewPager pager) {
        // Pages lie side by side at growing left offsets, and the one shown is the child whose
        // left edge equals the pager's scrollX. frames() first lets any pending scroll settle.
        frames();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** A finger drag up over the view by dy pixels, pushing the content on. */
    private static void dragUp(View view, int dy) {
        // All events share one down time t, and each MOVE is stamped 16 ms after the previous one,
        // so the list sees an ordinary drag, not a single jump.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starts 5 px above the bottom of the view so that the drag can travel upwards across the
        // whole of it.
        float y = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten steps of dy/10 each: with dy 2000, y falls by 200 px per step, and the last MOVE
            // sits at y - 2000, where the UP is sent at t + 176.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - dy, 0));
        // The trailing frames() lets the scroll, and any load-more the list sets off, run before
        // the caller checks rows or toasts.
        frames();
    }

    /** What a stand-in page's script passes to the app's bridge: its JSON array of actions. */
    private static String pageActions(String path) throws Exception {
        // Fetches the page from the server whose address is in the zallalio.baseUrl system
        // property, and reads the whole stream as one token through the \A delimiter.
        try (InputStream in = new URL(System.getProperty("zallalio.baseUrl") + path).openStream()) {
            // The lazy group captures everything between "var A=" and the first ";function go",
            // which is the JSON array that the test hands to the activity's jsFunction as the
            // page's script would.
            Matcher m = Pattern.compile("var A=(.*?);function go").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Fails here if the page's script no longer has that shape, instead of passing an
            // empty argument to the bridge.
            assertTrue(m.find());
            return m.group(1);
        }
    }

    /** Opens the products tab on the page of the given tab view (R.id.one, two or three). */
    private static ProductActivity products(int tabId) {
        // Index 1 of the tab shell is the products tab; tapping the given tab view then switches
        // the pager inside it, and frames() lets that page change settle.
        ProductActivity products = tab(openApp(), 1);
        click(products.findViewById(tabId));
        frames();
        return products;
    }

    private static BondDetailActivity bond(String id) {
        // actionStart is called with the application context, so the screen only appears once
        // follow() takes the started intent and creates the activity, as the host would.
        BondDetailActivity.actionStart(RuntimeEnvironment.getApplication(), id);
        BondDetailActivity detail = follow();
        // mProductDetail is set once the bond's answer has been handled, which makes it a
        // readiness signal that works before any view text is filled in.
        waitUntil("the bond", () -> detail.mProductDetail != null);
        return detail;
    }

    private static ProductDetailActivity product(String proCode) {
        // The third argument of actionStart is null here; tests that need a particular issue of a
        // product start it through ProductHistoryActivity instead.
        ProductDetailActivity.actionStart(RuntimeEnvironment.getApplication(), proCode, null);
        ProductDetailActivity detail = follow();
        waitUntil("the product", () -> !title(detail).isEmpty());
        return detail;
    }

    private static String started() {
        // Gives only the class name of the next started intent, for tests that check just where a
        // tap leads.
        return nextStarted().getComponent().getClassName();
    }

    // ------------------------------------------------------------------ J20 home

    /** J20: the home tab lists the seeded bonds, recommends two, and a tapped bond opens its detail. */
    @Test
    public void homeListsTheSeededBondsAndOpensOne() {
        // The tab shell opens on the home tab, so its current activity is the HomeActivity.
        HomeActivity home = (HomeActivity) openApp().getCurrentActivity();
        // The home list has to reach all 6 seeded bonds before any row is read, otherwise row()
        // could look at a list that is still loading.
        RecyclerView list = list(home.getWindow().getDecorView(), R.id.recycler_view, 6);
        assertEquals("新手专享XS001", text(row(list, 0), R.id.name));
        assertEquals("90天", text(row(list, 1), R.id.limit));
        assertEquals("0.5%", text(row(list, 1), R.id.add_rate));

        click(row(list, 1));
        BondDetailActivity detail = follow();
        // The detail's title is filled in only after its own request comes back, hence the poll
        // instead of a direct read.
        waitUntil("the bond", () -> title(detail).equals("车贷宝CD1702"));
        assertEquals("9.5%", text(detail, R.id.pro_rate));
        assertEquals("确认投资", text(detail, R.id.submit));

        // The recommend carousel is searched by the text its pages show, not by position, so the
        // check does not depend on which page it currently shows.
        View recommend = page(home.findViewById(R.id.recommend), R.id.name, "新手专享XS001");
        assertEquals("借款金额100000.00元", text(recommend, R.id.account));
        click(recommend.findViewById(R.id.submit));
        // The submit button opens the bond's detail with the bond's id in the ID_KEY extra.
        assertEquals("11", nextStarted().getStringExtra(BondDetailActivity.ID_KEY));
    }

    /** J20: the title bar turns opaque over the banner's first two thirds; banner, ticker and entries open their pages. */
    @Test
    public void homeTitleBarBannerTickerAndEntries() throws Exception {
        HomeActivity home = (HomeActivity) openApp().getCurrentActivity();
        list(home.getWindow().getDecorView(), R.id.recycler_view, 6);
        View bar = home.findViewById(R.id.title);
        View scroll = home.findViewById(R.id.listview_placemore);
        // The banner has a height only after layout; the assertion guards the alpha checks below,
        // which would pass trivially if third were 0.
        int third = home.findViewById(R.id.convenientBanner).getHeight() / 3;
        assertTrue(third > 0);
        assertEquals(0, bar.getBackground().getAlpha());
        scroll.scrollTo(0, third);
        // At a scroll of one third the alpha is 127, 255 / 2 rounded down, that is halfway through
        // the first two thirds of the banner. At three thirds the value is capped at 255.
        assertEquals(127, bar.getBackground().getAlpha());
        scroll.scrollTo(0, third * 3);
        assertEquals(255, bar.getBackground().getAlpha());

        // Banner pages: the first opens its web page, the second (remark "vc") the screen its URL names.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The item index taken modulo 3 picks the banner page, so subtracting the remainder goes
        // to the first page without an animation, e.g. item 301 becomes 300.
        banner.setCurrentItem(banner.getCurrentItem() - banner.getCurrentItem() % 3, false);
        click(shownPage(banner));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("html/activity.html"));
        // One item further on is the second banner page, the one whose URL names a screen of the
        // app rather than a web page.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        click(shownPage(banner));
        assertEquals(UserRechargeActivity.class.getName(), started());

        // The ticker shows the first notice.
        ViewGroup ticker = home.findViewById(R.id.scroll_text);
        // The ticker holds two line views and shows one at a time, so the test reads whichever
        // child is visible.
        TextView line = (TextView) (ticker.getChildAt(0).isShown() ? ticker.getChildAt(0) : ticker.getChildAt(1));
        assertEquals("关于系统升级的公告", line.getText().toString());

        // The safety and welfare entries both open WebActivity and are told apart only by the end
        // of their url extra.
        click(home.findViewById(R.id.safe));
        assertTrue(nextStarted().getStringExtra("url").endsWith("/html/anquan.html"));
        click(home.findViewById(R.id.welfare));
        assertTrue(nextStarted().getStringExtra("url").endsWith("/html/invite.html"));

        // A closed home ends its ticker's thread.
        Field field = HomeActivity.class.getDeclaredField("thread");
        field.setAccessible(true);
        // A separately built HomeActivity gives the test a controller of its own, so it can drive
        // the lifecycle down to destroy.
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        list(closed.get().getWindow().getDecorView(), R.id.recycler_view, 6);
        Thread thread = (Thread) field.get(closed.get());
        assertTrue(thread.isAlive());
        closed.pause().stop().destroy();
        // Waits instead of asserting at once, because the thread ends on its own schedule after
        // destroy.
        waitUntil("the ticker's end", () -> !thread.isAlive());
    }

    // ------------------------------------------------------------------ J21, J25, J27 lists

    /** J21: the bond tab lists the bonds, says when no page follows, and a refresh shows the empty state. */
    @Test
    public void bondListPagesRefreshesAndShowsItsEmptyState() {
        ProductActivity products = products(R.id.two);
        // The R.id.two tab shows pager page 1.
        assertEquals(1, ((ViewPager) products.findViewById(R.id.pager)).getCurrentItem());
        View bonds = fragment(products, BondFragment.class);
        RecyclerView list = list(bonds, R.id.recycler_view, 6);
        assertEquals("房贷宝FD1701", text(row(list, 2), R.id.name));
        // The no-data view stays gone while rows are present; the refresh further down expects it
        // to turn visible.
        assertEquals(View.GONE, bonds.findViewById(R.id.no_data_view).getVisibility());

        click(bonds.findViewById(R.id.button_three));
        // Each sort button sends a new request, so the new order is polled for rather than read at
        // once.
        waitUntil("the longest term last", () -> "消费贷XF1611".equals(text(row(list, 5), R.id.name)));
        assertEquals("新手专享XS001", text(row(list, 0), R.id.name));
        click(bonds.findViewById(R.id.button_two));
        waitUntil("the lowest rate first", () -> "车贷宝CD1702".equals(text(row(list, 0), R.id.name)));
        click(bonds.findViewById(R.id.button_one));
        waitUntil("the default order", () -> "房贷宝FD1701".equals(text(row(list, 2), R.id.name)));

        dragUp(list, 2000);
        // A drag past the last of the 6 bonds asks for a further page; the server sends none, and
        // the app says so with a toast while the count stays at 6.
        waitUntil("the end of the list", () -> "没有更多产品!".equals(toast()));
        assertEquals(6, list.getAdapter().getItemCount());

        // With the bond list cleared on the server, the next fetch comes back empty.
        StubServer.clear("bonds");
        // The refresh a pull starts; the header stays put, since Robolectric's frozen clock would
        // never end its scroll animation.
        ((PtrFrameLayout) bonds.findViewById(R.id.pull2refresh)).autoRefresh(true, 0);
        // The empty state appears only after the refresh's answer has been handled, hence the wait
        // for a count of 0.
        waitUntil("the empty list", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, bonds.findViewById(R.id.no_data_view).getVisibility());
        assertEquals("暂无散标", text(bonds, R.id.no_data_view));

        // A new open with twelve bonds shows ten, and the bottom brings the second page.
        for (int i = 10; i < 22; i++) {
            StubServer.add("bonds", "{\"id\":\"9" + i + "\",\"name\":\"新标" + i + "\",\"account\":\"10000\","
                    + "\"period\":\"30\",\"rate\":\"9.0\",\"minInvest\":\"100\",\"status\":\"1\",\"borrowStyle\":\"2\"}");
        }
        // A new products tab is opened so that the first fetch sees the twelve bonds; the empty
        // list above is left behind.
        View twelve = fragment(products(R.id.two), BondFragment.class);
        dragUp(list(twelve, R.id.recycler_view, 10), 2000);
        // The drag loads the second page; waiting for 12 rows confirms that it was appended to the
        // first ten and did not replace them.
        list(twelve, R.id.recycler_view, 12);
    }

    /** J25: the products tab opens on the product list, whose rows open the product's detail. */
    @Test
    public void productListOpensAProductDetail() {
        ProductActivity products = tab(openApp(), 1);
        // With no tab chosen, the products tab opens on pager page 0, and its first tab view is
        // selected.
        assertEquals(0, ((ViewPager) products.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(products.findViewById(R.id.one).isSelected());
        RecyclerView list = list(fragment(products, InvestFragment.class), R.id.recycler_view, 3);
        assertEquals("季季享", text(row(list, 1), R.id.name));
        assertEquals("9.5%", text(row(list, 1), R.id.rate));
        click(row(list, 0));
        ProductDetailActivity detail = follow();
        waitUntil("the product", () -> title(detail).equals("月月盈-12期"));

        // A new open with thirteen products shows ten, and the bottom brings the second page.
        for (int i = 10; i < 20; i++) {
            StubServer.add("products", "{\"proCode\":\"XP" + i + "\",\"plistId\":\"9" + i + "\",\"proName\":\"新品" + i
                    + "\",\"proIssue\":\"1\",\"proLimit\":\"60\",\"proAmount\":\"100000\",\"minRate\":\"8.0\","
                    + "\"maxRate\":\"9.0\",\"addRate\":\"0\",\"status\":\"1\"}");
        }
        View thirteen = fragment(tab(openApp(), 1), InvestFragment.class);
        dragUp(list(thirteen, R.id.recycler_view, 10), 2000);
        // Row 12 is the last of the 13, so it has to show the last product added.
        assertEquals("新品19", text(row(list(thirteen, R.id.recycler_view, 13), 12), R.id.name));
    }

    /** J25: the rate tab sorts the products by rate, up on the first tap and down on the second. */
    @Test
    public void productListSortsByRateBothWays() throws InterruptedException {
        View invest = fragment(tab(openApp(), 1), InvestFragment.class);
        RecyclerView list = list(invest, R.id.recycler_view, 3);
        click(invest.findViewById(R.id.button_two));
        // The first tap on the rate button sorts by rate in ascending order, with 8.0% first and
        // 11.0% last.
        waitUntil("ascending rates", () -> "8.0%".equals(text(row(list, 0), R.id.rate)));
        assertEquals("11.0%", text(row(list, 2), R.id.rate));
        Thread.sleep(600);
        click(invest.findViewById(R.id.button_two));
        waitUntil("descending rates", () -> "11.0%".equals(text(row(list, 0), R.id.rate)));
        // After the second tap the rate button stays selected and the default-order button is not.
        assertTrue(invest.findViewById(R.id.button_two).isSelected());
        assertFalse(invest.findViewById(R.id.button_one).isSelected());

        // A sort still on its way when the screen closes (held back until then) is dropped: no
        // answer reaches the unbound views.
        ActivityController<ProductActivity> closed = Robolectric.buildActivity(ProductActivity.class).setup();
        // settle() lets the screen's first load finish, so the only io task captured below is the
        // one from the tap.
        settle();
        List<Runnable> held = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // The io scheduler now stores each task instead of running it, and RxJava errors are
        // collected instead of being thrown.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(held::add));
        RxJavaHooks.setOnError(errors::add);
        try {
            fragment(closed.get(), InvestFragment.class).findViewById(R.id.button_three).performClick();
            // Exactly one task is held, so the tap scheduled one request and nothing ran before
            // the screen closed.
            assertEquals(1, held.size());
            closed.pause().stop().destroy();
            // Runs the held request after destroy, then idle() delivers its result to the main
            // thread, where an update of the closed screen's views would show up as an error.
            held.get(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The error hook is reset here; the io hook is replaced by the base class before the
            // next test.
            RxJavaHooks.setOnError(null);
        }
        assertEquals("[]", errors.toString());
    }

    /** J27: the news page's transfer-list link opens the products tab on the transfers, which open their detail. */
    @Test
    public void newsPageOpensTheTransferListAndATransfer() throws Exception {
        HomeActivity home = (HomeActivity) openApp().getCurrentActivity();
        click(home.findViewById(R.id.new_bag));
        WebActivity news = follow();
        // Calls the activity's bridge with the "tl" action and the news page's own action array,
        // as the page's script would.
        news.jsFunction("tl", pageActions("html/news.html"));
        assertTrue(news.isFinishing());

        // Closing the news page leaves the tab shell as the next started activity, opened on the
        // products tab.
        MainTabActivity tabs = follow();
        ProductActivity products = (ProductActivity) tabs.getCurrentActivity();
        // Pager page 2 is the transfer list.
        assertEquals(2, ((ViewPager) products.findViewById(R.id.pager)).getCurrentItem());
        View transfers = fragment(products, TransferFragment.class);
        RecyclerView list = list(transfers, R.id.recycler_view, 2);
        assertEquals("消费贷XF1611", text(row(list, 1), R.id.name));
        click(row(list, 1));
        Intent detail = nextStarted();
        assertEquals(TransferDatailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("205", detail.getStringExtra("id"));
        // A transfer row passes its id and a type of "3" to TransferDatailActivity.
        assertEquals("3", detail.getStringExtra("type"));
    }

    // ------------------------------------------------------------------ J22, J23 bond detail

    /** J22: a bond's detail shows its borrower, and an attachment opens in the photo viewer. */
    @Test
    public void bondDetailShowsTheBorrowerAndOpensAnAttachment() {
        ProductActivity products = products(R.id.two);
        RecyclerView list = list(fragment(products, BondFragment.class), R.id.recycler_view, 6);
        click(row(list, 1));
        BondDetailActivity detail = follow();
        View borrower = fragment(detail, BondDetailFragmentOne.class);
        // The borrower fragment fills in only after the bond's answer arrives, hence the poll on
        // the masked name.
        waitUntil("the borrower", () -> text(borrower, R.id.name).equals("刘**"));
        assertEquals("车辆抵押借款,抵押车辆已办理登记。", text(borrower, R.id.content));
        assertEquals("20000元", text(borrower, R.id.wages));

        GridView files = borrower.findViewById(R.id.grid_view);
        assertEquals(2, files.getAdapter().getCount());
        // getView(1, null, files) builds the second attachment's cell outside of layout, so its
        // click listener can be run directly.
        click(files.getAdapter().getView(1, null, files));
        PhotoViewerActivity photos = follow();
        // The photo viewer opens on the tapped attachment, showing its index out of 2.
        assertEquals("2/2", text(photos, R.id.photo_index));
    }

    /** J22: investing asks a guest to log in and a user to be real-named first, and refuses a full bond. */
    @Test
    public void bondDetailInvestGates() {
        BondDetailActivity detail = bond("12");
        click(detail.findViewById(R.id.submit));
        // As a guest the submit button opens a dialog, and its confirm button leads to the login
        // screen.
        assertEquals(LoginActivity.class.getName(), confirm(detail, "您尚未登录"));

        // This account is logged in but not real-named, so the same tap now asks for real-name
        // checking.
        logIn("13800000002", "abc12345");
        detail = bond("12");
        click(detail.findViewById(R.id.submit));
        assertEquals(RealNameActivity.class.getName(), confirm(detail, "您尚未实名认证"));

        logIn("13800000001", "abc12345");
        detail = bond("13");
        // The fully subscribed bond 13 shows its status on the button, and a tap only shows a
        // toast.
        assertEquals("还款中", text(detail, R.id.submit));
        click(detail.findViewById(R.id.submit));
        assertEquals("已满额!不可进入!", toast());
        detail = bond("12");
        click(detail.findViewById(R.id.submit));
        // A real-named user on the open bond 12 goes straight to the invest screen.
        assertEquals(JoinBondDetailActivity.class.getName(), started());
    }

    /** J22: no attachments leave the grid empty; the records tab lists a bond's investments (or says there are none); the questions tab shows the web page. */
    @Test
    public void bondDetailRecordsAndQuestionsTabs() {
        BondDetailActivity detail = bond("14");
        View borrower = fragment(detail, BondDetailFragmentOne.class);
        waitUntil("the borrower", () -> text(borrower, R.id.name).equals("赵**"));
        // Bond 14 has no attachments, so its grid adapter holds 0 items.
        assertEquals(0, ((GridView) borrower.findViewById(R.id.grid_view)).getAdapter().getCount());
        click(detail.findViewById(R.id.record));
        assertTrue(detail.findViewById(R.id.record).isSelected());
        View records = fragment(detail, BondDetailFragmentThree.class);
        assertTrue(records.isShown());
        // Waits for the bond's two investment records, the first of them shown with a masked phone
        // number.
        RecyclerView list = list(records, R.id.recycler_view, 2);
        assertEquals("10000.00", text(row(list, 0), R.id.money));
        assertEquals("138****0001", text(row(list, 0), R.id.phone));

        click(detail.findViewById(R.id.answer));
        // The questions tab hides the records fragment and shows the web fragment in its place.
        assertFalse(records.isShown());
        assertTrue(fragment(detail, WebFragment.class).isShown());

        View none = fragment(bond("12"), BondDetailFragmentThree.class);
        // Bond 12 has no records: the list stays at 0 rows, the no-data view shows and the list's
        // header is gone.
        list(none, R.id.recycler_view, 0);
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.title).getVisibility());
    }

    /** J23: the bond's calculator shows the rate with its bonus and the profit of the amount typed. */
    @Test
    public void bondCalculatorEstimatesTheProfit() {
        BondDetailActivity detail = bond("12");
        // rightView2 of the navigation bar opens the calculator dialog, found by its
        // "CounterDialogFragment" tag.
        click(((NavigationBar) detail.findViewById(R.id.navigation_bar)).rightView2);
        View counter = ((CounterDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("CounterDialogFragment")).getView();
        assertEquals("9.5%+0.5%", text(counter, R.id.rate));
        assertEquals("90天", text(counter, R.id.qixian));
        type(counter.findViewById(R.id.edit), "10000");
        // 10000 at 9.5% + 0.5% = 10% over 90 days of a 360-day year gives 10000 × 0.10 × 90 / 360
        // = 250.00.
        assertEquals("预期收益250.00元", text(counter, R.id.shouyi));
        // The return is the amount plus the profit, 10000 + 250 = 10250.0, written with a single
        // decimal, unlike the profit.
        assertEquals("预期回款10250.0元", text(counter, R.id.huikuan));
        type(counter.findViewById(R.id.edit), "");
        // An empty amount shows a profit of "0元", without the two decimals of a figure that was
        // worked out.
        assertEquals("预期收益0元", text(counter, R.id.shouyi));
    }

    /** J23: a product's calculator takes the rate of the amount's band, plus the bonus; outside every band it is 0. */
    @Test
    public void productCalculatorUsesTheRateBandOfTheAmount() {
        ProductDetailActivity detail = product("YX30");
        click(((NavigationBar) detail.findViewById(R.id.navigation_bar)).rightView2);
        View counter = ((CounterDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("CounterDialogFragment")).getView();
        // The rate shows the product's range from 7.0% to 8.0%, plus its 0.5% bonus.
        assertEquals("7.0%~8.0%+0.5%", text(counter, R.id.rate));
        type(counter.findViewById(R.id.edit), "60000");
        // 60000 falls in the 8.0% band: at 8.5% over 30 days, 60000 × 0.085 × 30 / 360 = 425.00.
        assertEquals("预期收益425.00元", text(counter, R.id.shouyi));
        type(counter.findViewById(R.id.edit), "10000");
        // 10000 falls in the 7.0% band: at 7.5% over 30 days, 10000 × 0.075 × 30 / 360 = 62.50.
        assertEquals("预期收益62.50元", text(counter, R.id.shouyi));
        type(counter.findViewById(R.id.edit), "500");
        // 500 lies outside every band, so the rate is 0 and the profit is 0.00.
        assertEquals("预期收益0.00元", text(counter, R.id.shouyi));
    }

    // ------------------------------------------------------------------ J24, J26 products

    /** J24: a product's detail shows the issue, and its tabs show the investments and the questions page. */
    @Test
    public void productDetailShowsTheIssueAndItsTabs() {
        ProductDetailActivity.actionStart(RuntimeEnvironment.getApplication(), "YX30", null);
        // The controller is kept so that the test can later pause and resume this same activity.
        ActivityController<ProductDetailActivity> shown = Robolectric.buildActivity(
                ProductDetailActivity.class, nextStarted()).setup();
        ProductDetailActivity detail = shown.get();
        waitUntil("the product", () -> !title(detail).isEmpty());
        assertEquals("8.0%", text(detail, R.id.pro_rate));
        assertEquals("0.5%", text(detail, R.id.add_rate));
        assertEquals("500,000.00元", text(detail, R.id.pro_amount));
        assertEquals("确认投资", text(detail, R.id.submit));
        // frames() lets the plan fragment lay out before its text is read.
        frames();
        assertEquals("月月盈-12期", text(detail, R.id.name));
        assertEquals("30天短期理财", text(detail, R.id.explain));
        assertEquals("起投1000元,满标后次日计息,到期一次性还本付息。", text(detail, R.id.rule));

        click(detail.findViewById(R.id.record));
        // The records tab lists the product's one investment of 5000.00.
        RecyclerView list = list(detail.getWindow().getDecorView(), R.id.recycler_view, 1);
        assertEquals("5000.00", text(row(list, 0), R.id.money));
        click(detail.findViewById(R.id.answer));
        assertTrue(detail.findViewById(R.id.answer).isSelected());
        assertTrue(fragment(detail, WebFragment.class).isShown());

        // Back from the buy screen, the refetched product shows one set of tabs, on the plan.
        View plan = fragment(detail, ProductDetailOneFragment.class);
        // pause().resume() stands for coming back from the buy screen; the resume refetches the
        // product and rebuilds its tabs.
        shown.pause().resume();
        // Waits for a plan fragment other than the old one, so the check runs only after the
        // rebuild.
        waitUntil("the tabs again", () -> added(detail, ProductDetailOneFragment.class) != null
                && added(detail, ProductDetailOneFragment.class) != plan);
        frames();
        // Three added fragments means the old set was replaced, not added on top of; the null
        // check skips empty slots in the manager's list.
        assertEquals(3, detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f != null && f.isAdded()).count());
        assertTrue(fragment(detail, ProductDetailOneFragment.class).isShown());
        // After the rebuild the plan is shown again, not the questions tab that was selected
        // before.
        assertFalse(fragment(detail, WebFragment.class).isShown());
    }

    /** J24: investing asks a guest to log in and a user to be real-named first, and refuses a full product. */
    @Test
    public void productDetailInvestGates() {
        ProductDetailActivity detail = product("YX30");
        click(detail.findViewById(R.id.submit));
        assertEquals(LoginActivity.class.getName(), confirm(detail, "您尚未登录"));

        logIn("13800000002", "abc12345");
        detail = product("YX30");
        click(detail.findViewById(R.id.submit));
        assertEquals(RealNameActivity.class.getName(), confirm(detail, "您尚未实名认证"));

        logIn("13800000001", "abc12345");
        detail = product("NX360");
        // Product NX360 is full: its button shows the full status, and a tap only shows a toast.
        assertEquals("已满标", text(detail, R.id.submit));
        click(detail.findViewById(R.id.submit));
        assertEquals("已满额!不可进入!", toast());
        detail = product("YX30");
        click(detail.findViewById(R.id.submit));
        assertEquals(JoinProductDetailActivity.class.getName(), started());
    }

    /** J26: earlier issues of a product: an open one leads to investing after login, a full one to its detail. */
    @Test
    public void productHistoryListsTheEarlierIssues() {
        // The history screen takes the product code and the name that becomes its title.
        ProductHistoryActivity.actionStart(RuntimeEnvironment.getApplication(), "JX90", "季季享");
        ProductHistoryActivity history = follow();
        assertEquals("季季享", title(history));
        RecyclerView list = list(history.getWindow().getDecorView(), R.id.recyclerView, 1);
        assertEquals("4", text(row(list, 0), R.id.product_issue));
        assertEquals("确认投资", text(row(list, 0), R.id.button));
        click(row(list, 0));
        // As a guest the open issue shows a dialog, polled for by its tag.
        waitUntil("the login dialog", () -> dialog(history) != null);
        assertEquals("您还没有登录", text(dialog(history).getView(), R.id.content_text));

        logIn("13800000001", "abc12345");
        ProductHistoryActivity.actionStart(RuntimeEnvironment.getApplication(), "JX90", "季季享");
        ProductHistoryActivity mine = follow();
        // Once logged in, the same open issue leads to the invest screen.
        click(row(list(mine.getWindow().getDecorView(), R.id.recyclerView, 1), 0));
        assertEquals(JoinProductDetailActivity.class.getName(), started());

        ProductHistoryActivity.actionStart(RuntimeEnvironment.getApplication(), "YX30", "月月盈");
        ProductHistoryActivity full = follow();
        View issue = row(list(full.getWindow().getDecorView(), R.id.recyclerView, 1), 0);
        // Every issue of YX30 is full, so its button shows the full status and a tap opens that
        // issue's detail.
        assertEquals("已满标", text(issue, R.id.button));
        click(issue);
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the issue's plistId in the P_LIST_ID_KEY extra.
        assertEquals("101", detail.getStringExtra(ProductDetailActivity.P_LIST_ID_KEY));
    }

    // ------------------------------------------------------------------ J28 transfer detail

    /** J28: a transfer's detail shows the transfer and its repayment plan, and lets another user buy it. */
    @Test
    public void transferDetailShowsTheTransferAndLetsABuyerIn() {
        logIn("13800000001", "abc12345");
        // Opens the products tab on the transfers page through its R.id.three tab view.
        View transfers = fragment(products(R.id.three), TransferFragment.class);
        click(row(list(transfers, R.id.recycler_view, 2), 1));
        TransferDatailActivity detail = follow();
        waitUntil("the transfer", () -> text(detail, R.id.name).equals("消费贷XF1611"));
        View one = fragment(detail, TransferOneFragment.class);
        // Row 1 is the transfer shown at 98%, paying its interest monthly.
        assertEquals("98%", text(one, R.id.turn_xs));
        assertEquals("按月付息", text(one, R.id.back_style));

        click(detail.findViewById(R.id.record));
        View plan = fragment(detail, TransferTwoFragment.class);
        assertTrue(plan.isShown());
        // The repayment plan has at least one row, but its exact count is not checked.
        assertTrue(((RecyclerView) plan.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);

        click(detail.findViewById(R.id.submit));
        // Account 13800000001 is not the seller of this transfer, so the tap goes to the buy
        // screen.
        assertEquals(JoinTransferActivity2.class.getName(), started());
    }

    /** J28: the own transfer cannot be bought, a missing signing asks for it, and the screen comes back filled. */
    @Test
    public void transferDetailBuyGates() {
        TransferDatailActivity.actionStart(RuntimeEnvironment.getApplication(), "204", "3");
        TransferDatailActivity guest = follow();
        waitUntil("the transfer", () -> text(guest, R.id.name).equals("消费贷XF1611"));
        click(guest.findViewById(R.id.submit));
        assertEquals(LoginActivity.class.getName(), confirm(guest, "您尚未登录"));
        // Cancelling nothing and going to the login screen does not log the guest in.
        assertFalse(UserDataManager.isLogin());

        logIn("13800000001", "abc12345");
        TransferDatailActivity.actionStart(RuntimeEnvironment.getApplication(), "204", "3");
        TransferDatailActivity own = follow();
        waitUntil("the transfer", () -> text(own, R.id.name).equals("消费贷XF1611"));
        // The seller's own account gets a toast instead of the buy screen.
        click(own.findViewById(R.id.submit));
        assertEquals("不可购买自己转让的散标", toast());

        logIn("13800000003", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferDatailActivity.class)
                .putExtra("id", "204").putExtra("type", "3");
        // Account 13800000003 has not signed with the depository bank; the test keeps the
        // controller so it can run a lifecycle round trip afterwards.
        ActivityController<TransferDatailActivity> controller = Robolectric.buildActivity(TransferDatailActivity.class, intent).setup();
        TransferDatailActivity detail = controller.get();
        waitUntil("the transfer", () -> text(detail, R.id.name).equals("消费贷XF1611"));
        click(detail.findViewById(R.id.submit));
        // Confirming the signing dialog opens GuiZhouWebActivity.
        assertEquals(GuiZhouWebActivity.class.getName(),
                confirm(detail, "首次投资债权转让标需与存管银行签约,以保障您的资产安全"));

        // Stopping and restarting stands for coming back from the signing page; the screen has to
        // show its transfer tab again.
        controller.pause().stop().restart().start().resume();
        // Waits until the transfer tab is both added and shown after the restart, before tapping
        // the plan tab.
        waitUntil("the transfer again", () -> added(detail, TransferOneFragment.class) != null
                && added(detail, TransferOneFragment.class).isShown());
        click(detail.findViewById(R.id.record));
        assertTrue(fragment(detail, TransferTwoFragment.class).isShown());
    }
}

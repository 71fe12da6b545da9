package com.zallalio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.utils.ActivityUtil;
import com.common.utils.AppUtils;
import com.fuiou.mobile.FyPay;
import com.torranex.utils.MobileSecurePayer;
import com.umeng.socialize.ShareAction;
import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.ui.activities.GuideActivity;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.activities.MainTabActivity;
import com.zallalio.app.ui.activities.ProductActivity;
import com.zallalio.app.ui.activities.UserActivity;
import com.zallalio.app.host.ThreadSleep;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in its host, Robolectric, against the stand-in server, the way Android would:
 * each started intent is taken from the host and its activity is created and resumed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The app's requests run on the io scheduler; these threads run them and count the ones not done. */
    private static final ExecutorService REQUESTS = Executors.newCachedThreadPool();
    private static final AtomicInteger inFlight = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void freshApp() throws Exception {
        StubServer.reset();
        // The app's lazily made singletons would keep the previous test's application.
        clear(AppDataManager.class, "sAppDataManager");
        clear(UserDataManager.class, "sUserDataManager");
        clear(ActivityUtil.class, "sInstance");
        ProductActivity.pageNum = 0;
        ShareAction.lastShared = null;
        FyPay.lastPayment = null;
        MobileSecurePayer.lastContent = null;
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(task -> {
            inFlight.incrementAndGet();
            REQUESTS.execute(() -> {
                try {
                    task.run();
                } finally {
                    inFlight.decrementAndGet();
                }
            });
        }));
    }

    @After
    public void endTest() {
        ThreadSleep.test++;
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no request is on its way and every answer has been handled. */
    protected static void settle() {
        waitUntil("the answers", () -> inFlight.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Intent intent) {
        @SuppressWarnings("unchecked")
        ActivityController<T> controller = (ActivityController<T>) Robolectric.buildActivity(
                activityClass(intent), intent);
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next intent that the app started, waiting for it if need be. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil("a started activity", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that the app asked for next, as the host would. */
    protected static <T extends Activity> T follow() {
        return start(nextStarted());
    }

    /** Starts the app from the launcher intent, QFApplication then LaunchActivity: where it routes to. */
    protected static Intent launchRoute() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(main);
        return nextStarted();
    }

    /** Starts the app from the launcher intent and opens the screen that it routes to. */
    protected static <T extends Activity> T launch() {
        return start(launchRoute());
    }

    /** Starts the app as its user would and opens the tab shell, taking the guide's skip on a first open. */
    protected static MainTabActivity openApp() {
        Activity first = launch();
        if (first instanceof GuideActivity) {
            click(first.findViewById(R.id.skip));
            return follow();
        }
        return (MainTabActivity) first;
    }

    /** Taps tab 0 home, 1 products, 2 user or 3 more, and gives the tab's activity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T tab(MainTabActivity tabs, int index) {
        click(tabs.getTabWidget().getChildAt(index));
        return (T) tabs.getCurrentActivity();
    }

    protected static void click(View view) {
        assertTrue("enabled " + view, view.isEnabled());
        assertTrue("clickable " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen as its user would; gives the intent of the screen that follows. */
    protected static Intent logIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login.findViewById(R.id.phone_edit), phone);
        type(login.findViewById(R.id.pwd_edit), password);
        click(login.findViewById(R.id.login));
        waitUntil("the login answer", login::isFinishing);
        return nextStarted();
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, opens the app's user tab and waits for the account's figures. */
    protected static UserActivity userTab(String phone) {
        logIn(phone, "abc12345");
        UserActivity user = tab(openApp(), 2);
        waitUntil("the account figures", () -> !text(user, R.id.can_use).isEmpty());
        ShadowToast.reset();
        return user;
    }

    /** Once every answer is in, opens the app's user tab and gives the logged-in user's count of rewards, e.g. "3张". */
    protected static String rewards() {
        settle();
        UserActivity user = tab(openApp(), 2);
        waitUntil("the account figures", () -> !text(user, R.id.can_use).isEmpty());
        return text(user, R.id.my_reward);
    }

    /** Puts a version newer than the app's on the server, forced or not. */
    protected static void newerVersion(boolean forced) {
        StubServer.add("versions", "{\"verNo\":" + (AppUtils.getVersionCode() + 1) + ",\"isUpdate\":" + forced
                + ",\"type\":1,\"remark\":\"修复已知问题\",\"apkUrl\":\"\"}");
    }

    /** Waits for the update dialog, checks that it shows the newer version's remark and gives its view. */
    protected static View updateDialog() {
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("修复已知问题", text(dialog, android.R.id.message));
        return dialog;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

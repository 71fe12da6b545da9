package com.zallalio.app;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.ui.activities.GuideActivity;
import com.zallalio.app.ui.activities.HomeActivity;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.activities.MainTabActivity;
import com.zallalio.app.ui.lock.LockLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J3: the start, the first-run guide and the tab shell. */
public class StartTest extends AppTest {

    /** J1 and J2: the first open shows the guide's pages, and skip opens the home tab. */
    @Test
    public void firstOpenShowsTheGuideAndSkipOpensTheHomeTab() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewPager_welComeActivity)).getAdapter().getCount());
        click(guide.findViewById(R.id.skip));
        MainTabActivity tabs = follow();
        assertTrue(guide.isFinishing());
        assertEquals(0, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof HomeActivity);
    }

    /** J1: once the home tab was shown, starts go to the tabs, or to the gesture lock. */
    @Test
    public void laterStartsGoToTheTabsOrToTheGestureLock() {
        click(launch().findViewById(R.id.skip));
        follow();
        assertTrue(launch() instanceof MainTabActivity);

        AppDataManager.putLoginInfo(true);
        AppDataManager.putGestureCode("0,1,2,5");
        assertEquals(LockLoginActivity.class.getName(), launchRoute().getComponent().getClassName());
    }

    /** J1: a newer version on the server asks to update first; "再等等" enters the app. */
    @Test
    public void aNewerVersionAsksToUpdateBeforeEntering() {
        newerVersion(false);
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        View dialog = updateDialog();
        assertNull("nothing starts while the dialog asks", shadowOf(app).peekNextStartedActivity());
        click(dialog.findViewById(android.R.id.button2));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J3: the user tab asks a guest to log in and stays put; back once on home only warns. */
    @Test
    public void userTabAsksAGuestToLogIn() {
        click(launch().findViewById(R.id.skip));
        MainTabActivity tabs = follow();
        click(tabs.getTabWidget().getChildAt(1));
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        click(tabs.getTabWidget().getChildAt(2));
        assertTrue(follow() instanceof LoginActivity);
        assertEquals(1, tabs.getTabHost().getCurrentTab());

        // The host hands the key to the shell's window, which passes it to the home tab's activity.
        click(tabs.getTabWidget().getChildAt(0));
        tabs.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(toast(), toast().startsWith("再按一次退出"));
        assertNotEquals("the shell's own warning", "再按一次退出示例金融！", toast());
        assertFalse(tabs.isFinishing() || tabs.getCurrentActivity().isFinishing());
    }
}

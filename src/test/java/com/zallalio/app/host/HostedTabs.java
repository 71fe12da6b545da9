package com.zallalio.app.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * The host side of a tab's embedded activity. On a device LocalActivityManager launches each tab's
 * activity through ActivityThread, which Robolectric does not run; here each one is created and
 * resumed by Robolectric, not shown in a window of its own, and its window's decor view becomes the
 * tab content, as on a device. As LocalActivityManager does, a tab's activity is resumed only while
 * the host is resumed, and the host's lifecycle reaches the current tab's activity (a stopped one
 * is restarted before it resumes).
 */
@Implements(LocalActivityManager.class)
public class HostedTabs {

    private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
    private ActivityController<? extends Activity> current;
    private boolean hostResumed;
    private boolean currentStopped;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<? extends Activity> controller = started.get(id);
        if (current != null && current != controller && hostResumed) {
            current.pause();
        }
        if (controller == null) {
            controller = Robolectric.buildActivity(activityClass(intent), intent);
            controller.create().start().postCreate(null);
            started.put(id, controller);
            if (hostResumed) {
                controller.resume();
            }
        } else if (controller != current) {
            controller.newIntent(intent);
            if (hostResumed) {
                controller.resume();
            }
        }
        current = controller;
        return controller.get().getWindow();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> controller = started.get(id);
        return controller == null ? null : controller.get();
    }

    @Implementation
    protected void dispatchResume() {
        hostResumed = true;
        if (current != null) {
            if (currentStopped) {
                current.restart();
            }
            current.resume();
        }
        currentStopped = false;
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        hostResumed = false;
        if (current != null) {
            current.pause();
        }
    }

    @Implementation
    protected void dispatchStop() {
        if (current != null) {
            current.stop();
            currentStopped = true;
        }
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> controller : started.values()) {
            controller.destroy();
        }
        started.clear();
        current = null;
    }
}

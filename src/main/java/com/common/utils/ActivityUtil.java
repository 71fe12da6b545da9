package com.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * <h2>Activity管理</h2>
 * A registry of the activities of a multi-step flow, oldest first, so a later step can close the
 * earlier ones. Activities register themselves and must remove themselves again; removing never
 * finishes, the finish methods also remove.
 */
public class ActivityUtil {

    private static ActivityUtil sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityUtil() {
    }

    public static synchronized ActivityUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityUtil();
        }
        return sInstance;
    }

    /**
     * An activity is kept once, however often it is added; null is ignored.
     */
    public void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 移除最后添加的Activity（不关闭）
     */
    public void removeLastActivity() {
        if (!mActivities.isEmpty()) {
            mActivities.remove(mActivities.size() - 1);
        }
    }

    /**
     * 关闭最后添加的count个Activity
     */
    public void finishLastActivites(int count) {
        for (int i = 0; i < count && !mActivities.isEmpty(); i++) {
            finish(mActivities.remove(mActivities.size() - 1));
        }
    }

    /**
     * 关闭所有登记的Activity
     */
    public void finishAllActivity() {
        // The list is emptied first: each finished activity's onDestroy calls removeActivity later.
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            finish(activity);
        }
    }

    private static void finish(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}

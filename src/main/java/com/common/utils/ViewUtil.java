package com.common.utils;

import android.app.Activity;
import android.view.View;

/**
 * <h2>View工具</h2>
 * Hidden views are GONE, so they take no space.
 */
public class ViewUtil {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A disabled view takes no clicks. Children of a disabled ViewGroup keep their own state.
     */
    public static void enable(View view) {
        view.setEnabled(true);
    }

    public static void disable(View view) {
        view.setEnabled(false);
    }

    public static void setEnable(View view, boolean enable) {
        view.setEnabled(enable);
    }

    /**
     * The content view of the activity's window (android.R.id.content).
     */
    public static View getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}

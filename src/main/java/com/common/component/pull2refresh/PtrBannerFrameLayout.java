package com.common.component.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * <h2>可包含横向滑动控件（Banner）的下拉刷新</h2>
 * A sideways swipe that starts on one of the registered views goes to that view and does not
 * pull; a vertical drag anywhere still pulls to refresh.
 */
public class PtrBannerFrameLayout extends PtrFrameLayout {

    private final List<View> mHorizontalScrollViews = new ArrayList<>();
    private final int[] mLocation = new int[2];

    public PtrBannerFrameLayout(Context context) {
        super(context);
    }

    public PtrBannerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrBannerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Registers a horizontally scrolling child, such as a banner. Several can be registered.
     */
    public void setHorizontalScrollView(View view) {
        if (!mHorizontalScrollViews.contains(view)) {
            mHorizontalScrollViews.add(view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // ultra-ptr hands a mostly horizontal move to the children when this is on; it is turned on
        // only for gestures that start on a registered view.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            disableWhenHorizontalMove(isOnHorizontalScrollView(e));
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean isOnHorizontalScrollView(MotionEvent e) {
        float x = e.getRawX();
        float y = e.getRawY();
        for (View view : mHorizontalScrollViews) {
            if (view.getVisibility() != VISIBLE || view.getWindowToken() == null) {
                continue;
            }
            view.getLocationOnScreen(mLocation);
            if (x >= mLocation[0] && x < mLocation[0] + view.getWidth()
                    && y >= mLocation[1] && y < mLocation[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }
}

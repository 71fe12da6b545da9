/*
 * Forwards each ScrollView onScrollChanged callback to one optional listener set through
 * setScrollViewListener, adding a reference to the view itself.
 */
package com.zallalio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to a listener.
 */
public class MyScrollView extends ScrollView {

    /**
     * Null until set; with no listener the view behaves as a plain ScrollView.
     */
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the view has already moved when the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // y minus oldy is the vertical distance just scrolled, positive when scrolling down.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

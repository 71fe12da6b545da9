package com.zallalio.app.utils;

import android.support.v7.widget.RecyclerView;

import rx.functions.Action0;

public class RecyclerViewUtil {

    /**
     * Calls onBottom each time a scroll comes to rest with the list's end in view, which is where
     * the callers load their next page.
     */
    public static void isSlideToBottom(RecyclerView recyclerView, Action0 onBottom) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange()) {
                    onBottom.call();
                }
            }
        });
    }
}

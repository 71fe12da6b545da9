package com.common.component.pull2refresh.wrapper;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.functions.Action1;

/**
 * <h2>下拉刷新</h2>
 * Sets up an ultra-ptr PtrFrameLayout with the classic header (arrow, text, last update time).
 */
public class Pull2RefreshWrapper {

    /**
     * Pulling down far enough, while the content is scrolled to its top, calls onRefresh with the
     * layout. The header stays until the caller calls refreshComplete() on the layout. Calling this
     * again keeps the header and replaces onRefresh.
     */
    public static void setupPull2RefreshLayout(PtrFrameLayout ptrFrameLayout, Action1<PtrFrameLayout> onRefresh) {
        View headerView = ptrFrameLayout.getHeaderView();
        if (!(headerView instanceof PtrClassicDefaultHeader)) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(ptrFrameLayout.getContext());
            // The last update time is kept per screen.
            header.setLastUpdateTimeRelateObject(ptrFrameLayout.getContext());
            ptrFrameLayout.setHeaderView(header);
            ptrFrameLayout.addPtrUIHandler(header);
        }
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh.call(frame);
            }
        });
    }
}

/*
 * Binds MyBondsFragment's three view fields (the pull-to-refresh layout, the list and the
 * placeholder text) to the views with matching ids in the source. A missing view fails with the
 * quoted field name. unbind sets all three back to null so the fragment stops holding the
 * destroyed views.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyBondsFragment$$ViewBinder<T extends MyBondsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.placeholder, "field 'mPlaceholder'");
        target.mPlaceholder = finder.castView(view, R.id.placeholder, "field 'mPlaceholder'");
    }

    @Override public void unbind(T target) {
        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.mPlaceholder = null;
    }
}

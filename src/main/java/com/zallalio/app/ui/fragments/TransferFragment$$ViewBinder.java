/*
 * Binds TransferFragment's list, pull-to-refresh container and empty-state label to the views with
 * the matching IDs, casting each to its field type. unbind nulls all three so the fragment drops
 * its view references.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TransferFragment$$ViewBinder<T extends TransferFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
        // noDataView is cast to TextView, so the layout's view with ID no_data_view must be a
        // TextView.
        view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
        target.noDataView = finder.castView(view, R.id.no_data_view, "field 'noDataView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.ptrFrameLayout = null;
        target.noDataView = null;
    }
}

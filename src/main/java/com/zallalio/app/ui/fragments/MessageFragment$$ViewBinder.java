/*
 * Binds MessageFragment's three view fields by id from the source: the pull-to-refresh layout, the
 * list, and the text view stored in field `view` under id view1. A missing view fails with the
 * quoted field name. unbind sets all three back to null.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.view1, "field 'view'");
        target.view = finder.castView(view, R.id.view1, "field 'view'");
    }

    @Override public void unbind(T target) {
        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.view = null;
    }
}

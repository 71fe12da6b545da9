/*
 * Wires a RedBagFragment's view fields to views found by ID in its layout, and clears them again.
 * bind looks up each required view through the finder and casts it to the field's type. unbind
 * nulls the same six fields so the fragment keeps no view references after its views are torn
 * down.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RedBagFragment$$ViewBinder<T extends RedBagFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is given the field name so that a view missing from the layout can be
        // reported against that field.
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = finder.castView(view, R.id.view1, "field 'view1'");
        view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
        target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
        view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
        target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
        // line is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
    }

    @Override
    public void unbind(T target) {
        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.view1 = null;
        target.text1 = null;
        target.text2 = null;
        target.line = null;
    }
}

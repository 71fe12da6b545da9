/*
 * Binds DaydayUpActivity's graph container, its two buttons and the screen overlay to their layout
 * views by id, casting each to its field type. unbind sets those four fields back to null.
 * ButterKnife reports the description if a required view is absent or has the wrong type.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class DaydayUpActivity$$ViewBinder<T extends DaydayUpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field named layout is filled from the view with id graph.
        view = finder.findRequiredView(source, R.id.graph, "field 'layout'");
        target.layout = finder.castView(view, R.id.graph, "field 'layout'");
        view = finder.findRequiredView(source, R.id.out_button, "field 'outButton'");
        target.outButton = finder.castView(view, R.id.out_button, "field 'outButton'");
        view = finder.findRequiredView(source, R.id.in_button, "field 'inButton'");
        target.inButton = finder.castView(view, R.id.in_button, "field 'inButton'");
        view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
        target.mScreenView = finder.castView(view, R.id.screen_view, "field 'mScreenView'");
    }

    @Override
    public void unbind(T target) {
        target.layout = null;
        target.outButton = null;
        target.inButton = null;
        target.mScreenView = null;
    }
}

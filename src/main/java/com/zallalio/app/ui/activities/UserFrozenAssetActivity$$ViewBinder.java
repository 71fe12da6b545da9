/*
 * Connects the four views UserFrozenAssetActivity needs to its fields by looking each one up by id
 * in the given source and casting it, and unbind clears them again. bind has to run on the
 * inflated layout before the activity touches any of these fields.
 */
package com.zallalio.app.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserFrozenAssetActivity$$ViewBinder<T extends UserFrozenAssetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
     * type, fails here with the quoted field description instead of leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = (NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.pull2refresh, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.placeholder, "field 'mPlaceHolder'");
        target.mPlaceHolder = (TextView) finder.castView(view, R.id.placeholder, "field 'mPlaceHolder'");
    }

    @Override public void unbind(T target) {
        target.mNavigationBar = null;
        target.mPtrFrameLayout = null;
        target.mRecyclerView = null;
        target.mPlaceHolder = null;
    }
}

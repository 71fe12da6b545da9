/*
 * Connects CouponActivity's fields to views in its layout. bind looks up each view by id in
 * source, casts it where the field type needs it, and stores it on target. unbind clears the same
 * five fields. Each description names the field in ButterKnife's error when a required view is
 * missing or has the wrong type.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.red_bag, "field 'redBag'");
        // redBag and plus are plain View fields, so they are stored without a cast.
        target.redBag = view;
        view = finder.findRequiredView(source, R.id.plus, "field 'plus'");
        target.plus = view;
        view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
        target.mScreenView = finder.castView(view, R.id.screen_view, "field 'mScreenView'");
    }

    @Override
    public void unbind(T target) {
        target.mNavigationBar = null;
        target.mViewPager = null;
        target.redBag = null;
        target.plus = null;
        target.mScreenView = null;
    }
}

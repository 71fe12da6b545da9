/*
 * Binds the seventeen views that JoinTransferActivity uses into its fields, and clears them again.
 * bind looks up each id in source through the Finder, casts the result to the field's declared
 * type and assigns it. unbind sets every one of those fields back to null. The quoted strings only
 * label the field in the Finder's error messages; they do not affect which view is found.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

/**
 * The type bound on T lets the binder write the activity's package-private fields directly, for
 * JoinTransferActivity and any subclass of it.
 */
public class JoinTransferActivity$$ViewBinder<T extends com.zallalio.app.ui.activities.JoinTransferActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * ButterKnife's findRequiredView throws when an id is absent from source, so a layout missing
     * any of these views fails here instead of leaving a null field behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each found view is only needed until it
        // has been cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = (NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.min_rate, "field 'minRate'");
        target.minRate = (TextView) finder.castView(view, R.id.min_rate, "field 'minRate'");
        view = finder.findRequiredView(source, R.id.max_rate, "field 'maxRate'");
        target.maxRate = (TextView) finder.castView(view, R.id.max_rate, "field 'maxRate'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
        view = finder.findRequiredView(source, R.id.join_amount, "field 'joinMoney'");
        target.joinMoney = (EditTextCleanable) finder.castView(view, R.id.join_amount, "field 'joinMoney'");
        // The field names do not follow the ids here: view1 comes from R.id.view and view3 from
        // R.id.placeholder.
        view = finder.findRequiredView(source, R.id.view, "field 'view1'");
        target.view1 = (TextView) finder.castView(view, R.id.view, "field 'view1'");
        view = finder.findRequiredView(source, R.id.placeholder, "field 'view3'");
        target.view3 = (TextView) finder.castView(view, R.id.placeholder, "field 'view3'");
        view = finder.findRequiredView(source, R.id.profit, "field 'profit'");
        target.profit = (TextView) finder.castView(view, R.id.profit, "field 'profit'");
        view = finder.findRequiredView(source, R.id.user_available_amount_text, "field 'availAbleAmount'");
        target.availAbleAmount = (TextView) finder.castView(view, R.id.user_available_amount_text, "field 'availAbleAmount'");
        view = finder.findRequiredView(source, R.id.use_coupon, "field 'useCoupon'");
        target.useCoupon = (TextView) finder.castView(view, R.id.use_coupon, "field 'useCoupon'");
        view = finder.findRequiredView(source, R.id.max_invest, "field 'maxInvest'");
        target.maxInvest = (TextView) finder.castView(view, R.id.max_invest, "field 'maxInvest'");
        // The cast type must match the widget class in the layout. mScreenView is a LinearLayout,
        // rightJt an ImageView and joinMoney an EditTextCleanable, and ButterKnife's castView
        // throws when they differ.
        view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
        target.mScreenView = (LinearLayout) finder.castView(view, R.id.screen_view, "field 'mScreenView'");
        view = finder.findRequiredView(source, R.id.negotiate, "field 'mNegotiate'");
        target.mNegotiate = (TextView) finder.castView(view, R.id.negotiate, "field 'mNegotiate'");
        view = finder.findRequiredView(source, R.id.chose_btn, "field 'mChoseBtn'");
        target.mChoseBtn = (TextView) finder.castView(view, R.id.chose_btn, "field 'mChoseBtn'");
        view = finder.findRequiredView(source, R.id.right_jt, "field 'rightJt'");
        target.rightJt = (ImageView) finder.castView(view, R.id.right_jt, "field 'rightJt'");
        view = finder.findRequiredView(source, R.id.all_in, "field 'mAllIn'");
        target.mAllIn = (TextView) finder.castView(view, R.id.all_in, "field 'mAllIn'");
    }

    /**
     * Nulls every field that bind assigned, so the activity holds no view references afterwards,
     * and any later read of these fields returns null.
     */
    @Override
    public void unbind(T target) {
        target.navigationBar = null;
        target.name = null;
        target.minRate = null;
        target.maxRate = null;
        target.submit = null;
        target.joinMoney = null;
        target.view1 = null;
        target.view3 = null;
        target.profit = null;
        target.availAbleAmount = null;
        target.useCoupon = null;
        target.maxInvest = null;
        target.mScreenView = null;
        target.mNegotiate = null;
        target.mChoseBtn = null;
        target.rightJt = null;
        target.mAllIn = null;
    }
}

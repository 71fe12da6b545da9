/*
 * Connects UserRechargeDetailActivity's thirteen view fields to the views in its layout and lets
 * them go again. bind looks up each id in the source through the ButterKnife finder, casts the
 * view to the field's declared type and stores it on the target. If a view is absent,
 * findRequiredView raises an error. unbind sets the same fields back to null. bind must run before
 * the activity touches any of these fields, and unbind must come after their last use.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

/**
 * The bound type T lets one binder serve the activity or any subclass, because every field it
 * writes is declared on UserRechargeDetailActivity.
 */
public class UserRechargeDetailActivity$$ViewBinder<T extends UserRechargeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup: each castView consumes it before the next
        // findRequiredView overwrites it.
        View view;
        // The quoted text names the target field and appears only in the error raised when the id
        // is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.status_image, "field 'mStatusImage'");
        target.mStatusImage = finder.castView(view, R.id.status_image, "field 'mStatusImage'");
        view = finder.findRequiredView(source, R.id.status_text, "field 'mStatusText'");
        target.mStatusText = finder.castView(view, R.id.status_text, "field 'mStatusText'");
        // The five rows repeat the same title/content pair, so each of these ten ids must exist in
        // the layout the activity inflates, or binding fails at that row.
        view = finder.findRequiredView(source, R.id.first_line_title, "field 'mFirstLineTitle'");
        target.mFirstLineTitle = finder.castView(view, R.id.first_line_title, "field 'mFirstLineTitle'");
        view = finder.findRequiredView(source, R.id.first_line_content, "field 'mFirstLineContent'");
        target.mFirstLineContent = finder.castView(view, R.id.first_line_content, "field 'mFirstLineContent'");
        view = finder.findRequiredView(source, R.id.second_line_title, "field 'mSecondLineTitle'");
        target.mSecondLineTitle = finder.castView(view, R.id.second_line_title, "field 'mSecondLineTitle'");
        view = finder.findRequiredView(source, R.id.second_line_content, "field 'mSecondLineContent'");
        target.mSecondLineContent = finder.castView(view, R.id.second_line_content, "field 'mSecondLineContent'");
        view = finder.findRequiredView(source, R.id.third_line_title, "field 'mThirdLineTitle'");
        target.mThirdLineTitle = finder.castView(view, R.id.third_line_title, "field 'mThirdLineTitle'");
        view = finder.findRequiredView(source, R.id.third_line_content, "field 'mThirdLineContent'");
        target.mThirdLineContent = finder.castView(view, R.id.third_line_content, "field 'mThirdLineContent'");
        view = finder.findRequiredView(source, R.id.fourth_line_title, "field 'mFourthLineTitle'");
        target.mFourthLineTitle = finder.castView(view, R.id.fourth_line_title, "field 'mFourthLineTitle'");
        view = finder.findRequiredView(source, R.id.fourth_line_content, "field 'mFourthLineContent'");
        target.mFourthLineContent = finder.castView(view, R.id.fourth_line_content, "field 'mFourthLineContent'");
        view = finder.findRequiredView(source, R.id.fifth_line_title, "field 'mFifthLineTitle'");
        target.mFifthLineTitle = finder.castView(view, R.id.fifth_line_title, "field 'mFifthLineTitle'");
        view = finder.findRequiredView(source, R.id.fifth_line_content, "field 'mFifthLineContent'");
        target.mFifthLineContent = finder.castView(view, R.id.fifth_line_content, "field 'mFifthLineContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the view tree be collected after the activity is gone; code
        // that runs after unbind sees null in every one of these fields.
        target.mNavigationBar = null;
        target.mStatusImage = null;
        target.mStatusText = null;
        target.mFirstLineTitle = null;
        target.mFirstLineContent = null;
        target.mSecondLineTitle = null;
        target.mSecondLineContent = null;
        target.mThirdLineTitle = null;
        target.mThirdLineContent = null;
        target.mFourthLineTitle = null;
        target.mFourthLineContent = null;
        target.mFifthLineTitle = null;
        target.mFifthLineContent = null;
    }
}

/*
 * Wires UserCashDetailActivity's thirteen @Bind fields to the views of its layout and releases
 * them. bind looks up each id with findRequiredView and casts the view to the field's type, so a
 * missing id or a view of the wrong class stops binding with an error naming the field. unbind
 * nulls the same thirteen fields.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

/**
 * Bound by UserCashDetailActivity so that the binder can assign that class's package-visible
 * fields from the same package.
 */
public class UserCashDetailActivity$$ViewBinder<T extends com.zallalio.app.ui.activities.UserCashDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The five title/content rows are bound as ten separate fields. The activity fills only the
     * first title and all five contents, leaving the other titles untouched.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        // The status view must be an ImageView in the layout, because the activity calls
        // setImageResource on it.
        view = finder.findRequiredView(source, R.id.status_image, "field 'mStatusImage'");
        target.mStatusImage = finder.castView(view, R.id.status_image, "field 'mStatusImage'");
        view = finder.findRequiredView(source, R.id.status_text, "field 'mStatusText'");
        target.mStatusText = finder.castView(view, R.id.status_text, "field 'mStatusText'");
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

    /**
     * After unbind, the activity must not run fillData or touch its navigation bar, because every
     * bound field is null.
     */
    @Override public void unbind(T target) {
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

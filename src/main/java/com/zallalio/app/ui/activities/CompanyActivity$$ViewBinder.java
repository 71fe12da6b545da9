/*
 * Connects the two tab buttons, the content text and the navigation bar of the company page layout
 * to the matching fields of a CompanyActivity. Each view is required and cast to its field's type.
 * unbind sets all four fields back to null once the activity no longer needs them.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

// Generated code from Butter Knife. Do not modify!
public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by resource id. The field name is passed so that a missing view can be
   * reported by which field was expected.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_one, "field 'mButtonOne'");
    target.mButtonOne = finder.castView(view, R.id.button_one, "field 'mButtonOne'");
    view = finder.findRequiredView(source, R.id.button_two, "field 'mButtonTwo'");
    target.mButtonTwo = finder.castView(view, R.id.button_two, "field 'mButtonTwo'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
  }

  /**
   * Clears exactly the four fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.mButtonOne = null;
    target.mButtonTwo = null;
    target.mContentText = null;
    target.mNavigationBar = null;
  }
}

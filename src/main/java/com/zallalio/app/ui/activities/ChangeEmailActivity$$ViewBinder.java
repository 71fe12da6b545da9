/*
 * Binds the change email screen's navigation bar, password field and submit button to its layout
 * by id and casts each one to its field's type. The bind fails if any of them is missing. unbind
 * sets all three fields back to null so the activity stops holding the views.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

public class ChangeEmailActivity$$ViewBinder<T extends ChangeEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.password_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.password_edit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.summit_button, "field 'mSummitButton'");
    target.mSummitButton = finder.castView(view, R.id.summit_button, "field 'mSummitButton'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.mPasswordEdit = null;
    target.mSummitButton = null;
  }
}

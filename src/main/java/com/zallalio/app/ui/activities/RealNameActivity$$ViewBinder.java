/*
 * Copies the four views of RealNameActivity's layout into the activity's fields by id: the
 * navigation bar, the submit button and the name and ID number edit fields. Each view is cast to
 * its field's declared type. findRequiredView reports the quoted field name when a view is
 * missing, so the layout must contain all four ids.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

public class RealNameActivity$$ViewBinder<T extends RealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'realName'");
    target.realName = finder.castView(view, R.id.name_edit, "field 'realName'");
    view = finder.findRequiredView(source, R.id.ic_edit, "field 'icNum'");
    target.icNum = finder.castView(view, R.id.ic_edit, "field 'icNum'");
  }

  /**
   * Releases all four view references so the unbound activity keeps none.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.submit = null;
    target.realName = null;
    target.icNum = null;
  }
}

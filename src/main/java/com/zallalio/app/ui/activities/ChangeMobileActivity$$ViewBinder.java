/*
 * Wires the views of a ChangeMobileActivity to its fields. bind finds each of the five views by id
 * in the source, casts it to the field's type and assigns it. unbind clears the same five fields,
 * so both methods must list the same fields.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

public class ChangeMobileActivity$$ViewBinder<T extends ChangeMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing, so a layout
    // without any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'mCodeEdit'");
    target.mCodeEdit = finder.castView(view, R.id.code_edit, "field 'mCodeEdit'");
    view = finder.findRequiredView(source, R.id.code_button, "field 'mCodeButton'");
    target.mCodeButton = finder.castView(view, R.id.code_button, "field 'mCodeButton'");
    view = finder.findRequiredView(source, R.id.next_button, "field 'mNextButton'");
    target.mNextButton = finder.castView(view, R.id.next_button, "field 'mNextButton'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to its views, so nothing reaches
    // them after unbind.
    target.mNavigationBar = null;
    target.mPhone = null;
    target.mCodeEdit = null;
    target.mCodeButton = null;
    target.mNextButton = null;
  }
}

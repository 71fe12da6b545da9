/*
 * Binds the five views of ChangeMobileActivity3: the navigation bar, the code button, the new
 * phone entry, the code entry and the submit button. Each is looked up as a required view and cast
 * to its field type, and unbind sets the same fields back to null.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

public class ChangeMobileActivity3$$ViewBinder<T extends ChangeMobileActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.code_button, "field 'codeButton'");
    target.codeButton = finder.castView(view, R.id.code_button, "field 'codeButton'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    // Field names differ from the ids here: code_edit fills mCode and next_button fills submit, so
    // renaming either side needs the other changed too.
    view = finder.findRequiredView(source, R.id.code_edit, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.code_edit, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.next_button, "field 'submit'");
    target.submit = finder.castView(view, R.id.next_button, "field 'submit'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.codeButton = null;
    target.mPhone = null;
    target.mCode = null;
    target.submit = null;
  }
}

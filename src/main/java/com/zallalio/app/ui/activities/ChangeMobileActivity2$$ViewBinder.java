/*
 * Binds the three views of ChangeMobileActivity2 by id: the navigation bar, the ID card entry
 * idCard and the next button. Each is found as a required view and cast to its field's type, and
 * unbind clears all three.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

public class ChangeMobileActivity2$$ViewBinder<T extends ChangeMobileActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    // These field names must match the ones declared in ChangeMobileActivity2, since they are
    // assigned directly.
    view = finder.findRequiredView(source, R.id.id_card, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.id_card, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.idCard = null;
    target.nextButton = null;
  }
}

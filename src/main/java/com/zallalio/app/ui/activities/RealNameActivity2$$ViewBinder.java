/*
 * Copies the name text, the ID card text and the navigation bar of RealNameActivity2's layout into
 * the activity's fields by id. Each call names its field in the error raised if the view is
 * missing.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

public class RealNameActivity2$$ViewBinder<T extends RealNameActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.id_card, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
  }

  /**
   * Drops all three view references.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.idCard = null;
    target.mNavigationBar = null;
  }
}

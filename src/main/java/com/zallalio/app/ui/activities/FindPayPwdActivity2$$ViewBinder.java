/*
 * Wires the views of FindPayPwdActivity2 to its fields: bind finds each view by resource id in the
 * given source and casts it to the field's type, and unbind clears the same three fields.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class FindPayPwdActivity2$$ViewBinder<T extends com.zallalio.app.ui.activities.FindPayPwdActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error that findRequiredView raises when the id is
    // absent, so the layout must contain navigation_bar, pay_pwd and finish.
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.pay_pwd, "field 'mPayPassWordEdit'");
    target.mPayPassWordEdit = finder.castView(view, R.id.pay_pwd, "field 'mPayPassWordEdit'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finishButton'");
    target.finishButton = finder.castView(view, R.id.finish, "field 'finishButton'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.mPayPassWordEdit = null;
    target.finishButton = null;
  }
}

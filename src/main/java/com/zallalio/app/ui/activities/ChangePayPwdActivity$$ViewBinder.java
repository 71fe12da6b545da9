/*
 * Binds ChangePayPwdActivity's navigation bar, its two password entries and the submit button by
 * id, each as a required view cast to its field's type. unbind clears those four fields.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

public class ChangePayPwdActivity$$ViewBinder<T extends ChangePayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    // pay_pwd1 holds the current password and pay_pwd2 the new one; changePayPwd sends them in
    // that order.
    view = finder.findRequiredView(source, R.id.pay_pwd1, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.pay_pwd1, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.pay_pwd2, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.pay_pwd2, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.submit = null;
  }
}

/*
 * Binds FindPayPwdActivity's six annotated fields: each id is looked up in the source, cast to the
 * field's type and assigned, and unbind later clears all six.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class FindPayPwdActivity$$ViewBinder<T extends com.zallalio.app.ui.activities.FindPayPwdActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_pwd, "field 'mPayPwd'");
    target.mPayPwd = finder.castView(view, R.id.pay_pwd, "field 'mPayPwd'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.code_button, "field 'mCodeButton'");
    target.mCodeButton = finder.castView(view, R.id.code_button, "field 'mCodeButton'");
    // The phone view is cast to the field's declared TextView type. findRequiredView fails with
    // the quoted field name if any of these ids is missing from the layout.
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.code_edit, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
  }

  /**
   * Clearing every field that bind set drops the activity's references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mPayPwd = null;
    target.mNavigationBar = null;
    target.mCodeButton = null;
    target.mPhone = null;
    target.mCode = null;
    target.nextButton = null;
  }
}

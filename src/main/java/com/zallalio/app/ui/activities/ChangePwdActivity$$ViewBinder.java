/*
 * Connects the five views of the password-change layout to the matching fields of a
 * ChangePwdActivity, and releases them again. Each view is looked up by resource id as a required
 * view and then cast to the type of the field it fills.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

// Generated code from Butter Knife. Do not modify!
public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A view that is missing from the source makes findRequiredView fail, and the field name is
   * passed so that failure can say which field was expected.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.pwd_old, "field 'pwdOld'");
    target.pwdOld = finder.castView(view, R.id.pwd_old, "field 'pwdOld'");
    view = finder.findRequiredView(source, R.id.pwd_new, "field 'pwdNew'");
    target.pwdNew = finder.castView(view, R.id.pwd_new, "field 'pwdNew'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.pwd_new2, "field 'mPwdNew2'");
    target.mPwdNew2 = finder.castView(view, R.id.pwd_new2, "field 'mPwdNew2'");
  }

  /**
   * Sets back to null exactly the fields that bind filled, so the target keeps no references to
   * the views.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.pwdOld = null;
    target.pwdNew = null;
    target.submit = null;
    target.mPwdNew2 = null;
  }
}

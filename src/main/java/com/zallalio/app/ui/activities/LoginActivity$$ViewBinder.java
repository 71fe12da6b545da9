/*
 * Binds the views of the LoginActivity layout to that activity's fields and clears them again.
 * bind looks up each id in the source through the ButterKnife Finder and stores the result on the
 * target, and unbind sets those same fourteen fields to null. The fields are package-private so
 * that this binder, in the same package, can assign them.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the layout,
    // so a missing view is caught when binding rather than on first use.
    view = finder.findRequiredView(source, R.id.register, "field 'mRegisterButton'");
    // castView converts the found View to the field's declared type, and the quoted description
    // appears in the error if the types do not match.
    target.mRegisterButton = finder.castView(view, R.id.register, "field 'mRegisterButton'");
    view = finder.findRequiredView(source, R.id.login, "field 'mLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.login, "field 'mLoginButton'");
    view = finder.findRequiredView(source, R.id.forget, "field 'mForgetButton'");
    target.mForgetButton = finder.castView(view, R.id.forget, "field 'mForgetButton'");
    view = finder.findRequiredView(source, R.id.close, "field 'mCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.close, "field 'mCloseButton'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone_edit, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.pwd_edit, "field 'mPhonepwd'");
    target.mPhonepwd = finder.castView(view, R.id.pwd_edit, "field 'mPhonepwd'");
    view = finder.findRequiredView(source, R.id.yzm_edit, "field 'yzmEdit'");
    target.yzmEdit = finder.castView(view, R.id.yzm_edit, "field 'yzmEdit'");
    view = finder.findRequiredView(source, R.id.yzm_img, "field 'yzmImg'");
    target.yzmImg = finder.castView(view, R.id.yzm_img, "field 'yzmImg'");
    view = finder.findRequiredView(source, R.id.yzm, "field 'yzmLayout'");
    target.yzmLayout = finder.castView(view, R.id.yzm, "field 'yzmLayout'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    // line1, line2 and line3 are declared as plain View, so no cast is needed and the found view
    // is assigned directly.
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.text_zhuce, "field 'textZhuce'");
    target.textZhuce = finder.castView(view, R.id.text_zhuce, "field 'textZhuce'");
    view = finder.findRequiredView(source, R.id.switch_btn, "field 'mSwitchBtn'");
    target.mSwitchBtn = finder.castView(view, R.id.switch_btn, "field 'mSwitchBtn'");
  }

  /**
   * Nulls every field set in bind, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRegisterButton = null;
    target.mLoginButton = null;
    target.mForgetButton = null;
    target.mCloseButton = null;
    target.mPhone = null;
    target.mPhonepwd = null;
    target.yzmEdit = null;
    target.yzmImg = null;
    target.yzmLayout = null;
    target.line3 = null;
    target.line1 = null;
    target.line2 = null;
    target.textZhuce = null;
    target.mSwitchBtn = null;
  }
}

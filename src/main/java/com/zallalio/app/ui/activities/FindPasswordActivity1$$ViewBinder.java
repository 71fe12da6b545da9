/*
 * Binds FindPasswordActivity1's four view fields by id in bind, casting each view to the field's
 * declared type, and nulls the same four in unbind.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class FindPasswordActivity1$$ViewBinder<T extends com.zallalio.app.ui.activities.FindPasswordActivity1> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout without one of these ids makes bind fail, naming the field
    // in the message.
    view = finder.findRequiredView(source, R.id.next_step_button, "field 'mNextButton'");
    target.mNextButton = finder.castView(view, R.id.next_step_button, "field 'mNextButton'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneEditText'");
    target.mPhoneEditText = finder.castView(view, R.id.phone, "field 'mPhoneEditText'");
    view = finder.findRequiredView(source, R.id.yzm_img, "field 'mYzmImg'");
    target.mYzmImg = finder.castView(view, R.id.yzm_img, "field 'mYzmImg'");
    view = finder.findRequiredView(source, R.id.yzm_edit, "field 'mYzmEdit'");
    target.mYzmEdit = finder.castView(view, R.id.yzm_edit, "field 'mYzmEdit'");
  }

  /**
   * Clears only the references that bind assigned, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mNextButton = null;
    target.mPhoneEditText = null;
    target.mYzmImg = null;
    target.mYzmEdit = null;
  }
}

/*
 * Connects FindPasswordActivity2's four view fields to views found by id in the source, casting
 * each view to the field's type; unbind sets them back to null.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class FindPasswordActivity2$$ViewBinder<T extends com.zallalio.app.ui.activities.FindPasswordActivity2> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The done-button field takes the next_step_button id. Any missing id makes bind fail with the
    // field named in the message.
    view = finder.findRequiredView(source, R.id.next_step_button, "field 'mDoneButton'");
    target.mDoneButton = finder.castView(view, R.id.next_step_button, "field 'mDoneButton'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'mCodeEditText'");
    target.mCodeEditText = finder.castView(view, R.id.code_edit, "field 'mCodeEditText'");
    view = finder.findRequiredView(source, R.id.password2, "field 'mPasswordEditText2'");
    target.mPasswordEditText2 = finder.castView(view, R.id.password2, "field 'mPasswordEditText2'");
    view = finder.findRequiredView(source, R.id.code_button, "field 'mCodeButton'");
    target.mCodeButton = finder.castView(view, R.id.code_button, "field 'mCodeButton'");
  }

  /**
   * Nulls the same four fields that bind assigned, releasing the views.
   */
  @Override public void unbind(T target) {
    target.mDoneButton = null;
    target.mCodeEditText = null;
    target.mPasswordEditText2 = null;
    target.mCodeButton = null;
  }
}

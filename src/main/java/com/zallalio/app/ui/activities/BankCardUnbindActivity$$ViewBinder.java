/*
 * Attaches BankCardUnbindActivity's four annotated view fields in bind, failing with a message
 * naming the field if an id is missing or has the wrong type, and nulls the same four fields in
 * unbind so the activity keeps no view references after unbinding.
 */
package com.zallalio.app.ui.activities;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class BankCardUnbindActivity$$ViewBinder<T extends BankCardUnbindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mNavigationBar = finder.castView(finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'"), R.id.navigation_bar, "field 'mNavigationBar'");
    target.mIdCardImageView = finder.castView(finder.findRequiredView(source, R.id.id_card_image_view, "field 'mIdCardImageView'"), R.id.id_card_image_view, "field 'mIdCardImageView'");
    target.mBankCardImageView = finder.castView(finder.findRequiredView(source, R.id.bank_card_image_view, "field 'mBankCardImageView'"), R.id.bank_card_image_view, "field 'mBankCardImageView'");
    target.mSummitButton = finder.castView(finder.findRequiredView(source, R.id.summit_button, "field 'mSummitButton'"), R.id.summit_button, "field 'mSummitButton'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.mIdCardImageView = null;
    target.mBankCardImageView = null;
    target.mSummitButton = null;
  }
}

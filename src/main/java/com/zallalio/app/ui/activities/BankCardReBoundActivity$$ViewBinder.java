/*
 * Attaches the views of BankCardReBoundActivity's layout to its annotated fields and releases them
 * again. The two methods are used as a pair: bind fills each field from the view hierarchy in
 * source, and unbind later sets those same fields back to null. Every field here is bound as
 * required, so a layout that lacks one of these ids fails during binding rather than leaving that
 * field null.
 */
package com.zallalio.app.ui.activities;

import butterknife.ButterKnife;

import com.zallalio.app.R;

/**
 * The type parameter lets the same binder also serve subclasses of the activity, since it only
 * touches fields declared on BankCardReBoundActivity.
 */
public class BankCardReBoundActivity$$ViewBinder<T extends BankCardReBoundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The description string is passed to both calls so that a missing view and a view of the
    // wrong type are both reported against the same field.
    target.mNavigationBar = finder.castView(finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'"), R.id.navigation_bar, "field 'mNavigationBar'");
    target.mOriginBankCardNameText = finder.castView(finder.findRequiredView(source, R.id.origin_bank_card_name_text, "field 'mOriginBankCardNameText'"), R.id.origin_bank_card_name_text, "field 'mOriginBankCardNameText'");
    target.mBankCardNameLayout = finder.castView(finder.findRequiredView(source, R.id.bank_card_name_layout, "field 'mBankCardNameLayout'"), R.id.bank_card_name_layout, "field 'mBankCardNameLayout'");
    target.mOriginBankCardNoEdit = finder.castView(finder.findRequiredView(source, R.id.origin_bank_card_no_edit, "field 'mOriginBankCardNoEdit'"), R.id.origin_bank_card_no_edit, "field 'mOriginBankCardNoEdit'");
    target.mOriginBankCardPhone = finder.castView(finder.findRequiredView(source, R.id.origin_bank_card_phone, "field 'mOriginBankCardPhone'"), R.id.origin_bank_card_phone, "field 'mOriginBankCardPhone'");
    target.mOriginValidCodeText = finder.castView(finder.findRequiredView(source, R.id.origin_valid_code_text, "field 'mOriginValidCodeText'"), R.id.origin_valid_code_text, "field 'mOriginValidCodeText'");
    target.mOriginGetValidCodeButton = finder.castView(finder.findRequiredView(source, R.id.origin_get_valid_code_button, "field 'mOriginGetValidCodeButton'"), R.id.origin_get_valid_code_button, "field 'mOriginGetValidCodeButton'");
    target.mBankBranchLayout = finder.castView(finder.findRequiredView(source, R.id.bank_branch_layout, "field 'mBankBranchLayout'"), R.id.bank_branch_layout, "field 'mBankBranchLayout'");
    // The destination-card fields start here; the fields above belong to the card being replaced.
    target.mDestBankCardNameText = finder.castView(finder.findRequiredView(source, R.id.dest_bank_card_name_text, "field 'mDestBankCardNameText'"), R.id.dest_bank_card_name_text, "field 'mDestBankCardNameText'");
    target.mDestBankCardNoEdit = finder.castView(finder.findRequiredView(source, R.id.dest_bank_card_no_edit, "field 'mDestBankCardNoEdit'"), R.id.dest_bank_card_no_edit, "field 'mDestBankCardNoEdit'");
    target.mDestBankAddressText = finder.castView(finder.findRequiredView(source, R.id.dest_bank_address_text, "field 'mDestBankAddressText'"), R.id.dest_bank_address_text, "field 'mDestBankAddressText'");
    target.mDestBankPhoneEdit = finder.castView(finder.findRequiredView(source, R.id.dest_bank_phone_edit, "field 'mDestBankPhoneEdit'"), R.id.dest_bank_phone_edit, "field 'mDestBankPhoneEdit'");
    target.mDestValidCodeEdit = finder.castView(finder.findRequiredView(source, R.id.dest_valid_code_edit, "field 'mDestValidCodeEdit'"), R.id.dest_valid_code_edit, "field 'mDestValidCodeEdit'");
    target.mDestGetValidCodeButton = finder.castView(finder.findRequiredView(source, R.id.dest_get_valid_code_button, "field 'mDestGetValidCodeButton'"), R.id.dest_get_valid_code_button, "field 'mDestGetValidCodeButton'");
    // The field name mSummitButton is written as it is declared on the activity, and it must match
    // that declaration exactly for this assignment to compile.
    target.mSummitButton = finder.castView(finder.findRequiredView(source, R.id.summit_button, "field 'mSummitButton'"), R.id.summit_button, "field 'mSummitButton'");
    target.mOneCardDesc = finder.castView(finder.findRequiredView(source, R.id.one_card_desc, "field 'mOneCardDesc'"), R.id.one_card_desc, "field 'mOneCardDesc'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.mOriginBankCardNameText = null;
    target.mBankCardNameLayout = null;
    target.mOriginBankCardNoEdit = null;
    target.mOriginBankCardPhone = null;
    target.mOriginValidCodeText = null;
    target.mOriginGetValidCodeButton = null;
    target.mBankBranchLayout = null;
    target.mDestBankCardNameText = null;
    target.mDestBankCardNoEdit = null;
    target.mDestBankAddressText = null;
    target.mDestBankPhoneEdit = null;
    target.mDestValidCodeEdit = null;
    target.mDestGetValidCodeButton = null;
    target.mSummitButton = null;
    target.mOneCardDesc = null;
  }
}

/*
 * Wires UserCashActivity's @Bind fields to their views and releases them again. bind looks up each
 * of the fifteen view ids in the source, casts the view to the field's declared type and stores it
 * in the activity; unbind sets the same fields back to null so the activity no longer holds the
 * views.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

/**
 * The type parameter T lets this binder fill any subclass of UserCashActivity, since it only
 * touches fields declared there, all of them package-visible.
 */
public class UserCashActivity$$ViewBinder<T extends com.zallalio.app.ui.activities.UserCashActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up with findRequiredView, so a layout lacking any of these ids stops
     * binding with an error quoting the field description string. castView then fails the same way
     * if the view is not of the field's type, for example a plain View where a TextView is
     * expected.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines reuses the local view only for the assignment that follows it, so the
        // order of the pairs does not affect the result.
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.bank_card_name_text, "field 'mBankCardNameText'");
        target.mBankCardNameText = finder.castView(view, R.id.bank_card_name_text, "field 'mBankCardNameText'");
        view = finder.findRequiredView(source, R.id.bank_card_number_text, "field 'mBankCardNumberText'");
        target.mBankCardNumberText = finder.castView(view, R.id.bank_card_number_text, "field 'mBankCardNumberText'");
        view = finder.findRequiredView(source, R.id.cash_account_edit, "field 'mCashAccountEdit'");
        target.mCashAccountEdit = finder.castView(view, R.id.cash_account_edit, "field 'mCashAccountEdit'");
        view = finder.findRequiredView(source, R.id.cash_fee_layout, "field 'mCashFeeLayout'");
        target.mCashFeeLayout = finder.castView(view, R.id.cash_fee_layout, "field 'mCashFeeLayout'");
        view = finder.findRequiredView(source, R.id.cash_free_count_text, "field 'mCashFreeCountText'");
        target.mCashFreeCountText = finder.castView(view, R.id.cash_free_count_text, "field 'mCashFreeCountText'");
        view = finder.findRequiredView(source, R.id.cash_fee_text, "field 'mCashFeeText'");
        target.mCashFeeText = finder.castView(view, R.id.cash_fee_text, "field 'mCashFeeText'");
        view = finder.findRequiredView(source, R.id.suppose_account_hint, "field 'mSupposeAccountHintText'");
        target.mSupposeAccountHintText = finder.castView(view, R.id.suppose_account_hint, "field 'mSupposeAccountHintText'");
        view = finder.findRequiredView(source, R.id.suppose_account_text, "field 'mSupposeAccountText'");
        target.mSupposeAccountText = finder.castView(view, R.id.suppose_account_text, "field 'mSupposeAccountText'");
        view = finder.findRequiredView(source, R.id.select_all_amount_button, "field 'mSelectAllAmountButton'");
        target.mSelectAllAmountButton = finder.castView(view, R.id.select_all_amount_button, "field 'mSelectAllAmountButton'");
        view = finder.findRequiredView(source, R.id.summit_button, "field 'mSummitButton'");
        target.mSummitButton = finder.castView(view, R.id.summit_button, "field 'mSummitButton'");
        view = finder.findRequiredView(source, R.id.pay_pwd, "field 'mPayPwd'");
        target.mPayPwd = finder.castView(view, R.id.pay_pwd, "field 'mPayPwd'");
        view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
        target.mScreenView = finder.castView(view, R.id.screen_view, "field 'mScreenView'");
        view = finder.findRequiredView(source, R.id.choose_bank_layout, "field 'mChooseBankLayout'");
        target.mChooseBankLayout = finder.castView(view, R.id.choose_bank_layout, "field 'mChooseBankLayout'");
    }

    /**
     * Clears exactly the fields bind assigned, including the views the activity set click and text
     * listeners on. After this call, any dereference of them by the activity throws
     * NullPointerException.
     */
    @Override public void unbind(T target) {
        target.mPtrFrameLayout = null;
        target.mNavigationBar = null;
        target.mBankCardNameText = null;
        target.mBankCardNumberText = null;
        target.mCashAccountEdit = null;
        target.mCashFeeLayout = null;
        target.mCashFreeCountText = null;
        target.mCashFeeText = null;
        target.mSupposeAccountHintText = null;
        target.mSupposeAccountText = null;
        target.mSelectAllAmountButton = null;
        target.mSummitButton = null;
        target.mPayPwd = null;
        target.mScreenView = null;
        target.mChooseBankLayout = null;
    }
}

/*
 * Binds the ten views of UserRechargeActivity to its fields. For each id it finds the view in the
 * source, casts it to the field's type and assigns it, and unbind sets the same ten fields back to
 * null. bind must run on the inflated recharge layout before initView reads any of them, because
 * the activity uses these fields without null checks.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserRechargeActivity$$ViewBinder<T extends UserRechargeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in field order and each one is required. The first id that is absent, or whose
     * view is not of the field's type (EditTextCleanable for the amount edit, LinearLayout for the
     * card row, TextView for the submit button), stops binding with an error naming that field,
     * and the fields after it stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = (NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'mPull2refresh'");
        target.mPull2refresh = (PtrFrameLayout) finder.castView(view, R.id.pull2refresh, "field 'mPull2refresh'");
        view = finder.findRequiredView(source, R.id.bank_card_name_text, "field 'mBankNameText'");
        target.mBankNameText = (TextView) finder.castView(view, R.id.bank_card_name_text, "field 'mBankNameText'");
        view = finder.findRequiredView(source, R.id.bank_card_usable_amount_text, "field 'mBankCardUsableAmountText'");
        target.mBankCardUsableAmountText = (TextView) finder.castView(view, R.id.bank_card_usable_amount_text, "field 'mBankCardUsableAmountText'");
        view = finder.findRequiredView(source, R.id.recharge_account_edit, "field 'mRechargeAccountEdit'");
        target.mRechargeAccountEdit = (EditTextCleanable) finder.castView(view, R.id.recharge_account_edit, "field 'mRechargeAccountEdit'");
        view = finder.findRequiredView(source, R.id.suppose_account_hint, "field 'mSupposeAccountHint'");
        target.mSupposeAccountHint = (TextView) finder.castView(view, R.id.suppose_account_hint, "field 'mSupposeAccountHint'");
        view = finder.findRequiredView(source, R.id.suppose_account_text, "field 'mSupposeAccountText'");
        target.mSupposeAccountText = (TextView) finder.castView(view, R.id.suppose_account_text, "field 'mSupposeAccountText'");
        view = finder.findRequiredView(source, R.id.summit_button, "field 'mSummitButton'");
        target.mSummitButton = (TextView) finder.castView(view, R.id.summit_button, "field 'mSummitButton'");
        view = finder.findRequiredView(source, R.id.bank_card_number_text, "field 'mBankCardNumberText'");
        target.mBankCardNumberText = (TextView) finder.castView(view, R.id.bank_card_number_text, "field 'mBankCardNumberText'");
        view = finder.findRequiredView(source, R.id.choose_bank_layout, "field 'mChooseBankLayout'");
        target.mChooseBankLayout = (LinearLayout) finder.castView(view, R.id.choose_bank_layout, "field 'mChooseBankLayout'");
    }

    /**
     * Drops every bound view reference. After this each field is null, so the activity must not
     * touch them.
     */
    @Override public void unbind(T target) {
        target.mNavigationBar = null;
        target.mPull2refresh = null;
        target.mBankNameText = null;
        target.mBankCardUsableAmountText = null;
        target.mRechargeAccountEdit = null;
        target.mSupposeAccountHint = null;
        target.mSupposeAccountText = null;
        target.mSummitButton = null;
        target.mBankCardNumberText = null;
        target.mChooseBankLayout = null;
    }
}

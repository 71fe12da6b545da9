/*
 * Binds UserSetActivity's nine view fields to ids in its layout and clears them on unbind. bind
 * finds each required view through the ButterKnife finder, casts it to the field's declared type
 * (NavigationBar, TextView or LinearLayout) and stores it on the target. unbind nulls the same
 * fields. The click subscriptions in initView rely on these fields being set before they run.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

public class UserSetActivity$$ViewBinder<T extends UserSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.bank_card, "field 'mBankCard'");
        target.mBankCard = finder.castView(view, R.id.bank_card, "field 'mBankCard'");
        // Field and id names differ here: signOut is bound to logout and mSetEmail to
        // email_layout, so renaming one side means updating both the annotation and this line.
        view = finder.findRequiredView(source, R.id.logout, "field 'signOut'");
        target.signOut = finder.castView(view, R.id.logout, "field 'signOut'");
        view = finder.findRequiredView(source, R.id.email_layout, "field 'mSetEmail'");
        target.mSetEmail = finder.castView(view, R.id.email_layout, "field 'mSetEmail'");
        view = finder.findRequiredView(source, R.id.setting, "field 'mSetting'");
        target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
        // castView checks the runtime type, so bank_card_layout and real_name_layout must be
        // LinearLayouts in the layout to match the field types.
        view = finder.findRequiredView(source, R.id.bank_card_layout, "field 'mBankCardLayout'");
        target.mBankCardLayout = finder.castView(view, R.id.bank_card_layout, "field 'mBankCardLayout'");
        view = finder.findRequiredView(source, R.id.real_name_layout, "field 'mRealNameLayout'");
        target.mRealNameLayout = finder.castView(view, R.id.real_name_layout, "field 'mRealNameLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this, every bound field is null, so no subscription may touch these views once
        // unbind has run.
        target.navigationBar = null;
        target.mName = null;
        target.mPhone = null;
        target.mBankCard = null;
        target.signOut = null;
        target.mSetEmail = null;
        target.mSetting = null;
        target.mBankCardLayout = null;
        target.mRealNameLayout = null;
    }
}

/*
 * Wires each view field of JoinTransferActivity2 to its view in the layout, and later clears those
 * fields. bind looks up every id in the given source through the Finder, checks that the view has
 * the field's declared type, and stores it straight into the target's field. unbind sets the same
 * fields back to null. The target's fields are written directly, so they must stay non-private,
 * and each field name and id here must match the @Bind declarations in the activity.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

/**
 * The bound T extends JoinTransferActivity2, so the same binder also fills these fields on any
 * subclass of that activity.
 */
public class JoinTransferActivity2$$ViewBinder<T extends JoinTransferActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup: each id is first found as a plain View and then
        // cast to the field's type.
        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent from source, so
        // every view bound here must exist in the layout; castView reports the same field when the
        // view has another type.
        view = (View) finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = (NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = (View) finder.findRequiredView(source, R.id.bond_name_text, "field 'mBondNameText'");
        target.mBondNameText = (TextView) finder.castView(view, R.id.bond_name_text, "field 'mBondNameText'");
        view = (View) finder.findRequiredView(source, R.id.bond_rate_text, "field 'mBondRateText'");
        target.mBondRateText = (TextView) finder.castView(view, R.id.bond_rate_text, "field 'mBondRateText'");
        view = (View) finder.findRequiredView(source, R.id.max_invest_text, "field 'mMaxInvestText'");
        target.mMaxInvestText = (TextView) finder.castView(view, R.id.max_invest_text, "field 'mMaxInvestText'");
        view = (View) finder.findRequiredView(source, R.id.join_amount_edit, "field 'mJoinAmountEdit'");
        target.mJoinAmountEdit = (EditTextCleanable) finder.castView(view, R.id.join_amount_edit, "field 'mJoinAmountEdit'");
        view = (View) finder.findRequiredView(source, R.id.all_in_text, "field 'mAllInText'");
        target.mAllInText = (TextView) finder.castView(view, R.id.all_in_text, "field 'mAllInText'");
        view = (View) finder.findRequiredView(source, R.id.profit_text, "field 'mProfitText'");
        target.mProfitText = (TextView) finder.castView(view, R.id.profit_text, "field 'mProfitText'");
        view = (View) finder.findRequiredView(source, R.id.user_available_amount_text, "field 'mUserAvailableAmountText'");
        target.mUserAvailableAmountText = (TextView) finder.castView(view, R.id.user_available_amount_text, "field 'mUserAvailableAmountText'");
        view = (View) finder.findRequiredView(source, R.id.use_coupon_text, "field 'mUseCouponText'");
        target.mUseCouponText = (TextView) finder.castView(view, R.id.use_coupon_text, "field 'mUseCouponText'");
        view = (View) finder.findRequiredView(source, R.id.use_coupon_layout, "field 'mUseCouponLayout'");
        target.mUseCouponLayout = (LinearLayout) finder.castView(view, R.id.use_coupon_layout, "field 'mUseCouponLayout'");
        view = (View) finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = (TextView) finder.castView(view, R.id.submit, "field 'mSubmit'");
        view = (View) finder.findRequiredView(source, R.id.protocol_check_text, "field 'mProtocolCheckText'");
        target.mProtocolCheckText = (TextView) finder.castView(view, R.id.protocol_check_text, "field 'mProtocolCheckText'");
        view = (View) finder.findRequiredView(source, R.id.protocol_text, "field 'mProtocolText'");
        target.mProtocolText = (TextView) finder.castView(view, R.id.protocol_text, "field 'mProtocolText'");
    }

    @Override
    public void unbind(T target) {
        target.mNavigationBar = null;
        target.mBondNameText = null;
        target.mBondRateText = null;
        target.mMaxInvestText = null;
        target.mJoinAmountEdit = null;
        target.mAllInText = null;
        target.mProfitText = null;
        target.mUserAvailableAmountText = null;
        target.mUseCouponText = null;
        target.mUseCouponLayout = null;
        target.mSubmit = null;
        target.mProtocolCheckText = null;
        target.mProtocolText = null;
    }
}

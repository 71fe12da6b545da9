/*
 * Binds the screen's views to the activity's fields: it looks up each required view in the source
 * by id, casts it to the field's declared type and assigns it, and unbind clears the same fields.
 * bind must run before the activity touches any of these fields, and after unbind each field is
 * null again.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

/**
 * The bound on T lets the binder write straight to the activity's package-private view fields
 * without reflection, so it works for the activity and any subclass of it.
 */
public class JoinBondDetailActivity$$ViewBinder<T extends JoinBondDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is assigned to its field right
        // after being found.
        View view;
        // findRequiredView fails with an error naming the quoted field if the layout has no view
        // with this id, so every id below must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        // castView checks that the found view matches the field's type and reuses the same field
        // description in its error if it does not.
        target.navigationBar = (NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
        view = finder.findRequiredView(source, R.id.max_invest_text, "field 'mBondMaxInvestText'");
        target.mBondMaxInvestText = (TextView) finder.castView(view, R.id.max_invest_text, "field 'mBondMaxInvestText'");
        view = finder.findRequiredView(source, R.id.join_amount_edit, "field 'mJoinAmountEdit'");
        // The amount input is the custom cleanable edit text, not a plain TextView, so its cast
        // target differs from most fields here.
        target.mJoinAmountEdit = (EditTextCleanable) finder.castView(view, R.id.join_amount_edit, "field 'mJoinAmountEdit'");
        view = finder.findRequiredView(source, R.id.profit_text, "field 'mProfitText'");
        target.mProfitText = (TextView) finder.castView(view, R.id.profit_text, "field 'mProfitText'");
        view = finder.findRequiredView(source, R.id.user_available_amount_text, "field 'availAbleAmount'");
        target.availAbleAmount = (TextView) finder.castView(view, R.id.user_available_amount_text, "field 'availAbleAmount'");
        view = finder.findRequiredView(source, R.id.protocol_text, "field 'mProtocolText'");
        target.mProtocolText = (TextView) finder.castView(view, R.id.protocol_text, "field 'mProtocolText'");
        view = finder.findRequiredView(source, R.id.protocol_check_text, "field 'mProtocolCheckText'");
        target.mProtocolCheckText = (TextView) finder.castView(view, R.id.protocol_check_text, "field 'mProtocolCheckText'");
        view = finder.findRequiredView(source, R.id.pay_pwd, "field 'mPayPwd'");
        // The payment password input also uses the cleanable edit text type.
        target.mPayPwd = (EditTextCleanable) finder.castView(view, R.id.pay_pwd, "field 'mPayPwd'");
        view = finder.findRequiredView(source, R.id.use_coupon_text, "field 'mUseCouponText'");
        target.mUseCouponText = (TextView) finder.castView(view, R.id.use_coupon_text, "field 'mUseCouponText'");
        view = finder.findRequiredView(source, R.id.real_pay, "field 'mRealPay'");
        target.mRealPay = (TextView) finder.castView(view, R.id.real_pay, "field 'mRealPay'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
        view = finder.findRequiredView(source, R.id.forget_pay_pwd, "field 'mForgetPayPwd'");
        target.mForgetPayPwd = (TextView) finder.castView(view, R.id.forget_pay_pwd, "field 'mForgetPayPwd'");
        view = finder.findRequiredView(source, R.id.success_layout, "field 'mSuccessLayout'");
        // The success panel and the join layout are cast to LinearLayout because the activity
        // toggles their visibility as whole groups.
        target.mSuccessLayout = (LinearLayout) finder.castView(view, R.id.success_layout, "field 'mSuccessLayout'");
        view = finder.findRequiredView(source, R.id.content_img, "field 'mContentImg'");
        // The only ImageView bound here; the activity swaps its drawable for the success and
        // failure results.
        target.mContentImg = (ImageView) finder.castView(view, R.id.content_img, "field 'mContentImg'");
        view = finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
        target.mContentText = (TextView) finder.castView(view, R.id.content_text, "field 'mContentText'");
        view = finder.findRequiredView(source, R.id.join_layout, "field 'mJoinLayout'");
        target.mJoinLayout = (LinearLayout) finder.castView(view, R.id.join_layout, "field 'mJoinLayout'");
        view = finder.findRequiredView(source, R.id.join_amount, "field 'mJoinAmount'");
        target.mJoinAmount = (TextView) finder.castView(view, R.id.join_amount, "field 'mJoinAmount'");
        view = finder.findRequiredView(source, R.id.get_amount, "field 'mGetAmount'");
        target.mGetAmount = (TextView) finder.castView(view, R.id.get_amount, "field 'mGetAmount'");
        view = finder.findRequiredView(source, R.id.button_deal, "field 'mButtonDeal'");
        target.mButtonDeal = (TextView) finder.castView(view, R.id.button_deal, "field 'mButtonDeal'");
        view = finder.findRequiredView(source, R.id.button_goon, "field 'mButtonGoon'");
        target.mButtonGoon = (TextView) finder.castView(view, R.id.button_goon, "field 'mButtonGoon'");
        view = finder.findRequiredView(source, R.id.recharge_button, "field 'mRechargeButton'");
        // The recharge button is the last binding; the order of lookups does not matter, since
        // each one is independent.
        target.mRechargeButton = (TextView) finder.castView(view, R.id.recharge_button, "field 'mRechargeButton'");
    }

    /**
     * Counterpart to bind: every field it assigned is reset here, so the binder keeps no view
     * references alive after the activity tears down.
     */
    @Override
    public void unbind(T target) {
        // Assignments mirror bind one to one; a field added to bind needs a matching null here.
        target.navigationBar = null;
        target.mBondMaxInvestText = null;
        target.mJoinAmountEdit = null;
        target.mProfitText = null;
        target.availAbleAmount = null;
        target.mProtocolText = null;
        target.mProtocolCheckText = null;
        target.mPayPwd = null;
        target.mUseCouponText = null;
        target.mRealPay = null;
        target.submit = null;
        target.mForgetPayPwd = null;
        target.mSuccessLayout = null;
        target.mContentImg = null;
        target.mContentText = null;
        target.mJoinLayout = null;
        target.mJoinAmount = null;
        target.mGetAmount = null;
        target.mButtonDeal = null;
        target.mButtonGoon = null;
        target.mRechargeButton = null;
    }
}

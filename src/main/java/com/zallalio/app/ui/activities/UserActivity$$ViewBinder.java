/*
 * Fills the activity's view fields from its inflated layout and clears them again. bind looks up
 * each view by resource id in source, casts it to the field's declared type and assigns it to
 * target. unbind sets the same fields back to null. The quoted text in each call names the field,
 * so a missing view or a wrong view type can be reported. bind must run after the layout exists in
 * source. After unbind, any code that reads these fields sees null.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.MyScrollView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The bound type is T extends UserActivity, so subclasses of the activity can use this binder too.
 * It writes the activity's fields directly, so those fields must stay visible from this package.
 */
public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs each field in two steps: findRequiredView locates the view by id, and Butter Knife
     * throws if the id is absent. castView then converts the view to the target field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused as the holder for every lookup, so each lookup result is
        // consumed by the cast on the following line before being overwritten.
        View view;
        // castView's return type is inferred from the field being assigned. If the layout declares
        // this id as a type other than RelativeLayout, the failure happens here and names
        // mNavigationBarLayout.
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBarLayout'");
        target.mNavigationBarLayout = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBarLayout'");
        view = finder.findRequiredView(source, R.id.nav_left_button, "field 'mNavLeftButton'");
        target.mNavLeftButton = finder.castView(view, R.id.nav_left_button, "field 'mNavLeftButton'");
        view = finder.findRequiredView(source, R.id.nav_center_text, "field 'mNavCenterText'");
        target.mNavCenterText = finder.castView(view, R.id.nav_center_text, "field 'mNavCenterText'");
        // The description string gives the field name exactly as declared, nNavRightButton. Error
        // messages for this id therefore point at that field.
        view = finder.findRequiredView(source, R.id.nav_right_button, "field 'nNavRightButton'");
        target.nNavRightButton = finder.castView(view, R.id.nav_right_button, "field 'nNavRightButton'");
        // The view with this id must be a PtrFrameLayout, because the activity hands it to the
        // pull-to-refresh setup.
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
        // The layout must use MyScrollView for this id, not a plain scroll view. The activity
        // calls setScrollViewListener on it, and a different view type would fail the cast.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollview'");
        target.mScrollview = finder.castView(view, R.id.scrollView, "field 'mScrollview'");
        view = finder.findRequiredView(source, R.id.user_total_amount_text, "field 'mUserTotalAmountText'");
        target.mUserTotalAmountText = finder.castView(view, R.id.user_total_amount_text, "field 'mUserTotalAmountText'");
        // mCloseTotle is the masked counterpart of mUserTotalAmountText. The activity shows
        // exactly one of the two depending on the eye state.
        view = finder.findRequiredView(source, R.id.close_total, "field 'mCloseTotle'");
        target.mCloseTotle = finder.castView(view, R.id.close_total, "field 'mCloseTotle'");
        view = finder.findRequiredView(source, R.id.user_cash_layout, "field 'mCashLayout'");
        target.mCashLayout = finder.castView(view, R.id.user_cash_layout, "field 'mCashLayout'");
        view = finder.findRequiredView(source, R.id.user_recharge_layout, "field 'mRechargeLayout'");
        target.mRechargeLayout = finder.castView(view, R.id.user_recharge_layout, "field 'mRechargeLayout'");
        view = finder.findRequiredView(source, R.id.user_current_account_layout, "field 'mUserCurrentAccountLayout'");
        target.mUserCurrentAccountLayout = finder.castView(view, R.id.user_current_account_layout, "field 'mUserCurrentAccountLayout'");
        view = finder.findRequiredView(source, R.id.user_current_account_text, "field 'mUserCurrentAccountText'");
        target.mUserCurrentAccountText = finder.castView(view, R.id.user_current_account_text, "field 'mUserCurrentAccountText'");
        // The red dot over the mailbox button. The activity shows it only when the account reports
        // messages.
        view = finder.findRequiredView(source, R.id.nav_right_redpoint, "field 'mNavRightRedPoint'");
        target.mNavRightRedPoint = finder.castView(view, R.id.nav_right_redpoint, "field 'mNavRightRedPoint'");
        view = finder.findRequiredView(source, R.id.user_coupon_layout, "field 'mUserCouponLayout'");
        target.mUserCouponLayout = finder.castView(view, R.id.user_coupon_layout, "field 'mUserCouponLayout'");
        view = finder.findRequiredView(source, R.id.user_trade_record_layout, "field 'mUserTradeRecordLayout'");
        target.mUserTradeRecordLayout = finder.castView(view, R.id.user_trade_record_layout, "field 'mUserTradeRecordLayout'");
        view = finder.findRequiredView(source, R.id.user_total_amount_layout, "field 'mUserTotalAmountLayout'");
        target.mUserTotalAmountLayout = finder.castView(view, R.id.user_total_amount_layout, "field 'mUserTotalAmountLayout'");
        view = finder.findRequiredView(source, R.id.user_all_ts, "field 'mUserAllTs'");
        target.mUserAllTs = finder.castView(view, R.id.user_all_ts, "field 'mUserAllTs'");
        // The eye toggle icon. Its selected state mirrors whether figures are shown or masked.
        view = finder.findRequiredView(source, R.id.control_eye, "field 'mControlEye'");
        target.mControlEye = finder.castView(view, R.id.control_eye, "field 'mControlEye'");
        view = finder.findRequiredView(source, R.id.total_get, "field 'mTotalGet'");
        target.mTotalGet = finder.castView(view, R.id.total_get, "field 'mTotalGet'");
        view = finder.findRequiredView(source, R.id.close_total_get, "field 'mCloseTotalGet'");
        target.mCloseTotalGet = finder.castView(view, R.id.close_total_get, "field 'mCloseTotalGet'");
        view = finder.findRequiredView(source, R.id.will_get, "field 'mWillGet'");
        target.mWillGet = finder.castView(view, R.id.will_get, "field 'mWillGet'");
        view = finder.findRequiredView(source, R.id.can_use, "field 'mCanUse'");
        target.mCanUse = finder.castView(view, R.id.can_use, "field 'mCanUse'");
        view = finder.findRequiredView(source, R.id.my_invest, "field 'mMyInvest'");
        target.mMyInvest = finder.castView(view, R.id.my_invest, "field 'mMyInvest'");
        view = finder.findRequiredView(source, R.id.my_invest_layout, "field 'mMyInvestLayout'");
        target.mMyInvestLayout = finder.castView(view, R.id.my_invest_layout, "field 'mMyInvestLayout'");
        view = finder.findRequiredView(source, R.id.my_reward, "field 'mMyReward'");
        target.mMyReward = finder.castView(view, R.id.my_reward, "field 'mMyReward'");
        view = finder.findRequiredView(source, R.id.close_will_get, "field 'mCloseWillGet'");
        target.mCloseWillGet = finder.castView(view, R.id.close_will_get, "field 'mCloseWillGet'");
        view = finder.findRequiredView(source, R.id.close_can_use, "field 'mCloseCanUse'");
        target.mCloseCanUse = finder.castView(view, R.id.close_can_use, "field 'mCloseCanUse'");
        view = finder.findRequiredView(source, R.id.close_invest, "field 'mCloseInvest'");
        target.mCloseInvest = finder.castView(view, R.id.close_invest, "field 'mCloseInvest'");
        // The last of the 29 bindings; unbind clears the same 29 fields.
        view = finder.findRequiredView(source, R.id.invitation, "field 'mInvitation'");
        target.mInvitation = finder.castView(view, R.id.invitation, "field 'mInvitation'");
    }

    /**
     * Nulls every field that bind set, so the activity stops holding the view hierarchy. Click
     * handlers that run after this point would read null fields.
     */
    @Override
    public void unbind(T target) {
        target.mNavigationBarLayout = null;
        target.mNavLeftButton = null;
        target.mNavCenterText = null;
        target.nNavRightButton = null;
        target.ptrFrameLayout = null;
        target.mScrollview = null;
        target.mUserTotalAmountText = null;
        target.mCloseTotle = null;
        target.mCashLayout = null;
        target.mRechargeLayout = null;
        target.mUserCurrentAccountLayout = null;
        target.mUserCurrentAccountText = null;
        target.mNavRightRedPoint = null;
        target.mUserCouponLayout = null;
        target.mUserTradeRecordLayout = null;
        target.mUserTotalAmountLayout = null;
        target.mUserAllTs = null;
        target.mControlEye = null;
        target.mTotalGet = null;
        target.mCloseTotalGet = null;
        target.mWillGet = null;
        target.mCanUse = null;
        target.mMyInvest = null;
        target.mMyInvestLayout = null;
        target.mMyReward = null;
        target.mCloseWillGet = null;
        target.mCloseCanUse = null;
        target.mCloseInvest = null;
        target.mInvitation = null;
    }
}

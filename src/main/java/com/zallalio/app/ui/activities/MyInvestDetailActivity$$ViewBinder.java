/*
 * Connects MyInvestDetailActivity's view fields to the inflated layout through ButterKnife. bind
 * finds each required view by id and casts it to its field type, and unbind clears those fields.
 * bind must follow setting the layout, since a missing id makes findRequiredView fail.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Limiting T to MyInvestDetailActivity gives direct access to its package-private fields.
 */
public class MyInvestDetailActivity$$ViewBinder<T extends MyInvestDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        // ptrFrameLayout is the pull-to-refresh container; the activity calls refreshComplete on
        // it after every request.
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.refund_type, "field 'refundType'");
        target.refundType = finder.castView(view, R.id.refund_type, "field 'refundType'");
        view = finder.findRequiredView(source, R.id.refund_date, "field 'refundDate'");
        target.refundDate = finder.castView(view, R.id.refund_date, "field 'refundDate'");
        view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
        target.amount = finder.castView(view, R.id.amount, "field 'amount'");
        view = finder.findRequiredView(source, R.id.receive_income, "field 'receiveIncome'");
        target.receiveIncome = finder.castView(view, R.id.receive_income, "field 'receiveIncome'");
        view = finder.findRequiredView(source, R.id.wait_income, "field 'waitIncome'");
        target.waitIncome = finder.castView(view, R.id.wait_income, "field 'waitIncome'");
        view = finder.findRequiredView(source, R.id.my_rate, "field 'myRate'");
        target.myRate = finder.castView(view, R.id.my_rate, "field 'myRate'");
        view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
        target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.begin_time, "field 'beginTime'");
        target.beginTime = finder.castView(view, R.id.begin_time, "field 'beginTime'");
        view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
        // hetong is bound as a TextView but serves the activity only as a click target.
        view = finder.findRequiredView(source, R.id.hetong, "field 'hetong'");
        target.hetong = finder.castView(view, R.id.hetong, "field 'hetong'");
    }

    /**
     * Nulls every field set in bind; a field added there needs a line here too.
     */
    @Override
    public void unbind(T target) {
        target.mNavigationBar = null;
        target.ptrFrameLayout = null;
        target.refundType = null;
        target.refundDate = null;
        target.amount = null;
        target.receiveIncome = null;
        target.waitIncome = null;
        target.myRate = null;
        target.startTime = null;
        target.beginTime = null;
        target.endTime = null;
        target.hetong = null;
    }
}

/*
 * Binds the bond detail screen's view fields to views in its inflated layout and clears them
 * again. bind looks up each resource id through the Finder, casts the view to the field's declared
 * type and stores it on the target. unbind nulls the same fields in the same order. The activity
 * reads these fields from initView and fetchData, so bind has to have run first.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyBondDetailActivity$$ViewBinder<T extends MyBondDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is ButterKnife's strict lookup: if an id is absent from the layout, binding
   * stops with an error naming the field given in the quoted description. castView then reports a
   * type mismatch the same way.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.refund_type, "field 'refundType'");
    target.refundType = finder.castView(view, R.id.refund_type, "field 'refundType'");
    view = finder.findRequiredView(source, R.id.refund_date, "field 'refundDate'");
    target.refundDate = finder.castView(view, R.id.refund_date, "field 'refundDate'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.my_rate, "field 'myRate'");
    target.myRate = finder.castView(view, R.id.my_rate, "field 'myRate'");
    view = finder.findRequiredView(source, R.id.receive_income, "field 'receiveIncome'");
    target.receiveIncome = finder.castView(view, R.id.receive_income, "field 'receiveIncome'");
    view = finder.findRequiredView(source, R.id.wait_income, "field 'waitIncome'");
    target.waitIncome = finder.castView(view, R.id.wait_income, "field 'waitIncome'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.begin_time, "field 'beginTime'");
    target.beginTime = finder.castView(view, R.id.begin_time, "field 'beginTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.hetong, "field 'hetong'");
    target.hetong = finder.castView(view, R.id.hetong, "field 'hetong'");
    // The generic id textView3 is stored in mBondDetailButton, the clickable text that opens the
    // borrow's own detail page. A layout change to this id must keep both the id and the field
    // name in step.
    view = finder.findRequiredView(source, R.id.textView3, "field 'mBondDetailButton'");
    target.mBondDetailButton = finder.castView(view, R.id.textView3, "field 'mBondDetailButton'");
    view = finder.findRequiredView(source, R.id.borrow_number_text, "field 'mBorrowNumberText'");
    target.mBorrowNumberText = finder.castView(view, R.id.borrow_number_text, "field 'mBorrowNumberText'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding views after unbind. Any handler
   * still subscribed to these views would meet null fields.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.ptrFrameLayout = null;
    target.refundType = null;
    target.refundDate = null;
    target.amount = null;
    target.myRate = null;
    target.receiveIncome = null;
    target.waitIncome = null;
    target.startTime = null;
    target.beginTime = null;
    target.endTime = null;
    target.hetong = null;
    target.mBondDetailButton = null;
    target.mBorrowNumberText = null;
  }
}

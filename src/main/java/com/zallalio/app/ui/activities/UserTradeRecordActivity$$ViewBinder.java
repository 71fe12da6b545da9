/*
 * Binds the twelve views that UserTradeRecordActivity declares with @Bind. bind looks each one up
 * by its id in source, casts it to the field's type and stores it on the activity. unbind sets the
 * same twelve fields back to null.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class UserTradeRecordActivity$$ViewBinder<T extends UserTradeRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the quoted field if its id is absent from
   * source, so all twelve ids must exist in the activity's layout before binding can succeed.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name serves only to name the missing or mistyped view in the error; it is
    // not used for the lookup itself.
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view'");
    target.view = finder.castView(view, R.id.view1, "field 'view'");
    view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
    target.mScreenView = finder.castView(view, R.id.screen_view, "field 'mScreenView'");
    view = finder.findRequiredView(source, R.id.pop_view, "field 'popView'");
    target.popView = finder.castView(view, R.id.pop_view, "field 'popView'");
    view = finder.findRequiredView(source, R.id.pop_one, "field 'one'");
    target.one = finder.castView(view, R.id.pop_one, "field 'one'");
    view = finder.findRequiredView(source, R.id.pop_two, "field 'two'");
    target.two = finder.castView(view, R.id.pop_two, "field 'two'");
    view = finder.findRequiredView(source, R.id.pop_three, "field 'three'");
    target.three = finder.castView(view, R.id.pop_three, "field 'three'");
    view = finder.findRequiredView(source, R.id.pop_four, "field 'four'");
    target.four = finder.castView(view, R.id.pop_four, "field 'four'");
    view = finder.findRequiredView(source, R.id.pop_five, "field 'five'");
    target.five = finder.castView(view, R.id.pop_five, "field 'five'");
    view = finder.findRequiredView(source, R.id.pop_six, "field 'six'");
    target.six = finder.castView(view, R.id.pop_six, "field 'six'");
  }

  /**
   * Nulls the same twelve fields that bind filled, so the activity keeps no view reference after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.view = null;
    target.mScreenView = null;
    target.popView = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
  }
}

/*
 * Binds the bond list screen's view fields to views in its inflated layout and clears them again.
 * bind finds each resource id through the Finder, casts it to the field's declared type and stores
 * it on the target. unbind nulls the same fields. MyBondsActivity builds its tab list and page
 * syncing from these fields in initView, so bind has to have run before that.
 */
package com.zallalio.app.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.NumberRunView;
import com.common.component.navigationbar.NavigationBar;

public class MyBondsActivity$$ViewBinder<T extends MyBondsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id stops binding with an error that names the field in the
   * quoted description, and a view of the wrong class fails in castView the same way.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // The field names mInvestring, mRepaymenting and mRepaymented are used as they stand; a rename
    // has to change both this binder and the activity.
    view = finder.findRequiredView(source, R.id.tab_investing, "field 'mInvestring'");
    target.mInvestring = finder.castView(view, R.id.tab_investing, "field 'mInvestring'");
    view = finder.findRequiredView(source, R.id.tab_repaymenting, "field 'mRepaymenting'");
    target.mRepaymenting = finder.castView(view, R.id.tab_repaymenting, "field 'mRepaymenting'");
    view = finder.findRequiredView(source, R.id.tab_repaymented, "field 'mRepaymented'");
    target.mRepaymented = finder.castView(view, R.id.tab_repaymented, "field 'mRepaymented'");
    // These two are cast to NumberRunView, so the layout must use that class at these ids.
    view = finder.findRequiredView(source, R.id.receivedInterest, "field 'mReceivedInterest'");
    target.mReceivedInterest = finder.castView(view, R.id.receivedInterest, "field 'mReceivedInterest'");
    view = finder.findRequiredView(source, R.id.waitingInterest, "field 'mWaitingInterest'");
    target.mWaitingInterest = finder.castView(view, R.id.waitingInterest, "field 'mWaitingInterest'");
    // The four LinearLayout tabs become the activity's tab list in this order. The order decides
    // which pager page each tab selects.
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    view = finder.findRequiredView(source, R.id.tab4, "field 'tab4'");
    target.tab4 = finder.castView(view, R.id.tab4, "field 'tab4'");
    // The four TextViews one to four hold the per-status counts that fetchedData writes.
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.four, "field 'four'");
    target.four = finder.castView(view, R.id.four, "field 'four'");
    // The ImageView whose width the activity sets to a quarter of the screen.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
  }

  /**
   * Nulls every field bind set, releasing the views held by the activity.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mViewPager = null;
    target.mInvestring = null;
    target.mRepaymenting = null;
    target.mRepaymented = null;
    target.mReceivedInterest = null;
    target.mWaitingInterest = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.line = null;
  }
}

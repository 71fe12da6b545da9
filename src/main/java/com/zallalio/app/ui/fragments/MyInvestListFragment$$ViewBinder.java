/*
 * Binds the three tab buttons and the view pager of a MyInvestListFragment layout into its fields,
 * and sets those four fields to null on unbind. Each view is found by id as a required view, then
 * cast to LinearLayout or ViewPager to match its field.
 */
package com.zallalio.app.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class MyInvestListFragment$$ViewBinder<T extends MyInvestListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The tab order here is repaying, investing, finished, which the fragment reuses as its page
   * order.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_repaying_button, "field 'mTabRepayingButton'");
    target.mTabRepayingButton = (LinearLayout) finder.castView(view, R.id.tab_repaying_button, "field 'mTabRepayingButton'");
    view = finder.findRequiredView(source, R.id.tab_investing_button, "field 'mTabInvestingButton'");
    target.mTabInvestingButton = (LinearLayout) finder.castView(view, R.id.tab_investing_button, "field 'mTabInvestingButton'");
    view = finder.findRequiredView(source, R.id.tab_finished_button, "field 'mTabFinishedButton'");
    target.mTabFinishedButton = (LinearLayout) finder.castView(view, R.id.tab_finished_button, "field 'mTabFinishedButton'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * After unbind, the tab and pager fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTabRepayingButton = null;
    target.mTabInvestingButton = null;
    target.mTabFinishedButton = null;
    target.mViewPager = null;
  }
}

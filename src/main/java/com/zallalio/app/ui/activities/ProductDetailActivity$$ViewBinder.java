/*
 * Copies sixteen views of ProductDetailActivity's layout into its fields by id and nulls them
 * again in unbind. Each pair of lines looks up a required view, which fails with the quoted field
 * name if the id is absent, then casts it to the field's type. A layout without one of these ids,
 * or with a view of another class under one, stops binding. The lookups run in field order and
 * don't depend on each other.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.MyScrollView;
import com.common.component.navigationbar.NavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and is used in the error raised for a missing
    // or mistyped view.
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.pro_limit, "field 'proLimit'");
    target.proLimit = finder.castView(view, R.id.pro_limit, "field 'proLimit'");
    view = finder.findRequiredView(source, R.id.pro_amount, "field 'proAmout'");
    target.proAmout = finder.castView(view, R.id.pro_amount, "field 'proAmout'");
    view = finder.findRequiredView(source, R.id.pro_max_invest, "field 'proMaxInvest'");
    target.proMaxInvest = finder.castView(view, R.id.pro_max_invest, "field 'proMaxInvest'");
    // proQitou is filled from the min_invest id; field name and id differ, so a search by one
    // won't find the other.
    view = finder.findRequiredView(source, R.id.min_invest, "field 'proQitou'");
    target.proQitou = finder.castView(view, R.id.min_invest, "field 'proQitou'");
    view = finder.findRequiredView(source, R.id.pro_rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.pro_rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.pro_r_type, "field 'proRtype'");
    target.proRtype = finder.castView(view, R.id.pro_r_type, "field 'proRtype'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
    target.mScreenView = finder.castView(view, R.id.screen_view, "field 'mScreenView'");
    // scrollview comes from listview_placemore, another id that doesn't match its field name.
    view = finder.findRequiredView(source, R.id.listview_placemore, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.listview_placemore, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.cb_introduce, "field 'cbIntroduct'");
    target.cbIntroduct = finder.castView(view, R.id.cb_introduce, "field 'cbIntroduct'");
    // cbRecord and cbAnswer come from the record and answer ids, without the cb_ prefix that
    // cb_introduce carries.
    view = finder.findRequiredView(source, R.id.record, "field 'cbRecord'");
    target.cbRecord = finder.castView(view, R.id.record, "field 'cbRecord'");
    view = finder.findRequiredView(source, R.id.answer, "field 'cbAnswer'");
    target.cbAnswer = finder.castView(view, R.id.answer, "field 'cbAnswer'");
    view = finder.findRequiredView(source, R.id.add_rate, "field 'mAddRate'");
    target.mAddRate = finder.castView(view, R.id.add_rate, "field 'mAddRate'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
  }

  /**
   * Clears exactly the fields bind set, so any later use of them in the activity sees null.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mPtrFrameLayout = null;
    target.proLimit = null;
    target.proAmout = null;
    target.proMaxInvest = null;
    target.proQitou = null;
    target.rate = null;
    target.proRtype = null;
    target.line = null;
    target.mScreenView = null;
    target.scrollview = null;
    target.cbIntroduct = null;
    target.cbRecord = null;
    target.cbAnswer = null;
    target.mAddRate = null;
    target.mSubmit = null;
  }
}

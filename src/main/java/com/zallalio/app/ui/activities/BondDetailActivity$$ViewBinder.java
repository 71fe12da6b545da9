/*
 * Connects the bond detail screen's view fields to its layout and releases them later. bind looks
 * up each of the 16 views by resource id in source through the Finder, casts it to the field's
 * declared type and stores it in the target. unbind sets the same 16 fields back to null. Each
 * field name string only describes the field when the lookup or cast fails. bind must run before
 * the activity touches any of these fields, and after unbind they are null again.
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

public class BondDetailActivity$$ViewBinder<T extends BondDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.listview_placemore, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.listview_placemore, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.pro_rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.pro_rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.pro_limit, "field 'proLimit'");
    target.proLimit = finder.castView(view, R.id.pro_limit, "field 'proLimit'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
    target.mScreenView = finder.castView(view, R.id.screen_view, "field 'mScreenView'");
    view = finder.findRequiredView(source, R.id.pro_amount, "field 'mProAmount'");
    target.mProAmount = finder.castView(view, R.id.pro_amount, "field 'mProAmount'");
    view = finder.findRequiredView(source, R.id.pro_max_invest, "field 'mProMaxInvest'");
    target.mProMaxInvest = finder.castView(view, R.id.pro_max_invest, "field 'mProMaxInvest'");
    view = finder.findRequiredView(source, R.id.min_invest, "field 'mMinInvest'");
    target.mMinInvest = finder.castView(view, R.id.min_invest, "field 'mMinInvest'");
    view = finder.findRequiredView(source, R.id.pro_r_type, "field 'mProRType'");
    target.mProRType = finder.castView(view, R.id.pro_r_type, "field 'mProRType'");
    view = finder.findRequiredView(source, R.id.cb_introduce, "field 'cbIntroduct'");
    target.cbIntroduct = finder.castView(view, R.id.cb_introduce, "field 'cbIntroduct'");
    view = finder.findRequiredView(source, R.id.record, "field 'cbRecord'");
    target.cbRecord = finder.castView(view, R.id.record, "field 'cbRecord'");
    view = finder.findRequiredView(source, R.id.answer, "field 'cbAnswer'");
    target.cbAnswer = finder.castView(view, R.id.answer, "field 'cbAnswer'");
    view = finder.findRequiredView(source, R.id.add_rate, "field 'mAddRate'");
    target.mAddRate = finder.castView(view, R.id.add_rate, "field 'mAddRate'");
  }

  @Override
  public void unbind(T target) {
    target.ptrFrameLayout = null;
    target.scrollview = null;
    target.mNavigationBar = null;
    target.submit = null;
    target.rate = null;
    target.proLimit = null;
    target.line = null;
    target.mScreenView = null;
    target.mProAmount = null;
    target.mProMaxInvest = null;
    target.mMinInvest = null;
    target.mProRType = null;
    target.cbIntroduct = null;
    target.cbRecord = null;
    target.cbAnswer = null;
    target.mAddRate = null;
  }
}

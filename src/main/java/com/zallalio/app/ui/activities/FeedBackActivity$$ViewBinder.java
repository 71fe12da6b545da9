/*
 * Wires FeedBackActivity's annotated view fields to views found in the given source, and clears
 * them again. bind looks up each id and casts the view to the field's declared type. unbind nulls
 * the same seven fields, so the activity stops holding its views.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class FeedBackActivity$$ViewBinder<T extends com.zallalio.app.ui.activities.FeedBackActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so every one
    // of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'type1'");
    target.type1 = finder.castView(view, R.id.radioButton1, "field 'type1'");
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'type2'");
    target.type2 = finder.castView(view, R.id.radioButton2, "field 'type2'");
    view = finder.findRequiredView(source, R.id.radioButton3, "field 'type3'");
    target.type3 = finder.castView(view, R.id.radioButton3, "field 'type3'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.opinion, "field 'opinion'");
    target.opinion = finder.castView(view, R.id.opinion, "field 'opinion'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
  }

  /**
   * Must null exactly the fields that bind set; a field assigned in bind but left out here keeps
   * its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.mNavigationBar = null;
    target.submit = null;
    target.opinion = null;
    target.phone = null;
  }
}

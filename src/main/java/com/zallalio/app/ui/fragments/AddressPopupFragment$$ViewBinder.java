/*
 * Connects the AddressPopupFragment view fields to the views of its layout by id, and releases
 * them again. bind looks up each of the five views as required and casts it to the field's type,
 * while unbind sets the same five fields back to null.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class AddressPopupFragment$$ViewBinder<T extends AddressPopupFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.left_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.left_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'mSubTitle'");
    target.mSubTitle = finder.castView(view, R.id.sub_title, "field 'mSubTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'mRecyclerView1'");
    target.mRecyclerView1 = finder.castView(view, R.id.recyclerView1, "field 'mRecyclerView1'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'mRecyclerView2'");
    target.mRecyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'mRecyclerView2'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRightButton = null;
    target.mSubTitle = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
  }
}

/*
 * Wires the popup's title, close button, search field and result list from the inflated layout
 * into BankBranchPopupFragment fields, and nulls all four on unbind.
 */
package com.zallalio.app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;

public class BankBranchPopupFragment$$ViewBinder<T extends BankBranchPopupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails during bind instead of
    // leaving a null field for initView to use.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'mRecyclerView1'");
    target.mRecyclerView1 = finder.castView(view, R.id.recyclerView1, "field 'mRecyclerView1'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after unbind drops the fragment's references to its views.
    target.mTitle = null;
    target.mRightButton = null;
    target.mSearchEdit = null;
    target.mRecyclerView1 = null;
  }
}

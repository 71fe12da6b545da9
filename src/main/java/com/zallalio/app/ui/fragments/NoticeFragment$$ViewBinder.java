/*
 * Binds the refresh layout, the list and the placeholder text of a NoticeFragment layout into its
 * fields, and sets them to null on unbind. Each view is found by id as a required view and cast to
 * its field's type.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The placeholder id view1 is bound into the field named view.
    view = finder.findRequiredView(source, R.id.view1, "field 'view'");
    target.view = (TextView) finder.castView(view, R.id.view1, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.view = null;
  }
}

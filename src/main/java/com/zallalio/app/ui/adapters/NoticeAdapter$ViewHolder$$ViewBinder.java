/*
 * Fills a NoticeAdapter row holder's title, content and time fields from the views with those ids
 * under source, and nulls all three in unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row layout lacking any of these ids makes findRequiredView throw, with the quoted field
    // name in its message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
    target.time = null;
  }
}

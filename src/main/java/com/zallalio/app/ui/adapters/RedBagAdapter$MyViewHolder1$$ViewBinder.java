/*
 * Binds loadMore and lookNoUse of a RedBagAdapter.MyViewHolder1 to their views in the row,
 * stopping with the field name if either id is missing from source, and nulls both fields again on
 * unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class RedBagAdapter$MyViewHolder1$$ViewBinder<T extends RedBagAdapter.MyViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.look_no_use, "field 'lookNoUse'");
    target.lookNoUse = finder.castView(view, R.id.look_no_use, "field 'lookNoUse'");
  }

  @Override public void unbind(T target) {
    target.loadMore = null;
    target.lookNoUse = null;
  }
}

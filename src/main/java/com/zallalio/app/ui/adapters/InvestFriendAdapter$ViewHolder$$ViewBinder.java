/*
 * Fills an InvestFriendAdapter row holder's phone, money and time fields from the views with those
 * ids under source, and nulls all three in unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class InvestFriendAdapter$ViewHolder$$ViewBinder<T extends InvestFriendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if a row layout lacks the id, naming the field quoted here in its
    // error.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.phone = null;
    target.money = null;
    target.time = null;
  }
}

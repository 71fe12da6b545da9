/*
 * Binds the bank icon, bank name and info text views of a card row into
 * BankCardAdapter.ViewHolder, and clears all three on unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class BankCardAdapter$ViewHolder$$ViewBinder<T extends BankCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three lookups are required, so a row layout missing any of these ids fails during bind.
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'mBankIconView'");
    target.mBankIconView = finder.castView(view, R.id.bank_icon, "field 'mBankIconView'");
    view = finder.findRequiredView(source, R.id.bank_name_text, "field 'mBankNameText'");
    target.mBankNameText = finder.castView(view, R.id.bank_name_text, "field 'mBankNameText'");
    view = finder.findRequiredView(source, R.id.bank_info_text, "field 'mBankInfoText'");
    target.mBankInfoText = finder.castView(view, R.id.bank_info_text, "field 'mBankInfoText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's view references once unbinding happens.
    target.mBankIconView = null;
    target.mBankNameText = null;
    target.mBankInfoText = null;
  }
}

/*
 * Binds the eight widgets of one bank-card list row to the matching fields of a
 * MyBankCardAdapter.ViewHolder, and clears them again. ButterKnife.bind on the holder reaches bind
 * here. bind looks up each view id under the source view, casts it to the field's widget type and
 * stores it. unbind sets the same eight fields back to null. The adapter's use of those fields
 * depends on bind having run first.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class MyBankCardAdapter$ViewHolder$$ViewBinder<T extends MyBankCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required. findRequiredView reports a missing view and castView a view of the wrong
   * class, both naming the quoted field. A row layout lacking any of these ids therefore fails
   * when the holder is created.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_icon_image_view, "field 'mBankIconImageView'");
    target.mBankIconImageView = (ImageView) finder.castView(view, R.id.bank_icon_image_view, "field 'mBankIconImageView'");
    view = finder.findRequiredView(source, R.id.bank_card_name_text, "field 'mBankCardNameText'");
    target.mBankCardNameText = (TextView) finder.castView(view, R.id.bank_card_name_text, "field 'mBankCardNameText'");
    view = finder.findRequiredView(source, R.id.bank_name_hint_text, "field 'mBankNameHintText'");
    target.mBankNameHintText = (TextView) finder.castView(view, R.id.bank_name_hint_text, "field 'mBankNameHintText'");
    view = finder.findRequiredView(source, R.id.bank_card_name_layout, "field 'mBankCardNameLayout'");
    target.mBankCardNameLayout = (LinearLayout) finder.castView(view, R.id.bank_card_name_layout, "field 'mBankCardNameLayout'");
    view = finder.findRequiredView(source, R.id.bank_card_type_text, "field 'mBankCardTypeText'");
    target.mBankCardTypeText = (TextView) finder.castView(view, R.id.bank_card_type_text, "field 'mBankCardTypeText'");
    view = finder.findRequiredView(source, R.id.bank_card_number_text, "field 'mBankCardNumberText'");
    target.mBankCardNumberText = (TextView) finder.castView(view, R.id.bank_card_number_text, "field 'mBankCardNumberText'");
    view = finder.findRequiredView(source, R.id.bank_card_bg, "field 'mBankCardBg'");
    target.mBankCardBg = (RelativeLayout) finder.castView(view, R.id.bank_card_bg, "field 'mBankCardBg'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = (TextView) finder.castView(view, R.id.status, "field 'mStatus'");
  }

  /**
   * Drops the holder's references to the row widgets. The fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mBankIconImageView = null;
    target.mBankCardNameText = null;
    target.mBankNameHintText = null;
    target.mBankCardNameLayout = null;
    target.mBankCardTypeText = null;
    target.mBankCardNumberText = null;
    target.mBankCardBg = null;
    target.mStatus = null;
  }
}

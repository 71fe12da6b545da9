/*
 * Connects RechargeBankPopupFragment's close button, right nav button, title, subtitle and two
 * bank card lists to views found by resource id, each required through the Finder and cast to its
 * field's type. unbind nulls the same six fields.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zallalio.app.R;

public class RechargeBankPopupFragment$$ViewBinder<T extends RechargeBankPopupFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The left_button id fills mCloseButton, and nav_right_button fills mRightButton.
    view = finder.findRequiredView(source, R.id.left_button, "field 'mCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.left_button, "field 'mCloseButton'");
    view = finder.findRequiredView(source, R.id.nav_right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.nav_right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'mSubTitleText'");
    target.mSubTitleText = finder.castView(view, R.id.sub_title, "field 'mSubTitleText'");
    // my_bank_card_list and bank_card_list fill two separate RecyclerView fields, which the popup
    // switches between.
    view = finder.findRequiredView(source, R.id.my_bank_card_list, "field 'mMyBankCardList'");
    target.mMyBankCardList = finder.castView(view, R.id.my_bank_card_list, "field 'mMyBankCardList'");
    view = finder.findRequiredView(source, R.id.bank_card_list, "field 'mBankCardList'");
    target.mBankCardList = finder.castView(view, R.id.bank_card_list, "field 'mBankCardList'");
  }

  @Override public void unbind(T target) {
    target.mCloseButton = null;
    target.mRightButton = null;
    target.mTitleText = null;
    target.mSubTitleText = null;
    target.mMyBankCardList = null;
    target.mBankCardList = null;
  }
}

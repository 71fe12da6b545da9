/*
 * Connects CashBankPopupFragment's close button, title texts and card list to their views by
 * resource id, and nulls them on unbind. ButterKnife calls bind after the layout is inflated.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class CashBankPopupFragment$$ViewBinder<T extends CashBankPopupFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view of the wrong type, raises an exception naming the quoted field.
        view = finder.findRequiredView(source, R.id.left_button, "field 'mCloseButton'");
        target.mCloseButton = finder.castView(view, R.id.left_button, "field 'mCloseButton'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.sub_title, "field 'mSubTitleText'");
        target.mSubTitleText = finder.castView(view, R.id.sub_title, "field 'mSubTitleText'");
        view = finder.findRequiredView(source, R.id.recyclerView1, "field 'mRecyclerView1'");
        target.mRecyclerView1 = finder.castView(view, R.id.recyclerView1, "field 'mRecyclerView1'");
    }

    @Override public void unbind(T target) {
        // Clears the four fields that bind set.
        target.mCloseButton = null;
        target.mTitleText = null;
        target.mSubTitleText = null;
        target.mRecyclerView1 = null;
    }
}

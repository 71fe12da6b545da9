/*
 * Binds TransferTwoFragment's repayment list and its empty-state label to the views with IDs
 * recyclerView and text, casting each to the field's type, and clears both in unbind.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class TransferTwoFragment$$ViewBinder<T extends TransferTwoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // The field textView is bound to the view whose ID is text.
        view = finder.findRequiredView(source, R.id.text, "field 'textView'");
        target.textView = finder.castView(view, R.id.text, "field 'textView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.textView = null;
    }
}

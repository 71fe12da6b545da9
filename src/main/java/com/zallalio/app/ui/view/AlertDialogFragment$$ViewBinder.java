/*
 * Connects the six views of an AlertDialogFragment layout to the fragment's fields and releases
 * them again. bind finds each id in source and casts it to the field's declared type, TextView or
 * RelativeLayout; the quoted field name labels a failure. unbind nulls the same six fields.
 * ButterKnife.unbind in onDestroyView reaches it, so the fields stay empty between view teardown
 * and the next bind.
 */
package com.zallalio.app.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class AlertDialogFragment$$ViewBinder<T extends AlertDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
        target.mContentText = finder.castView(view, R.id.content_text, "field 'mContentText'");
        view = finder.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton'");
        target.mCancelButton = finder.castView(view, R.id.cancel_button, "field 'mCancelButton'");
        view = finder.findRequiredView(source, R.id.ensure_button, "field 'mEnsureButton'");
        target.mEnsureButton = finder.castView(view, R.id.ensure_button, "field 'mEnsureButton'");
        // double_button_layout must be a RelativeLayout in the layout, or the cast fails.
        view = finder.findRequiredView(source, R.id.double_button_layout, "field 'mDoubleButtonLayout'");
        target.mDoubleButtonLayout = finder.castView(view, R.id.double_button_layout, "field 'mDoubleButtonLayout'");
        view = finder.findRequiredView(source, R.id.single_button, "field 'mSingleButton'");
        target.mSingleButton = finder.castView(view, R.id.single_button, "field 'mSingleButton'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleText = null;
        target.mContentText = null;
        target.mCancelButton = null;
        target.mEnsureButton = null;
        target.mDoubleButtonLayout = null;
        target.mSingleButton = null;
    }
}

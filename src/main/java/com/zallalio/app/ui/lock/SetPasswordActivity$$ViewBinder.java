/*
 * Copies the views of a SetPasswordActivity layout into its fields and later clears them. bind
 * looks up each of five ids in source, casts the view to the field's type and assigns it. The
 * quoted field name only labels the error if a view is absent. unbind sets the same five fields to
 * null, so the activity holds no views after teardown.
 */
package com.zallalio.app.ui.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so every one of these ids must exist
        // in the inflated layout.
        view = finder.findRequiredView(source, R.id.locus_password_view, "field 'mLocusPassWordView'");
        target.mLocusPassWordView = finder.castView(view, R.id.locus_password_view, "field 'mLocusPassWordView'");
        view = finder.findRequiredView(source, R.id.lock_title, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.lock_title, "field 'mTitleTextView'");
        view = finder.findRequiredView(source, R.id.lock_reset, "field 'mResetButton'");
        target.mResetButton = finder.castView(view, R.id.lock_reset, "field 'mResetButton'");
        view = finder.findRequiredView(source, R.id.lock_cancel, "field 'mCancelButton'");
        target.mCancelButton = finder.castView(view, R.id.lock_cancel, "field 'mCancelButton'");
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    }

    @Override
    public void unbind(T target) {
        target.mLocusPassWordView = null;
        target.mTitleTextView = null;
        target.mResetButton = null;
        target.mCancelButton = null;
        target.mTitleName = null;
    }
}

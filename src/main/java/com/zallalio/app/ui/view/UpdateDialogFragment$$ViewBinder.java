package com.zallalio.app.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

/**
 * Binds and unbinds the views of an {@link UpdateDialogFragment}.
 *
 * @param <T> the type of the target fragment.
 */
public class UpdateDialogFragment$$ViewBinder<T extends UpdateDialogFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Looks up the required views in the source and assigns them to the target's fields.
     *
     * @param finder the finder used to look up the views
     * @param target the fragment whose fields are assigned
     * @param source the object containing the views
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by id and then cast to its field's type. The field name is passed
        // so a missing view or a wrong type produces an error that names the field.
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
        target.mContentText = finder.castView(view, R.id.content_text, "field 'mContentText'");
        view = finder.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton'");
        target.mCancelButton = finder.castView(view, R.id.cancel_button, "field 'mCancelButton'");
        view = finder.findRequiredView(source, R.id.ensure_button, "field 'mEnsureButton'");
        target.mEnsureButton = finder.castView(view, R.id.ensure_button, "field 'mEnsureButton'");
        view = finder.findRequiredView(source, R.id.double_button_layout, "field 'mDoubleButtonLayout'");
        target.mDoubleButtonLayout = finder.castView(view, R.id.double_button_layout, "field 'mDoubleButtonLayout'");
        view = finder.findRequiredView(source, R.id.single_button, "field 'mSingleButton'");
        // After bind returns, all six fields are non-null, because findRequiredView does not
        // return a missing view.
        target.mSingleButton = finder.castView(view, R.id.single_button, "field 'mSingleButton'");
    }

    /**
     * Clears the bound view fields of the target.
     *
     * @param target the fragment whose fields are cleared.
     */
    @Override
    public void unbind(final T target) {
        // Nulling the fields releases the views. Any use of them after unbind and before the next
        // bind sees null.
        target.mTitleText = null;
        target.mContentText = null;
        target.mCancelButton = null;
        target.mEnsureButton = null;
        target.mDoubleButtonLayout = null;
        target.mSingleButton = null;
    }
}

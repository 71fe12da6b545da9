/*
 * Connects EnsureBuyPopupFragment's title, close button, the two amount texts and the submit text
 * to their views by resource id, and releases them on unbind. ButterKnife calls bind after the
 * layout is inflated and unbind when the views are discarded.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class EnsureBuyPopupFragment$$ViewBinder<T extends EnsureBuyPopupFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
        // view cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.nav_center_text, "field 'mNavCenterText'");
        target.mNavCenterText = finder.castView(view, R.id.nav_center_text, "field 'mNavCenterText'");
        view = finder.findRequiredView(source, R.id.nav_close_button, "field 'mNavCloseButton'");
        target.mNavCloseButton = finder.castView(view, R.id.nav_close_button, "field 'mNavCloseButton'");
        view = finder.findRequiredView(source, R.id.all_need_text, "field 'mAllNeedText'");
        target.mAllNeedText = finder.castView(view, R.id.all_need_text, "field 'mAllNeedText'");
        view = finder.findRequiredView(source, R.id.zh_need_text, "field 'mZhNeedText'");
        target.mZhNeedText = finder.castView(view, R.id.zh_need_text, "field 'mZhNeedText'");
        view = finder.findRequiredView(source, R.id.submit_text, "field 'mSubmitText'");
        target.mSubmitText = finder.castView(view, R.id.submit_text, "field 'mSubmitText'");
    }

    @Override public void unbind(T target) {
        // Nulls the five fields that bind filled.
        target.mNavCenterText = null;
        target.mNavCloseButton = null;
        target.mAllNeedText = null;
        target.mZhNeedText = null;
        target.mSubmitText = null;
    }
}

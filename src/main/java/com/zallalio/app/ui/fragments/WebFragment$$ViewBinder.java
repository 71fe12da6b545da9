/*
 * Fills a WebFragment's webView field from the inflated view tree in bind and sets it back to null
 * in unbind, so the field only holds the view between those two calls.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

/**
 * ButterKnife binder. web_view is required and must be a WebView, or binding throws.
 */
public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fragment must not use webView until bind runs again.
        target.webView = null;
    }
}

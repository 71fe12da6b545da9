/*
 * Binds InviteFriendWebActivity's navigation bar, web view and the text view with id button to
 * their layout views, and nulls them again in unbind. Each lookup throws with the quoted field
 * text if the view is missing or has another type.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

public class InviteFriendWebActivity$$ViewBinder<T extends InviteFriendWebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.web_content, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_content, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.button, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.button, "field 'mTextView'");
    }

    /**
     * Mirrors bind; all three fields must be reset here.
     */
    @Override
    public void unbind(T target) {
        target.mNavigationBar = null;
        target.mWebView = null;
        target.mTextView = null;
    }
}

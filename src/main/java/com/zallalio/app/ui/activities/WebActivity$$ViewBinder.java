/*
 * Butter Knife binder for WebActivity. bind looks up the navigation bar and the web content view
 * in the given source, casts them, and assigns them to the target's package-visible fields,
 * failing if either is missing. unbind sets both fields back to null.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.<NavigationBar>castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'webView'");
    target.webView = finder.<WebView>castView(view, R.id.web_content, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.navigationBar = null;
    target.webView = null;
  }
}

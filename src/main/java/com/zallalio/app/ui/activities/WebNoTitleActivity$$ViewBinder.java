/*
 * Butter Knife binder for WebNoTitleActivity. bind requires the back image and the web content
 * view in the source and assigns them to the target's fields, and unbind nulls both fields again.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class WebNoTitleActivity$$ViewBinder<T extends WebNoTitleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.<ImageView>castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'webView'");
    target.webView = finder.<WebView>castView(view, R.id.web_content, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.webView = null;
  }
}

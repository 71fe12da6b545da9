/*
 * Binds the title, content, feature_icon and time views of a message row into
 * MessageAdapter.ViewHolder, and nulls those four fields on unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * feature_icon is cast to ImageView for featureIcon and the rest to TextView. Each required
   * lookup reports the quoted field name if its id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.feature_icon, "field 'featureIcon'");
    target.featureIcon = finder.castView(view, R.id.feature_icon, "field 'featureIcon'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Reverses bind so the holder drops all four view references.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
    target.featureIcon = null;
    target.time = null;
  }
}

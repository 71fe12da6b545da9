/*
 * Ties the four view fields of EventAdapter.ViewHolder to views found by id in an event row, and
 * releases them in unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class EventAdapter$ViewHolder$$ViewBinder<T extends EventAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The image id fills imageView, and event_over is cast to RelativeLayout to match the type of
   * eventOver. Each lookup fails with the quoted field name if its view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.public_date, "field 'publicDate'");
    target.publicDate = finder.castView(view, R.id.public_date, "field 'publicDate'");
    view = finder.findRequiredView(source, R.id.event_over, "field 'eventOver'");
    target.eventOver = finder.castView(view, R.id.event_over, "field 'eventOver'");
  }

  /**
   * Drops the four view references that bind took, in the same order.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.title = null;
    target.publicDate = null;
    target.eventOver = null;
  }
}

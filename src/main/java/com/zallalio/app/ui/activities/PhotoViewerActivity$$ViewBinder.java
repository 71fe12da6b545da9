/*
 * Assigns PhotoViewerActivity's mViewPager and mIndexText from the views with ids photo_pager and
 * photo_index in bind, and sets both back to null in unbind.
 */
package com.zallalio.app.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class PhotoViewerActivity$$ViewBinder<T extends PhotoViewerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent under source; the quoted field name only labels
    // that error.
    view = finder.findRequiredView(source, R.id.photo_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.photo_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.photo_index, "field 'mIndexText'");
    target.mIndexText = (TextView) finder.castView(view, R.id.photo_index, "field 'mIndexText'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mIndexText = null;
  }
}

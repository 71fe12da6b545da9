/*
 * Looks up the five views of the mail detail screen by resource id, casts each one to its field
 * type and stores it on the activity; unbind clears the same fields so the activity stops holding
 * those views.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

public class MailBoxDetailActivity$$ViewBinder<T extends MailBoxDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so findRequiredView fails with a message naming the quoted field if
   * the id is missing from source. castView fails the same way if the view is not of the field's
   * type. Each field is set on its own, so the order of the pairs does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = (NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.content, "field 'mTextView'");
    target.mTextView = (TextView) finder.castView(view, R.id.content, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.my_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.my_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.my_time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.my_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
  }

  /**
   * Nulls exactly the five fields that bind assigns, so a field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mTextView = null;
    target.mTitle = null;
    target.mTime = null;
    target.mScrollView = null;
  }
}

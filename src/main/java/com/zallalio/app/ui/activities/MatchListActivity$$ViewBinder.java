/*
 * Finds the navigation bar, the recycler view and the text view shown for an empty list by
 * resource id and assigns them to the activity's fields; unbind clears the same three fields.
 */
package com.zallalio.app.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

public class MatchListActivity$$ViewBinder<T extends MatchListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with a message naming the field, and a view of the
   * wrong type makes castView fail the same way.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = (NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view'");
    target.view = (TextView) finder.castView(view, R.id.view1, "field 'view'");
  }

  /**
   * Clears exactly the three fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mRecyclerView = null;
    target.view = null;
  }
}

/*
 * Binds the four views of the MailBoxActivity layout, the navigation bar, list, pull-to-refresh
 * frame and mView1, to that activity's package-private fields. Each lookup fails with the quoted
 * field name if its id is missing or has the wrong type, and unbind nulls the same four fields.
 */
package com.zallalio.app.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MailBoxActivity$$ViewBinder<T extends MailBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'mPull2refresh'");
    target.mPull2refresh = finder.castView(view, R.id.pull2refresh, "field 'mPull2refresh'");
    view = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView1 = finder.castView(view, R.id.view1, "field 'mView1'");
  }

  /**
   * Clears exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mRecyclerView = null;
    target.mPull2refresh = null;
    target.mView1 = null;
  }
}

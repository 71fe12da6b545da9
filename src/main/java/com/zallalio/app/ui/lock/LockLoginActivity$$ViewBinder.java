/*
 * Binds the four views of LockLoginActivity's layout to its fields by resource id in bind, and
 * sets the same fields back to null in unbind.
 */
package com.zallalio.app.ui.lock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class LockLoginActivity$$ViewBinder<T extends LockLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so all four ids must exist in the layout; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.locus_password_view, "field 'mLocusPassWordView'");
    target.mLocusPassWordView = finder.castView(view, R.id.locus_password_view, "field 'mLocusPassWordView'");
    view = finder.findRequiredView(source, R.id.lock_title, "field 'mLockTitle'");
    target.mLockTitle = finder.castView(view, R.id.lock_title, "field 'mLockTitle'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
    target.mScreenView = finder.castView(view, R.id.screen_view, "field 'mScreenView'");
  }

  @Override
  public void unbind(T target) {
    target.mLocusPassWordView = null;
    target.mLockTitle = null;
    target.mMobile = null;
    target.mScreenView = null;
  }
}

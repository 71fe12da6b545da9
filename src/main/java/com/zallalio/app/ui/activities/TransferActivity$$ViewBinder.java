/*
 * Butter Knife binder for TransferActivity. bind looks up eleven views by resource id in the given
 * source and casts each one to the type of its target field. unbind sets those same eleven fields
 * back to null so the activity no longer holds its views.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

// Generated code from Butter Knife. Do not modify!
public class TransferActivity$$ViewBinder<T extends TransferActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up a view as required, so a layout without one of these ids fails
   * here with an error naming the field. The cast then gives the view the field's type. Renaming
   * or retyping a field in TransferActivity needs the matching line here to change too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.tern_value, "field 'mTernValue'");
    target.mTernValue = finder.castView(view, R.id.tern_value, "field 'mTernValue'");
    view = finder.findRequiredView(source, R.id.tern_collect, "field 'mTernCollect'");
    target.mTernCollect = finder.castView(view, R.id.tern_collect, "field 'mTernCollect'");
    view = finder.findRequiredView(source, R.id.tern_lost, "field 'mTernLost'");
    target.mTernLost = finder.castView(view, R.id.tern_lost, "field 'mTernLost'");
    view = finder.findRequiredView(source, R.id.tern_price, "field 'mTernPrice'");
    target.mTernPrice = finder.castView(view, R.id.tern_price, "field 'mTernPrice'");
    view = finder.findRequiredView(source, R.id.tern_cost, "field 'mTernCost'");
    target.mTernCost = finder.castView(view, R.id.tern_cost, "field 'mTernCost'");
    // The id turn_coefficient is bound to mTernCoefficient even though the id is spelt differently
    // from the field. It must match the id used in the activity's own @Bind annotation.
    view = finder.findRequiredView(source, R.id.turn_coefficient, "field 'mTernCoefficient'");
    target.mTernCoefficient = finder.castView(view, R.id.turn_coefficient, "field 'mTernCoefficient'");
    view = finder.findRequiredView(source, R.id.jia_button, "field 'mJiaButton'");
    target.mJiaButton = finder.castView(view, R.id.jia_button, "field 'mJiaButton'");
    view = finder.findRequiredView(source, R.id.jian_button, "field 'mJianButton'");
    target.mJianButton = finder.castView(view, R.id.jian_button, "field 'mJianButton'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
    target.mScreenView = finder.castView(view, R.id.screen_view, "field 'mScreenView'");
  }

  /**
   * This clears exactly the fields that bind set, so the target no longer points at views from the
   * layout once it is unbound.
   */
  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.mTernValue = null;
    target.mTernCollect = null;
    target.mTernLost = null;
    target.mTernPrice = null;
    target.mTernCost = null;
    target.mTernCoefficient = null;
    target.mJiaButton = null;
    target.mJianButton = null;
    target.mSubmit = null;
    target.mScreenView = null;
  }
}

/*
 * Binds the eight views of the more screen to the activity's fields: six text rows that open other
 * screens, the update row, which is a LinearLayout, and the version label. Each view is looked up
 * by resource id, cast to its field's type and stored, and unbind clears all eight fields.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with a message naming the field if an id is absent, and castView fails
   * the same way if the view is not of the field's type, so the layout and the field types must
   * agree.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_introduce, "field 'mCompanyIntroduce'");
    target.mCompanyIntroduce = (TextView) finder.castView(view, R.id.company_introduce, "field 'mCompanyIntroduce'");
    view = finder.findRequiredView(source, R.id.contact_us, "field 'mContactUs'");
    target.mContactUs = (TextView) finder.castView(view, R.id.contact_us, "field 'mContactUs'");
    view = finder.findRequiredView(source, R.id.company_activity, "field 'mCompanyActivity'");
    target.mCompanyActivity = (TextView) finder.castView(view, R.id.company_activity, "field 'mCompanyActivity'");
    view = finder.findRequiredView(source, R.id.company_notice, "field 'mCompanyNotice'");
    target.mCompanyNotice = (TextView) finder.castView(view, R.id.company_notice, "field 'mCompanyNotice'");
    view = finder.findRequiredView(source, R.id.update, "field 'mUpdate'");
    target.mUpdate = (LinearLayout) finder.castView(view, R.id.update, "field 'mUpdate'");
    view = finder.findRequiredView(source, R.id.help_center, "field 'mHelpCenter'");
    target.mHelpCenter = (TextView) finder.castView(view, R.id.help_center, "field 'mHelpCenter'");
    view = finder.findRequiredView(source, R.id.version, "field 'mVersion'");
    target.mVersion = (TextView) finder.castView(view, R.id.version, "field 'mVersion'");
    view = finder.findRequiredView(source, R.id.feed_back, "field 'mFeedBack'");
    target.mFeedBack = (TextView) finder.castView(view, R.id.feed_back, "field 'mFeedBack'");
  }

  /**
   * Mirrors bind: every field assigned there must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.mCompanyIntroduce = null;
    target.mContactUs = null;
    target.mCompanyActivity = null;
    target.mCompanyNotice = null;
    target.mUpdate = null;
    target.mHelpCenter = null;
    target.mVersion = null;
    target.mFeedBack = null;
  }
}

/*
 * Assigns the ten TextView fields of PreviousProductAdapter.MyViewHolder from views under a
 * source, and sets all ten back to null in unbind. Fields and ids do not all share names: qiView
 * is read from R.id.view, and the field view from R.id.view1. view2, button and the product_*
 * fields use ids that match their names. Changing an id in the holder's @Bind annotations
 * therefore needs the same change here, since bind only uses the ids written in this class.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class PreviousProductAdapter$MyViewHolder$$ViewBinder<T extends PreviousProductAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local variable view only holds each found view between the lookup and the cast.
    // target.view is a separate field, filled from view1 further down.
    view = finder.findRequiredView(source, R.id.view, "field 'qiView'");
    target.qiView = finder.castView(view, R.id.view, "field 'qiView'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_issue, "field 'productIssue'");
    target.productIssue = finder.castView(view, R.id.product_issue, "field 'productIssue'");
    view = finder.findRequiredView(source, R.id.product_minRate, "field 'productMinRate'");
    target.productMinRate = finder.castView(view, R.id.product_minRate, "field 'productMinRate'");
    view = finder.findRequiredView(source, R.id.product_maxRate, "field 'productMaxRate'");
    target.productMaxRate = finder.castView(view, R.id.product_maxRate, "field 'productMaxRate'");
    view = finder.findRequiredView(source, R.id.product_proLimit, "field 'productProLimit'");
    target.productProLimit = finder.castView(view, R.id.product_proLimit, "field 'productProLimit'");
    view = finder.findRequiredView(source, R.id.product_refundType, "field 'productRefundType'");
    target.productRefundType = finder.castView(view, R.id.product_refundType, "field 'productRefundType'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view'");
    target.view = finder.castView(view, R.id.view1, "field 'view'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = finder.castView(view, R.id.view2, "field 'view2'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.qiView = null;
    target.productName = null;
    target.productIssue = null;
    target.productMinRate = null;
    target.productMaxRate = null;
    target.productProLimit = null;
    target.productRefundType = null;
    target.view = null;
    target.view2 = null;
    target.button = null;
  }
}

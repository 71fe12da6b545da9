/*
 * Connects the five view fields of a coupon row holder to the views in its row layout, and
 * disconnects them again. bind finds each view by id with findRequiredView and casts it to the
 * field's type with castView. The quoted field name only labels the error for a missing or
 * mistyped view. unbind nulls every field.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class CouponAdapter$MyViewHolder$$ViewBinder<T extends CouponAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.percent, "field 'percent'");
        target.percent = (TextView) finder.castView(view, R.id.percent, "field 'percent'");
        view = (View) finder.findRequiredView(source, R.id.use_limit, "field 'useLimit'");
        target.useLimit = (TextView) finder.castView(view, R.id.use_limit, "field 'useLimit'");
        view = (View) finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
        target.endDate = (TextView) finder.castView(view, R.id.end_date, "field 'endDate'");
        view = (View) finder.findRequiredView(source, R.id.intro, "field 'intro'");
        target.intro = (TextView) finder.castView(view, R.id.intro, "field 'intro'");
        // The field named view is bound to R.id.view and must be a TextView.
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = (TextView) finder.castView(view, R.id.view, "field 'view'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.percent = null;
        target.useLimit = null;
        target.endDate = null;
        target.intro = null;
        target.view = null;
    }
}

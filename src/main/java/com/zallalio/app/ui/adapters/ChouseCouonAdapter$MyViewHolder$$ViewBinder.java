/*
 * Connects the seven view fields of a coupon choice row holder to the views in its row layout, and
 * disconnects them again. bind finds each view by id with findRequiredView and casts it with
 * castView to the field's type. The quoted field name only labels the error raised when a view is
 * missing or has the wrong type. unbind nulls every field.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class ChouseCouonAdapter$MyViewHolder$$ViewBinder<T extends ChouseCouonAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
        view = (View) finder.findRequiredView(source, R.id.percent, "field 'percent'");
        target.percent = (TextView) finder.castView(view, R.id.percent, "field 'percent'");
        view = (View) finder.findRequiredView(source, R.id.use_limit, "field 'useLimit'");
        target.useLimit = (TextView) finder.castView(view, R.id.use_limit, "field 'useLimit'");
        view = (View) finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
        target.endDate = (TextView) finder.castView(view, R.id.end_date, "field 'endDate'");
        view = (View) finder.findRequiredView(source, R.id.intro, "field 'intro'");
        target.intro = (TextView) finder.castView(view, R.id.intro, "field 'intro'");
        view = (View) finder.findRequiredView(source, R.id.chose, "field 'chose'");
        // The chose view must be an ImageView, matching the holder field, or castView fails.
        target.chose = (ImageView) finder.castView(view, R.id.chose, "field 'chose'");
        // The holder field named view is bound to R.id.view and must be a TextView.
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = (TextView) finder.castView(view, R.id.view, "field 'view'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.type = null;
        target.percent = null;
        target.useLimit = null;
        target.endDate = null;
        target.intro = null;
        target.chose = null;
        target.view = null;
    }
}

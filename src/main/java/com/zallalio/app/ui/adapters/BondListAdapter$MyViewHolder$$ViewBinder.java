/*
 * Connects the seven view fields of a bond row holder to the views in its row layout, and
 * disconnects them again. bind looks up each view by resource id with findRequiredView, then casts
 * it to the field's declared type with castView before storing it on the holder. The quoted field
 * name in each call only labels the error ButterKnife raises when a view is missing or has the
 * wrong type. unbind sets every field back to null.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.CircleProgressView;

public class BondListAdapter$MyViewHolder$$ViewBinder<T extends BondListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once with an error naming mName if the row has no R.id.name
        // view, so every id bound here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
        view = (View) finder.findRequiredView(source, R.id.rate, "field 'mRate'");
        target.mRate = (TextView) finder.castView(view, R.id.rate, "field 'mRate'");
        view = (View) finder.findRequiredView(source, R.id.limit, "field 'mLimit'");
        target.mLimit = (TextView) finder.castView(view, R.id.limit, "field 'mLimit'");
        view = (View) finder.findRequiredView(source, R.id.ammount, "field 'mAmount'");
        target.mAmount = (TextView) finder.castView(view, R.id.ammount, "field 'mAmount'");
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (CircleProgressView) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        // mTiyanImg is cast to TextView as the holder declares it, so the tiyan_img view must be a
        // TextView or castView fails.
        view = (View) finder.findRequiredView(source, R.id.tiyan_img, "field 'mTiyanImg'");
        target.mTiyanImg = (TextView) finder.castView(view, R.id.tiyan_img, "field 'mTiyanImg'");
        view = (View) finder.findRequiredView(source, R.id.add_rate, "field 'mAddRate'");
        target.mAddRate = (TextView) finder.castView(view, R.id.add_rate, "field 'mAddRate'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row's views, so it no longer
        // keeps them alive.
        target.mName = null;
        target.mRate = null;
        target.mLimit = null;
        target.mAmount = null;
        target.mProgressBar = null;
        target.mTiyanImg = null;
        target.mAddRate = null;
    }
}

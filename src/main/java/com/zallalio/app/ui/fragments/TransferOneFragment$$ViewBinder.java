/*
 * Binds the nine TextView fields of TransferOneFragment to the views with the matching IDs in its
 * layout, and nulls them all in unbind. Each field is found with findRequiredView, which gets the
 * field name for reporting when an ID is absent, and is then cast to TextView. unbind clears the
 * same nine fields so the fragment holds no view after teardown.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class TransferOneFragment$$ViewBinder<T extends TransferOneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sy_bj, "field 'syBj'");
        target.syBj = finder.castView(view, R.id.sy_bj, "field 'syBj'");
        view = finder.findRequiredView(source, R.id.sy_lixi, "field 'syLixi'");
        target.syLixi = finder.castView(view, R.id.sy_lixi, "field 'syLixi'");
        view = finder.findRequiredView(source, R.id.dj_lixi, "field 'djLixi'");
        target.djLixi = finder.castView(view, R.id.dj_lixi, "field 'djLixi'");
        view = finder.findRequiredView(source, R.id.turn_xs, "field 'turnXs'");
        target.turnXs = finder.castView(view, R.id.turn_xs, "field 'turnXs'");
        view = finder.findRequiredView(source, R.id.back_style, "field 'backStyle'");
        target.backStyle = finder.castView(view, R.id.back_style, "field 'backStyle'");
        // R.id.style is bound to the field style, which the fragment fills with the recovery
        // status.
        view = finder.findRequiredView(source, R.id.style, "field 'style'");
        target.style = finder.castView(view, R.id.style, "field 'style'");
        view = finder.findRequiredView(source, R.id.back_date, "field 'backDate'");
        target.backDate = finder.castView(view, R.id.back_date, "field 'backDate'");
        view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
        target.createTime = finder.castView(view, R.id.create_time, "field 'createTime'");
        // lookInfo is bound like the display fields, but the fragment uses it as a click target to
        // open the detail screen.
        view = finder.findRequiredView(source, R.id.look_info, "field 'lookInfo'");
        target.lookInfo = finder.castView(view, R.id.look_info, "field 'lookInfo'");
    }

    @Override
    public void unbind(T target) {
        target.syBj = null;
        target.syLixi = null;
        target.djLixi = null;
        target.turnXs = null;
        target.backStyle = null;
        target.style = null;
        target.backDate = null;
        target.createTime = null;
        target.lookInfo = null;
    }
}

/*
 * Binds the eight view fields of an InvestFragment to the views with matching ids in the given
 * source, and clears them again. bind looks up each id with findRequiredView, which fails with the
 * quoted field description when the layout lacks that view. It then casts the view to the field's
 * declared type. unbind sets every field back to null, so the fragment must not touch these views
 * once it has been unbound.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class InvestFragment$$ViewBinder<T extends InvestFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps, a lookup and then a cast. The quoted text names the field in any
     * error, so a missing id or a wrong view type points straight at the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
        target.noDataView = finder.castView(view, R.id.no_data_view, "field 'noDataView'");
        view = finder.findRequiredView(source, R.id.button_one, "field 'mButtonOne'");
        target.mButtonOne = finder.castView(view, R.id.button_one, "field 'mButtonOne'");
        view = finder.findRequiredView(source, R.id.button_two, "field 'mButtonTwo'");
        target.mButtonTwo = finder.castView(view, R.id.button_two, "field 'mButtonTwo'");
        view = finder.findRequiredView(source, R.id.button_three, "field 'mButtonThree'");
        target.mButtonThree = finder.castView(view, R.id.button_three, "field 'mButtonThree'");
        view = finder.findRequiredView(source, R.id.imageView1, "field 'mImageView1'");
        target.mImageView1 = finder.castView(view, R.id.imageView1, "field 'mImageView1'");
        view = finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
        target.mImageView2 = finder.castView(view, R.id.imageView2, "field 'mImageView2'");
    }

    /**
     * ButterKnife.unbind in InvestFragment.onDestroyView runs this.
     */
    @Override public void unbind(T target) {
        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.noDataView = null;
        target.mButtonOne = null;
        target.mButtonTwo = null;
        target.mButtonThree = null;
        target.mImageView1 = null;
        target.mImageView2 = null;
    }
}

/*
 * Connects BondFragment's view fields to the views in its inflated layout and releases them again.
 * ButterKnife calls bind once the layout exists, passing a finder and the source to search. Each
 * field is looked up by its resource id and cast to the field's declared type. unbind should
 * follow when the views go away, so that the fragment keeps no references to discarded views.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class BondFragment$$ViewBinder<T extends BondFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent. All
        // eight ids used here must therefore be present in the layout being bound.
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

    @Override public void unbind(T target) {
        // Clears the same eight fields that bind set, leaving them null until the next bind.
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

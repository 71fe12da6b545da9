/*
 * Binds and releases the four views of a BankCardListActivity: the navigation bar, the
 * pull-to-refresh frame, the RecyclerView of cards and the no-data text. bind looks each view up
 * by id and casts it to its field's type. It fails with ButterKnife's exception if a view is
 * absent or of another class. unbind nulls the same fields.
 */
package com.zallalio.app.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BankCardListActivity$$ViewBinder<T extends BankCardListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder __finder, final T target, Object source) {

View v = null;

        v = __finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = __finder.castView(v, R.id.navigation_bar, "field 'mNavigationBar'");


        v = __finder.findRequiredView(source, R.id.pull2refresh, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = __finder.castView(v, R.id.pull2refresh, "field 'mPtrFrameLayout'");


        v = __finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = __finder.castView(v, R.id.recyclerView, "field 'mRecyclerView'");


        v = __finder.findRequiredView(source, R.id.no_data_view, "field 'mNoDataView'");
        target.mNoDataView = __finder.castView(v, R.id.no_data_view, "field 'mNoDataView'");


    }
    /**
     * After this the activity holds none of these four views.
     */
    @Override
    public void unbind(T target) {


        target.mNavigationBar = null;


        target.mPtrFrameLayout = null;


        target.mRecyclerView = null;


        target.mNoDataView = null;


    }

}

/*
 * Connects MyInvestListActivity's four view fields to its layout through ButterKnife, looking up
 * each required id and casting it in bind, then clearing the fields in unbind.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

public class MyInvestListActivity$$ViewBinder<T extends MyInvestListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.tab_product_button, "field 'mTabProductButton'");
        target.mTabProductButton = finder.castView(view, R.id.tab_product_button, "field 'mTabProductButton'");
        view = finder.findRequiredView(source, R.id.tab_bond_button, "field 'mTabBondButton'");
        target.mTabBondButton = finder.castView(view, R.id.tab_bond_button, "field 'mTabBondButton'");
        // mContent is typed as ViewGroup; the activity adds its fragments to this container.
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    }

    /**
     * Nulls the same four fields that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.mNavigationBar = null;
        target.mTabProductButton = null;
        target.mTabBondButton = null;
        target.mContent = null;
    }
}

/*
 * Connects MyInvestActivity's view fields to the inflated layout through ButterKnife. bind looks
 * up each view by its resource id in the source and casts it to the field's declared type, and
 * unbind clears the same fields. bind must run after the layout exists, because findRequiredView
 * fails when an id is missing. unbind should follow when the views go away, so the activity keeps
 * no stale references.
 */
package com.zallalio.app.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.NumberRunView;
import com.common.component.navigationbar.NavigationBar;

/**
 * The bound T extends MyInvestActivity, so one binder also serves subclasses. It writes the
 * package-private fields directly because it sits in the same package.
 */
public class MyInvestActivity$$ViewBinder<T extends MyInvestActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The string passed with each lookup only names the field in error messages; the id alone
     * decides which view is found. Each cast must match the field's declared type, or castView
     * fails for that id.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.totalInvest, "field 'total'");
        target.total = finder.castView(view, R.id.totalInvest, "field 'total'");
        view = finder.findRequiredView(source, R.id.waitIncome, "field 'waitInCome'");
        target.waitInCome = finder.castView(view, R.id.waitIncome, "field 'waitInCome'");
        // The three tab_* text views are separate ids from the tab1..tab3 containers, and the
        // activity switches pages only through tab1..tab3.
        view = finder.findRequiredView(source, R.id.tab_matching, "field 'mMatching'");
        target.mMatching = finder.castView(view, R.id.tab_matching, "field 'mMatching'");
        view = finder.findRequiredView(source, R.id.tab_repaymenting, "field 'mRepaymenting'");
        target.mRepaymenting = finder.castView(view, R.id.tab_repaymenting, "field 'mRepaymenting'");
        view = finder.findRequiredView(source, R.id.tab_repaymented, "field 'mRepaymented'");
        target.mRepaymented = finder.castView(view, R.id.tab_repaymented, "field 'mRepaymented'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
        target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
        view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
        target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
        view = finder.findRequiredView(source, R.id.tab3, "field 'tab3'");
        target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
        view = finder.findRequiredView(source, R.id.one, "field 'one'");
        target.one = finder.castView(view, R.id.one, "field 'one'");
        view = finder.findRequiredView(source, R.id.two, "field 'two'");
        target.two = finder.castView(view, R.id.two, "field 'two'");
        view = finder.findRequiredView(source, R.id.three, "field 'three'");
        target.three = finder.castView(view, R.id.three, "field 'three'");
        // line is the indicator image whose width the activity later sets to a third of the screen
        // width.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view, R.id.line, "field 'line'");
    }

    /**
     * Clears exactly the fields bind sets, so after unbind the activity must not touch these
     * views. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mNavigationBar = null;
        target.total = null;
        target.waitInCome = null;
        target.mMatching = null;
        target.mRepaymenting = null;
        target.mRepaymented = null;
        target.mViewPager = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.one = null;
        target.two = null;
        target.three = null;
        target.line = null;
    }
}

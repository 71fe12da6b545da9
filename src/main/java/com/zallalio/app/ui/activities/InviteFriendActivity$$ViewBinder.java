/*
 * Binds the seven view fields of InviteFriendActivity to views in its layout and clears them again
 * afterwards. bind looks up each id in source through the finder and then casts the view to the
 * field's declared type. unbind nulls the same seven fields so the activity no longer holds
 * references to its views.
 */
package com.zallalio.app.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class InviteFriendActivity$$ViewBinder<T extends InviteFriendActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws with the quoted field text
        // when the id is absent from source, so a layout without any of these ids fails at bind
        // time, not later.
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.invest_people_num, "field 'mInvestPeopleNum'");
        target.mInvestPeopleNum = finder.castView(view, R.id.invest_people_num, "field 'mInvestPeopleNum'");
        view = finder.findRequiredView(source, R.id.invest_money_num, "field 'mInvestMoneyNum'");
        target.mInvestMoneyNum = finder.castView(view, R.id.invest_money_num, "field 'mInvestMoneyNum'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.text_tishi, "field 'mTextTishi'");
        target.mTextTishi = finder.castView(view, R.id.text_tishi, "field 'mTextTishi'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    }

    /**
     * Keep this list in step with bind: any field added there needs a matching reset here.
     */
    @Override
    public void unbind(T target) {
        target.mNavigationBar = null;
        target.ptrFrameLayout = null;
        target.mInvestPeopleNum = null;
        target.mInvestMoneyNum = null;
        target.mRecyclerView = null;
        target.mTextTishi = null;
        target.mSubmit = null;
    }
}

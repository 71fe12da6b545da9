/*
 * Wires the layout views of a TransferDatailActivity into its annotated fields and clears them
 * again. bind looks up fifteen ids in the given source and assigns each view to its field, and
 * unbind sets the same fifteen fields back to null. The two lists must stay in step whenever a
 * bound field is added to or removed from the activity.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class TransferDatailActivity$$ViewBinder<T extends TransferDatailActivity> implements ButterKnife.ViewBinder<T>{
    /**
     * Every lookup is required: ButterKnife's finder throws if an id is missing from the source
     * and names the field from the description string, so a layout without one of these ids fails
     * here instead of later with a null field. castView then casts the found view to the field's
     * declared type, so R.id.listview_placemore, for example, must be a MyScrollView in the
     * layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.listview_placemore, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.listview_placemore, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.rate, "field 'mRate'");
        target.mRate = finder.castView(view, R.id.rate, "field 'mRate'");
        view = finder.findRequiredView(source, R.id.plus_rate, "field 'mAddRate'");
        target.mAddRate = finder.castView(view, R.id.plus_rate, "field 'mAddRate'");
        view = finder.findRequiredView(source, R.id.pro_limit, "field 'mLimit'");
        target.mLimit = finder.castView(view, R.id.pro_limit, "field 'mLimit'");
        view = finder.findRequiredView(source, R.id.tern_price, "field 'mTrenPrice'");
        target.mTrenPrice = finder.castView(view, R.id.tern_price, "field 'mTrenPrice'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view, R.id.line, "field 'line'");
        view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenView'");
        target.mScreenView = finder.castView(view, R.id.screen_view, "field 'mScreenView'");
        view = finder.findRequiredView(source, R.id.tag_text, "field 'tagText'");
        target.tagText = finder.castView(view, R.id.tag_text, "field 'tagText'");
        view = finder.findRequiredView(source, R.id.cb_introduce, "field 'cbIntroduct'");
        target.cbIntroduct = finder.castView(view, R.id.cb_introduce, "field 'cbIntroduct'");
        view = finder.findRequiredView(source, R.id.record, "field 'cbRecord'");
        target.cbRecord = finder.castView(view, R.id.record, "field 'cbRecord'");
        view = finder.findRequiredView(source, R.id.answer, "field 'cbAnswer'");
        target.cbAnswer = finder.castView(view, R.id.answer, "field 'cbAnswer'");
    }

    /**
     * Clearing the fields drops the activity's references to the views, so after unbind any code
     * in the activity that reads these fields sees null.
     */
    @Override public void unbind(T target) {
        target.ptrFrameLayout = null;
        target.scrollview = null;
        target.mNavigationBar = null;
        target.mName = null;
        target.mRate = null;
        target.mAddRate = null;
        target.mLimit = null;
        target.mTrenPrice = null;
        target.submit = null;
        target.line = null;
        target.mScreenView = null;
        target.tagText = null;
        target.cbIntroduct = null;
        target.cbRecord = null;
        target.cbAnswer = null;
    }
}

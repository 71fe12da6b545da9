/*
 * Binds the email screen's views into the fields of a SetEmailActivity by resource id, and nulls
 * them on unbind. Each lookup fails, naming the field, when the id is missing or the view has
 * another type. The ids must stay in line with the layout and the @Bind fields in
 * SetEmailActivity.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

public class SetEmailActivity$$ViewBinder<T extends SetEmailActivity>
    implements ButterKnife.ViewBinder<T>
{

    public SetEmailActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // The navigation bar is bound like the others. initView reads its leftView and sets its
        // title, so it must be bound before then.
        target.navigationBar = (NavigationBar)finder.castView((View)finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'"), R.id.navigation_bar, "field 'navigationBar'");
        target.mEmail = (EditTextCleanable)finder.castView((View)finder.findRequiredView(source, R.id.email, "field 'mEmail'"), R.id.email, "field 'mEmail'");
        target.mSubmit = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.submit, "field 'mSubmit'"), R.id.submit, "field 'mSubmit'");
        target.mSuccessLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.success_layout, "field 'mSuccessLayout'"), R.id.success_layout, "field 'mSuccessLayout'");
        target.mAgainSend = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.again_send, "field 'mAgainSend'"), R.id.again_send, "field 'mAgainSend'");
        target.mTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
        target.mContent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    }

    @Override
    public void unbind(T target)
    {
        // After unbind every field is null, so handlers must not run against this target any more.
        target.navigationBar = null;
        target.mEmail = null;
        target.mSubmit = null;
        target.mSuccessLayout = null;
        target.mAgainSend = null;
        target.mTime = null;
        target.mContent = null;
    }
}

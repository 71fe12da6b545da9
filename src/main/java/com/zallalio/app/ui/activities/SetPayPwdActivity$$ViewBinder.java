/*
 * ButterKnife binder that fills the six view fields of SetPayPwdActivity from its inflated layout
 * and empties them again. bind looks up each required id on the source and casts the view to the
 * field's type. unbind sets the same fields back to null, so the activity stops holding its views.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

public class SetPayPwdActivity$$ViewBinder<T extends SetPayPwdActivity> implements ButterKnife.ViewBinder<T>
{
    
        @Override
        public void bind(ButterKnife.Finder finder, final T target, Object source)
        {
                // One scratch variable is reused for every lookup. findRequiredView fails, quoting
                // the field description, if the id is absent from the layout, and castView fails
                // the same way if the found view is not of the field's type.
                View view;
                view = (View)finder.findRequiredView(source, R.id.navigation_bar, "field \'navigationBar\'");
                target.navigationBar = (NavigationBar)finder.castView(view, R.id.navigation_bar, "field \'navigationBar\'");
                view = (View)finder.findRequiredView(source, R.id.submit, "field \'submit\'");
                target.submit = (TextView)finder.castView(view, R.id.submit, "field \'submit\'");
                // pay_pwd1 and pay_pwd2 are the two entry boxes that the activity compares on
                // submit, so both ids must be present in the layout.
                view = (View)finder.findRequiredView(source, R.id.pay_pwd1, "field \'textPayPwd1\'");
                target.textPayPwd1 = (EditTextCleanable)finder.castView(view, R.id.pay_pwd1, "field \'textPayPwd1\'");
                view = (View)finder.findRequiredView(source, R.id.pay_pwd2, "field \'textPayPwd2\'");
                target.textPayPwd2 = (EditTextCleanable)finder.castView(view, R.id.pay_pwd2, "field \'textPayPwd2\'");
                view = (View)finder.findRequiredView(source, R.id.visibly_btn1, "field \'visiblyBtn1\'");
                target.visiblyBtn1 = (TextView)finder.castView(view, R.id.visibly_btn1, "field \'visiblyBtn1\'");
                view = (View)finder.findRequiredView(source, R.id.visibly_btn2, "field \'visiblyBtn2\'");
                target.visiblyBtn2 = (TextView)finder.castView(view, R.id.visibly_btn2, "field \'visiblyBtn2\'");
        }
        
        @Override
        public void unbind(T target)
        {
                // Clears exactly the fields set in bind, so the two lists must change together
                // whenever a binding is added or removed.
                target.navigationBar = null;
                target.submit = null;
                target.textPayPwd1 = null;
                target.textPayPwd2 = null;
                target.visiblyBtn1 = null;
                target.visiblyBtn2 = null;
        }
}

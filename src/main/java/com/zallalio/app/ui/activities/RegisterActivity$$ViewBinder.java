/*
 * Binds the registration screen's views into the fields of a RegisterActivity by resource id, and
 * clears them again on unbind. bind looks up each id in the source, checks that the view has the
 * declared type, and assigns it to the matching field. unbind sets every one of those fields back
 * to null. The list of ids must match both the layout and the @Bind fields in RegisterActivity.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;

/**
 * The type parameter lets any subclass of RegisterActivity use this binder. Every field it writes
 * is package-private on RegisterActivity, and this class sits in the same package.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
    implements ButterKnife.ViewBinder<T>
{

    public RegisterActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails, quoting the field description, when the id is not in source.
        // castView fails the same way when the view has a different type. So a layout change that
        // drops or retypes a view shows up at bind time, not later as a null or a bad cast.
        target.mCodeButton = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.code_button, "field 'mCodeButton'"), R.id.code_button, "field 'mCodeButton'");
        target.mPhoneEdit = (EditTextCleanable)finder.castView((View)finder.findRequiredView(source, R.id.phone_edit, "field 'mPhoneEdit'"), R.id.phone_edit, "field 'mPhoneEdit'");
        target.mSubmitButton = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.submit, "field 'mSubmitButton'"), R.id.submit, "field 'mSubmitButton'");
        target.mCodeEdit = (EditTextCleanable)finder.castView((View)finder.findRequiredView(source, R.id.code_edit, "field 'mCodeEdit'"), R.id.code_edit, "field 'mCodeEdit'");
        target.mPassword = (EditTextCleanable)finder.castView((View)finder.findRequiredView(source, R.id.phone_pwd, "field 'mPassword'"), R.id.phone_pwd, "field 'mPassword'");
        target.mInviteEdit = (EditTextCleanable)finder.castView((View)finder.findRequiredView(source, R.id.invite_edit, "field 'mInviteEdit'"), R.id.invite_edit, "field 'mInviteEdit'");
        target.yamTishi = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.yzm_tishi, "field 'yamTishi'"), R.id.yzm_tishi, "field 'yamTishi'");
        target.fistPage = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.fist_page, "field 'fistPage'"), R.id.fist_page, "field 'fistPage'");
        target.nextPage = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.next_page, "field 'nextPage'"), R.id.next_page, "field 'nextPage'");
        target.mNextButton = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.next_step_button, "field 'mNextButton'"), R.id.next_step_button, "field 'mNextButton'");
        target.mCloseButton = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.close_button, "field 'mCloseButton'"), R.id.close_button, "field 'mCloseButton'");
        target.mNegotiate = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.negotiate, "field 'mNegotiate'"), R.id.negotiate, "field 'mNegotiate'");
        target.mSwitchBtn = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.switch_btn, "field 'mSwitchBtn'"), R.id.switch_btn, "field 'mSwitchBtn'");
        // mLine2 is declared as a plain View, so it skips the castView step that the other fields
        // go through.
        target.mLine2 = (View)finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    }

    @Override
    public void unbind(T target)
    {
        // Once this runs, every bound field is null. Any handler that still fires afterwards must
        // not touch these views.
        target.mCodeButton = null;
        target.mPhoneEdit = null;
        target.mSubmitButton = null;
        target.mCodeEdit = null;
        target.mPassword = null;
        target.mInviteEdit = null;
        target.yamTishi = null;
        target.fistPage = null;
        target.nextPage = null;
        target.mNextButton = null;
        target.mCloseButton = null;
        target.mNegotiate = null;
        target.mSwitchBtn = null;
        target.mLine2 = null;
    }
}

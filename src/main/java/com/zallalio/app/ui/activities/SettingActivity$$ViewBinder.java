/*
 * ButterKnife binder for SettingActivity. bind finds each required view id in the source and casts
 * it into the matching field. unbind sets those seven fields back to null.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.switchbuton.SwitchButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T>
{
    
        @Override
        public void bind(ButterKnife.Finder finder, final T target, Object source)
        {
                // The single view variable is reused for every id. A missing id, or a view of the
                // wrong class, makes findRequiredView or castView fail with the quoted field name
                // in the message.
                View view;
                view = (View)finder.findRequiredView(source, R.id.navigation_bar, "field \'mNavigationBar\'");
                target.mNavigationBar = (NavigationBar)finder.castView(view, R.id.navigation_bar, "field \'mNavigationBar\'");
                view = (View)finder.findRequiredView(source, R.id.pay_pwd, "field \'payPwd\'");
                target.payPwd = (TextView)finder.castView(view, R.id.pay_pwd, "field \'payPwd\'");
                // switch_view must be a SwitchButton, because the activity registers its
                // state-change listener on this field and reads isOpened from it.
                view = (View)finder.findRequiredView(source, R.id.switch_view, "field \'mSwitchButton\'");
                target.mSwitchButton = (SwitchButton)finder.castView(view, R.id.switch_view, "field \'mSwitchButton\'");
                view = (View)finder.findRequiredView(source, R.id.ssPwd, "field \'ssPwd\'");
                target.ssPwd = (TextView)finder.castView(view, R.id.ssPwd, "field \'ssPwd\'");
                // shoushi_pwd is the row the activity shows or hides with the switch. pay_pwd_item
                // and login_pwd are the clickable rows. All three are bound as LinearLayout.
                view = (View)finder.findRequiredView(source, R.id.shoushi_pwd, "field \'shoushiPwd\'");
                target.shoushiPwd = (LinearLayout)finder.castView(view, R.id.shoushi_pwd, "field \'shoushiPwd\'");
                view = (View)finder.findRequiredView(source, R.id.pay_pwd_item, "field \'payPwdLayout\'");
                target.payPwdLayout = (LinearLayout)finder.castView(view, R.id.pay_pwd_item, "field \'payPwdLayout\'");
                view = (View)finder.findRequiredView(source, R.id.login_pwd, "field \'loginPwd\'");
                target.loginPwd = (LinearLayout)finder.castView(view, R.id.login_pwd, "field \'loginPwd\'");
        }
        
        @Override
        public void unbind(T target)
        {
                // Must null the same fields that bind set; a field left out here would keep its
                // view referenced after unbinding.
                target.mNavigationBar = null;
                target.payPwd = null;
                target.mSwitchButton = null;
                target.ssPwd = null;
                target.shoushiPwd = null;
                target.payPwdLayout = null;
                target.loginPwd = null;
        }
}

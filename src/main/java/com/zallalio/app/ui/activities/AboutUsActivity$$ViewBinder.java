/*
 * Connects an about-screen activity to its layout views and later releases them. In bind, each
 * annotated field is found by its id in the given source, cast to the field's declared type and
 * assigned to the target. Unbind sets those same fields back to null. Bind must run before the
 * fields are used and unbind after the views are no longer needed, so the target stops holding
 * references to them.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class AboutUsActivity$$ViewBinder<T extends com.zallalio.app.ui.activities.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife throws if no view with this id exists, and the quoted field description goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    // castView throws, naming the field, if the found view is not of the requested type.
    target.mNavigationBar = (com.common.component.navigationbar.NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.web_site_address_text, "field 'mWebSiteAddressText'");
    target.mWebSiteAddressText = (android.widget.TextView) finder.castView(view, R.id.web_site_address_text, "field 'mWebSiteAddressText'");
    view = finder.findRequiredView(source, R.id.web_site_layout, "field 'mWebSiteLayout'");
    target.mWebSiteLayout = (android.view.ViewGroup) finder.castView(view, R.id.web_site_layout, "field 'mWebSiteLayout'");
    view = finder.findRequiredView(source, R.id.wechat_layout, "field 'mWeChatLayout'");
    target.mWeChatLayout = (android.view.ViewGroup) finder.castView(view, R.id.wechat_layout, "field 'mWeChatLayout'");
    view = finder.findRequiredView(source, R.id.wechat_id_text, "field 'mWeChatIdText'");
    target.mWeChatIdText = (android.widget.TextView) finder.castView(view, R.id.wechat_id_text, "field 'mWeChatIdText'");
    view = finder.findRequiredView(source, R.id.weibo_layout, "field 'mWeiboLayout'");
    target.mWeiboLayout = (android.view.ViewGroup) finder.castView(view, R.id.weibo_layout, "field 'mWeiboLayout'");
    view = finder.findRequiredView(source, R.id.contact_phone_text, "field 'mContactPhoneText'");
    target.mContactPhoneText = (android.widget.TextView) finder.castView(view, R.id.contact_phone_text, "field 'mContactPhoneText'");
    view = finder.findRequiredView(source, R.id.contact_phone_layout, "field 'mContactPhoneLayout'");
    // This id is cast to TextView, not ViewGroup, to match the type declared on the activity
    // field.
    target.mContactPhoneLayout = (android.widget.TextView) finder.castView(view, R.id.contact_phone_layout, "field 'mContactPhoneLayout'");
  }

  @Override
  public void unbind(T target) {
    // Each of the eight fields set in bind is cleared here.
    target.mNavigationBar = null;
    target.mWebSiteAddressText = null;
    target.mWebSiteLayout = null;
    target.mWeChatLayout = null;
    target.mWeChatIdText = null;
    target.mWeiboLayout = null;
    target.mContactPhoneText = null;
    target.mContactPhoneLayout = null;
  }
}

/*
 * Shows the about screen and turns its rows into actions. Opening the social profile first tries
 * the app's own URI scheme, then falls back to a web page. Tapping the chat row copies the shown
 * ID to the clipboard, and tapping the phone row opens the dialer. The static helper builds the
 * update-prompt dialog from a VersionBean.
 */
package com.zallalio.app.ui.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.VersionBean;
import com.zallalio.app.utils.UpdateUtils;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

public class AboutUsActivity extends BaseActivity {
  @Bind(R.id.navigation_bar)
  NavigationBar mNavigationBar;
  @Bind(R.id.web_site_address_text)
  TextView mWebSiteAddressText;
  @Bind(R.id.web_site_layout)
  ViewGroup mWebSiteLayout;
  @Bind(R.id.wechat_layout)
  ViewGroup mWeChatLayout;
  @Bind(R.id.wechat_id_text)
  TextView mWeChatIdText;
  @Bind(R.id.weibo_layout)
  ViewGroup mWeiboLayout;
  @Bind(R.id.contact_phone_text)
  TextView mContactPhoneText;
  @Bind(R.id.contact_phone_layout)
  TextView mContactPhoneLayout;

  /**
   * Any Context can start the screen, and no extras are passed.
   */
  public static void actionStart(Context context) {
    Intent intent = new Intent(context, AboutUsActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_about_us;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    setupNavigationBar();
    // If no installed app handles the custom scheme, startActivity throws
    // ActivityNotFoundException, which the catch turns into the browser fallback.
    RxxView.clicks(mWeiboLayout).subscribe(view -> {
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sinaweibo://userinfo?uid=1000000000"));
        startActivity(intent);
      } catch (Exception e) {
        // Weibo app not available, fall back to the web profile
        Logger.v(e.toString());
        Uri weiboUrl = Uri.parse("http://weibo.com/u/1000000000");
        Intent intent = new Intent(Intent.ACTION_VIEW, weiboUrl);
        startActivity(intent);
      }
    });

    RxxView.clicks(mWeChatLayout).subscribe(view -> {
      ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      // The ID is copied from the text view, so the copied value is whatever the layout shows.
      clipboardManager.setText(mWeChatIdText.getText());
      ToastUtil.showShort("已复制,直接在微信粘贴搜索");
    });

    RxxView.clicks(mContactPhoneLayout).subscribe(view -> {
      // ACTION_DIAL only fills in the number in the dialer and places no call, so no call
      // permission is needed.
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    });
  }

  @Override
  protected void fetchData() {

  }

  private void setupNavigationBar() {
    // The navigation bar's left view acts as back and closes this screen.
    RxxView.clicks(mNavigationBar.leftView).subscribe(view -> finish());
  }

  /**
   * Requires a Context able to show an AlertDialog, normally an Activity, and a non-null
   * versionBean, whose fields are read directly.
   */
  public static void buildUpdateDialog(Context mContext, VersionBean versionBean) {
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    // With cancel disabled, back or an outside tap cannot close the dialog, so a forced update
    // leaves only the confirm button.
    builder.setCancelable(false);
    builder.setTitle("检测到有新的版本，立即更新");
    builder.setMessage(versionBean.remark);
    builder.setPositiveButton("好的", (dialog, id) -> {
      // The button starts downloading from apkUrl, and the dialog then closes.
      UpdateUtils.downloadApk(mContext, versionBean.apkUrl);
    });
    if (!versionBean.isForceUpdate) {
      // The defer button does nothing beyond the default dismissal.
      builder.setNegativeButton("再等等", (dialog, id) -> {
      });
    }
    AlertDialog alert = builder.create();
    alert.show();
  }
}

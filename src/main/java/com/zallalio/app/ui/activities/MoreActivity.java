/*
 * Builds the more tab. It shows the app version and wires each row's clicks to a destination: web
 * pages for the company introduction and the help center, the mailbox list for activities and
 * notices, the about and feedback screens, and an update check through MoreService. Every click
 * subscription is set up once in initView, and fetchData loads nothing.
 */
package com.zallalio.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.MoreService;
import com.common.base.BaseActivity;
import com.common.rxx.RxxView;
import com.common.utils.AppUtils;
import com.common.utils.ToastUtil;

public class MoreActivity extends BaseActivity {

  @Bind(R.id.company_introduce)
  TextView      mCompanyIntroduce;
  @Bind(R.id.contact_us)
  TextView      mContactUs;
  @Bind(R.id.company_activity)
  TextView      mCompanyActivity;
  @Bind(R.id.company_notice)
  TextView      mCompanyNotice;
  @Bind(R.id.update)
  LinearLayout  mUpdate;
  @Bind(R.id.help_center)
  TextView      mHelpCenter;
  @Bind(R.id.version)
  TextView      mVersion;
  @Bind(R.id.feed_back)
  TextView      mFeedBack;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    // Sets the inherited ifOpenLock flag to false for this screen.
    ifOpenLock = false;
    // The label is a fixed prefix followed directly by the value of AppUtils.getVersion().
    mVersion.setText("示例金融" + AppUtils.getVersion());
    RxxView.clicks(mCompanyIntroduce)
        .subscribe(v -> WebActivity.actionStart(this, Constants.URL.COMPANEY));
    RxxView.clicks(mContactUs)
        .subscribe(v -> AboutUsActivity.actionStart(this));
    RxxView.clicks(mHelpCenter)
        .subscribe(v -> WebActivity.actionStart(this, Constants.URL.HELP_CENTER));
    // The two mailbox rows differ only in the type string passed on: "1" for the activity row and
    // "2" for the notice row.
    RxxView.clicks(mCompanyActivity)
        .subscribe(v -> MailBoxActivity.actionStart(this, "1"));
    RxxView.clicks(mCompanyNotice)
        .subscribe(v -> MailBoxActivity.actionStart(this, "2"));
    RxxView.clicks(mFeedBack)
        .subscribe(v -> FeedBackActivity.actionStart(this));
    // A newer version than this one shows the update dialog; otherwise the toast.
    RxxView.clicks(mUpdate)
        .subscribe(v -> MoreService.checkUpdate().subscribe(version -> {
          // Each tap on the update row subscribes to a new checkUpdate call, so rapid taps run
          // separate checks, and any one that fails shows the net_error_hint toast.
          if (version.isNewer()) {
            AboutUsActivity.buildUpdateDialog(this, version.version);
          } else {
            ToastUtil.showShort("暂无新版本");
          }
        }, throwable -> ToastUtil.showShort(R.string.net_error_hint)));
  }

  @Override
  protected void fetchData() {

  }
}

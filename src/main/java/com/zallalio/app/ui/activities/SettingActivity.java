/*
 * Settings screen offering payment password, gesture lock and login password options. Nearly all
 * wiring happens in onResume rather than initView. It rebuilds the Database helper, sets the
 * payment-password label from UserDataManager, installs the gesture switch listener and the row
 * clicks, then calls fetchData. fetchData makes the switch, the modify row and its label match
 * AppDataManager's stored gesture state. Because onResume runs again when a sub-screen closes, the
 * labels refresh after changes made there. onCreate registers the activity with ActivityUtil, and
 * onDestroy removes it.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.Database;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.LoginUser;
import com.zallalio.app.ui.lock.SetPasswordActivity;
import com.zallalio.app.ui.view.ActionSheetDialog;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.switchbuton.SwitchButton;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.jakewharton.rxbinding.view.RxView;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pay_pwd)
    TextView      payPwd;
    @Bind(R.id.switch_view)
    SwitchButton  mSwitchButton;

    @Bind(R.id.ssPwd)
    TextView ssPwd;

    @Bind(R.id.shoushi_pwd)
    LinearLayout shoushiPwd;

    @Bind(R.id.pay_pwd_item)
    LinearLayout payPwdLayout;
    @Bind(R.id.login_pwd)
    LinearLayout loginPwd;

    /**
     * Created anew in each onResume and used only by toggleToOff to update the stored user record.
     */
    Database db;

    public static void actionStart(Context activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the switch listener is installed, since toggleToOff writes through it.
        db = new Database(this);
        setupNavigationBar();
        // Refreshed on every resume, so the label follows whatever UserDataManager reports after a
        // sub-screen closes.
        if (UserDataManager.isPayPasswordEnable()) {
            payPwd.setText("已设置");
        } else {
            payPwd.setText("设置");
        }

        // Turning the switch on opens SetPasswordActivity from the setting and shows the switch as
        // on at once. fetchData on the next resume resets it to the stored gesture state, so the
        // switch ends up matching what was actually saved.
        mSwitchButton.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                SetPasswordActivity.actionStart(SettingActivity.this, SetPasswordActivity.FROM_SETTING);
                ((SwitchButton) view).setOpened(true);
            }

            @Override
            public void toggleToOff(View view) {
                // Turning the switch off clears the stored gesture code and hides the modify row
                // at once. It then saves, through db.updateUser, a LoginUser built from the user's
                // mobile, an empty string and "0".
                AppDataManager.putGestureCode(null);
                ((SwitchButton) view).setOpened(false);
                shoushiPwd.setVisibility(View.GONE);
                LoginUser loginUser = new LoginUser(UserDataManager.getUserInfo().mobile, "", "0");
                db.updateUser(loginUser);
            }
        });

        // The modify row opens the same screen to update the gesture.
        RxView.clicks(shoushiPwd).subscribe(v -> {
            SetPasswordActivity.actionStart(SettingActivity.this, SetPasswordActivity.FROM_UPDATE);
        });
        RxView.clicks(payPwdLayout).subscribe(v -> {
            // With a payment password already set, an action sheet offers change or recovery. It
            // is marked non-cancelable but closes on an outside tap. Without a password, the tap
            // goes straight to SetPayPwdActivity.
            if (UserDataManager.isPayPasswordEnable()) {
                new ActionSheetDialog(SettingActivity.this).builder().setCancelable(false)
                                                           .setCanceledOnTouchOutside(true)
                                                           .addSheetItem("修改交易密码", ActionSheetDialog.SheetItemColor.Red,
                                                                         which -> {
                                                                             ChangePayPwdActivity
                                                                                     .actionStart
                                                                                             (SettingActivity.this);
                                                                         })
                                                           .addSheetItem("找回交易密码", ActionSheetDialog.SheetItemColor.Red,
                                                                         which -> {
                                                                             FindPayPwdActivity
                                                                                     .actionStart
                                                                                             (SettingActivity.this);
                                                                         }).show();
            } else {
                SetPayPwdActivity.actionStart(SettingActivity.this);
            }
        });
        // The login password row opens ChangePwdActivity every time, with no condition checked.
        RxView.clicks(loginPwd).subscribe(v -> {
            ChangePwdActivity.actionStart(SettingActivity.this);
        });
        fetchData();
    }

    @Override
    protected void fetchData() {

        // Checking first avoids calling setOpened when the switch and the stored state already
        // agree.
        if (mSwitchButton.isOpened() != AppDataManager.isGestureEnable()) {
            mSwitchButton.setOpened(AppDataManager.isGestureEnable());
        }

        // The modify row follows the switch only after the sync above, so the two are in step once
        // fetchData returns.
        if (mSwitchButton.isOpened() == true) {
            shoushiPwd.setVisibility(View.VISIBLE);
        } else {
            shoushiPwd.setVisibility(View.GONE);
        }

        // The label is driven by the stored state rather than the switch; after the sync above,
        // both give the same answer.
        if (AppDataManager.isGestureEnable()) {
            ssPwd.setText("修改");
        } else {
            ssPwd.setText("去设置");
        }
    }

    /**
     * Only wires the left view to close the screen; no title is set in code here.
     */
    private void setupNavigationBar() {
        RxxView.clicks(this.mNavigationBar.leftView).subscribe(view -> {
            finish();
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so the registration spans the activity's whole
        // life.
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }
}

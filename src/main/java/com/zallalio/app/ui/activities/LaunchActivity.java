/*
 * Splash screen that waits two seconds, asks the server for a newer version, and then either shows
 * an update dialog or routes into the app. The timer delivers on the main thread and calls
 * checkUpdate, and enterApp picks the next screen and finishes this one. The timer subscription is
 * cancelled in onDestroy, so a splash destroyed within those two seconds never starts the check.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.bean.VersionBean;
import com.zallalio.app.network.net.service.MoreService;
import com.zallalio.app.ui.lock.LockLoginActivity;
import com.zallalio.app.ui.view.UpdateDialogFragment;
import com.zallalio.app.utils.UpdateUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LaunchActivity extends FragmentActivity {

    /**
     * Kept so that the dialog listeners and enterApp can use this activity as their context.
     */
    Context mContext;

    private Subscription mTimerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lauch);
        ButterKnife.bind(this);

        mContext = this;

        mTimerSubscription = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> checkUpdate());
    }

    @Override
    protected void onDestroy() {
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    protected void loadData() {
        //暂不需要

    }

    public void enterApp() {

        // On first launch the user goes to the guide. Otherwise, a logged-in user with gesture
        // lock enabled goes to the lock screen, and everyone else goes to the main tabs at index
        // 0. Every branch finishes the splash, so back does not return to it.
        if (AppDataManager.isFirstOpen()) {
            GuideActivity.actionStart(mContext);
            finish();
        } else {
            if (UserDataManager.isLogin()) {
                if (AppDataManager.isGestureEnable()) {
                    LockLoginActivity.actionStart(mContext);
                    finish();
                } else {
                    MainTabActivity.actionStart(mContext,0);
                    finish();
                }
            } else {
                MainTabActivity.actionStart(mContext,0);
                finish();
            }
        }
    }

    public void checkUpdate() {
        // A newer version than this one asks to update first; otherwise, or when the check
        // fails, the app is entered directly.
        MoreService.checkUpdate().subscribe(version -> {
            if (version.isNewer()) {
                buildUpdateDialog(mContext, version.version);
            } else {
                enterApp();
            }
        }, throwable -> enterApp());
    }

    private void buildUpdateDialog(final Context context, final VersionBean bean) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so back or an outside touch cannot close the dialog; a button has to be
        // used.
        builder.setCancelable(false);
        builder.setTitle("检测到有新的版本，立即更新");
        builder.setMessage(bean.remark);
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Downloading does not call enterApp, so this button leaves the user on the
                // splash.
                UpdateUtils.downloadApk(context, bean.apkUrl);
            }
        });

        // For a forced update only the download button exists, so the dialog offers no way into
        // the app.
        if (!bean.isForceUpdate) {
            builder.setNegativeButton("再等等", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    enterApp();
                }
            });
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    private void buildUpdateDialog2(final Context context, final VersionBean bean) {


        // Makes the same choice as buildUpdateDialog, using UpdateDialogFragment: two buttons when
        // the update is optional, and a single download button when it is forced.
        if (!bean.isForceUpdate) {

            UpdateDialogFragment.create(
                    v -> {
                        UpdateUtils.downloadApk(context, bean.apkUrl);
                    },
                    v -> enterApp())
                    .setEnsureButtonText("好的")
                    .setCancelButtonText("再等等")
                    .setCancelAble(false)
                    .setTitle("检测到有新的版本")
                    .setContent(bean.remark)
                    .show(this);
        } else {
            UpdateDialogFragment.create(v -> UpdateUtils.downloadApk(context, bean.apkUrl))
                    .setSingleButtonText("好的")
                    .setCancelAble(false)
                    .setTitle("检测到有新的版本")
                    .setContent(bean.remark)
                    .show(this);

        }
    }
}

/*
 * Gives every portrait screen the same setup: onCreate inflates the subclass layout, binds its
 * views, builds a progress dialog and then calls initView. When the whole app goes to the
 * background, onStop records the time. On the next onResume the lock screen opens if more than two
 * minutes have passed, gesture lock is enabled and ifOpenLock is still true. Each resume of a
 * logged-in user also asks the server whether the login is still valid. Page timing goes to the
 * analytics agent between onResume and onPause, and every subscription added to
 * mCompositeSubscription is cancelled in onDestroy.
 */
package com.common.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.lock.LockLoginActivity;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.ProgressDialog;
import com.common.utils.AppUtils;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Holds Rx subscriptions such as the login check, so that onDestroy can unsubscribe all of
     * them and no callback reaches a destroyed activity.
     */
    public CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Only read after the two-minute background test has passed; when false, a log line is written
     * instead of opening the lock screen.
     */
    public boolean ifOpenLock = true;//  子类可以把ifOpenLock设为false，不显示

    /**
     * Milliseconds at which onStop last saw the app in the background; 0 until then.
     */
    long time = 0;
    /**
     * Set false by a background onStop and back to true on the next onResume, so the lock check
     * runs once per return to the foreground.
     */
    boolean isActive = true;
    /**
     * Created in onCreate, so showDialog and dismissDialog must not be called before it.
     */
    ProgressDialog mProgressDialog = null;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lifecycleLog("newIntent");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        lifecycleLog("create");
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife binds the views it contains, and initView runs last
        // so subclasses see bound fields and the dialog.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mProgressDialog = ProgressDialog.create(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleLog("start");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        lifecycleLog("restart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleLog("resume");
        if (!isActive) {
            isActive = true;
            // Example: time is 1,000,000 and resume happens at 1,150,000; the gap of 150,000 ms is
            // more than 120,000, so the lock opens. A gap of 90,000 ms does not open it.
            if (System.currentTimeMillis() - time > (2 * 60 * 1000) && AppDataManager.isGestureEnable()) {
                if (ifOpenLock) {
                    Intent intent = new Intent(this, LockLoginActivity.class);
                    intent.putExtra("from", "back");
                    startActivity(intent);

                } else {
                    Logger.e("不显示");
                }
            }
        }

        if (UserDataManager.isLogin()) {
            validLoginInfo();
        }

        // Uses the subclass's simple name, so each concrete screen is reported separately.
        MobclickAgent.onPageStart(getClassName());
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleLog("pause");

        MobclickAgent.onPageEnd(getClassName());
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timestamp is taken only when the whole app is in the background. Moving between the
        // app's own activities leaves isActive true.
        if (!AppUtils.isAppOnForeground()) {
            time = System.currentTimeMillis();
            isActive = false;
        }
        lifecycleLog("stop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleLog("destroy");
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void finish() {
        super.finish();
        lifecycleLog("finish");
    }

    private String getClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * 生命周期
     */
    private void lifecycleLog(String action) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void fetchData();

    /**
     * Asks the server whether the stored login still holds. If the response succeeds with relogin
     * set, a one-button dialog opens LoginActivity and then clears user data through
     * UserDataManager.exit. If it fails, its message shows as a short toast, and a thrown error is
     * only logged.
     */
    private void validLoginInfo() {
        mCompositeSubscription.add(UserService.validLoginInfo().subscribe(response -> {
            if (response.success) {
                if (response.relogin) {
                    AlertDialogFragment.create((view) -> {
                        LoginActivity.actionStart(this, LoginActivity.FROM_OTHER);
                        UserDataManager.exit();
                    }).setTitle("需重新登录").setSingleButtonText("重新登录").show(this);
                }
            } else {
                ToastUtil.showShort(response.message);
            }
        }, throwable -> Logger.v(throwable.toString())));
    }

    public void showDialog(){
        mProgressDialog.show();
    }
    public void dismissDialog(){
        mProgressDialog.dismiss();
    }
    /**
     * 替换fragment，会走生命周期。
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {
        // Like the other helpers this uses commit(), so calling it after the activity state has
        // been saved throws IllegalStateException.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment)
                .commit();
    }

    /**
     * 添加fragment,生命周期包含onCreateView()，而show()hide() 不包含这个
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        // The fragment is added hidden and stays invisible until showFragment is called for it.
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).hide(fragment).commit();
    }

    /**
     * 移除Fragment
     */
    protected void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * 显示Fragment
     */
    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    /**
     * 隐藏Fragment
     */
    protected void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }
}

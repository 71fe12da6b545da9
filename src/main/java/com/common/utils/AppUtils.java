/*
 * Static helpers built on the global application from QFApplication and on system display metrics:
 * fixed version values, dp/sp to pixel conversion, screen size, resource lookup, foreground and
 * install checks, and manifest meta-data reads. No state is kept between calls; each call queries
 * the system again.
 */
package com.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.zallalio.app.app.QFApplication;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * 获取版本号
     */
    public static String getVersion() {
        // Returns a fixed literal; it does not read the installed package's version.
        return "1.0.2";
    }

    /**
     * 获取版本编号
     */
    public static int getVersionCode() {
        // Also a fixed literal, independent of the package manager.
        return 3;
    }

    /**
     * 根据屏幕密度，将dip转化为px
     */
    public static int dp2px(float dpValue) {
        // Resources.getSystem() uses the device's display metrics, not any per-activity
        // configuration.
        float scale = getDensity();
        // Adding 0.5 before the int cast rounds positive results to nearest: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px, where plain truncation would give 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据屏幕密度，将Sp转化为px
     */
    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp value gives more
        // pixels when larger text is chosen.
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 获取DensityDpi
     */
    public static float getDensityDPI() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 获取机屏幕宽
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取机屏幕高
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getColor(@ColorRes int id) {
        // Looks up through the application's resources, so the result follows the app
        // theme-independent resource values, not an activity's.
        return QFApplication.getsApplication().getResources().getColor(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return QFApplication.getsApplication().getResources().getDrawable(id);
    }

    public static boolean isAppOnForeground(){
        boolean isAppOnForeground = false;
        ActivityManager activityManager =
                (ActivityManager) QFApplication.getsApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        String packageName = QFApplication.getsApplication().getApplicationContext().getPackageName();
        // getRunningAppProcesses can return null; that case counts as not in the foreground.
        if (appProcesses == null){
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process whose name equals the package name counts, so processes running under
            // a suffixed name are not matched; it must also report IMPORTANCE_FOREGROUND.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                isAppOnForeground = true;
                break;
            }
        }
        return isAppOnForeground;
    }

    /**
     * 判断某个App 是否安装
     */
    public static boolean isInstallApp(String appPackageName) {
        Context context = QFApplication.getsApplication();
        PackageManager manager = context.getPackageManager();
        // Flag 0 asks for basic package info only, enough to compare package names.
        List<PackageInfo> pInfo = manager.getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String packName = pInfo.get(i).packageName;
                // Linear scan over every installed package; stops at the first exact,
                // case-sensitive match.
                if (appPackageName.equals(packName))
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断多个个App 是否安装，返回已安装的包信息
     */
    public static ArrayList<PackageInfo> isInstallNeedApps(List<String> needAppPackageNames) {
        Context context = QFApplication.getsApplication();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = context.getPackageManager()
                .getInstalledPackages(0);
        ArrayList<PackageInfo> installedPackage = new ArrayList<PackageInfo>();
        for (PackageInfo packageInfo : packageInfos) {
            // Each installed package is compared with every requested name, so a name listed twice
            // adds the same PackageInfo twice; names not installed are simply absent from the
            // result, which is empty when none match.
            for (String temPackageName : needAppPackageNames) {
                if (packageInfo.packageName.equals(temPackageName))
                    installedPackage.add(packageInfo);
            }
        }
        return installedPackage;
    }

    /**
     * 获取APP的meta-data值
     */
    public static String getMetaData(String metaKey) {
        Application app = QFApplication.getsApplication();
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed, otherwise the returned ApplicationInfo has no metaData
            // bundle.
            appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Bundle.getString returns null when the key is not present.
        return appInfo.metaData.getString(metaKey);
    }
}

package com.zallalio.app.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.common.utils.ToastUtil;

public class UpdateUtils {

    /**
     * Hands the new version's apk to the system DownloadManager. The file goes to the app's own
     * download folder, and the finished-download notification opens it for installing.
     */
    public static void downloadApk(Context context, String apkUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        ToastUtil.showShort("正在下载新版本");
    }
}

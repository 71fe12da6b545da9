package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardCallback;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: {@link #open()} shows a share board
 * (a dialog listing the display list, on the UI thread) and tells the board callback which
 * platform was chosen; {@link #share()} hands the share to that platform's stand-in ({@link SharePlatform}).
 */
public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardCallback mBoardCallback;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMImage mImage;
    private String mTitle;
    private String mText;
    private String mTargetUrl;

    /** The title, text and link of the last share handed to a platform, as its app would show them. */
    public static String[] lastShared;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardCallback callback) {
        mBoardCallback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        mTargetUrl = url;
        return this;
    }

    public void open() {
        final SnsPlatform[] platforms = new SnsPlatform[mDisplayList.length];
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            platforms[i] = new SnsPlatform(mDisplayList[i]);
            names[i] = platforms[i].showWord;
        }
        // Pages call this from their script's thread; the board opens on the UI thread.
        mActivity.runOnUiThread(() -> new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> {
                    if (mBoardCallback != null) {
                        mBoardCallback.onclick(platforms[which], platforms[which].media);
                    }
                })
                .show());
    }

    public void share() {
        lastShared = new String[] {mTitle, mText, mTargetUrl};
        SharePlatform.share(mPlatform, mListener);
    }
}

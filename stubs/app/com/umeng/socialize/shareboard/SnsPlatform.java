package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: one entry of the share board, the
 * platform with the name the board shows for it.
 */
public class SnsPlatform {

    public final SHARE_MEDIA media;
    public final String showWord;

    public SnsPlatform(SHARE_MEDIA media) {
        this.media = media;
        switch (media) {
            case WEIXIN:
                showWord = "微信";
                break;
            case WEIXIN_CIRCLE:
                showWord = "朋友圈";
                break;
            case SINA:
                showWord = "新浪微博";
                break;
            case QQ:
                showWord = "QQ";
                break;
            default:
                showWord = "QQ空间";
                break;
        }
    }
}

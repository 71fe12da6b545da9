package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: told which platform was chosen on
 * the share board.
 */
public interface ShareBoardCallback {

    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}

/*
 * Routes banner actions: isWebAction treats any banner whose remark is not "vc" as a web link, and
 * decode maps a route key to an activity class.
 */
package com.zallalio.app.utils;

import com.zallalio.app.network.model.bean.BannerBean;
import com.zallalio.app.ui.activities.InviteFriendWebActivity;
import com.zallalio.app.ui.activities.UserActivity;
import com.zallalio.app.ui.activities.UserRechargeActivity;

import java.util.HashMap;
import java.util.Map;

public class RouterUtil {

    public static boolean isWebAction(BannerBean bannerBean) {
        return !"vc".equals(bannerBean.remark);
    }

    public static Class decode(String url) {
        // The map is rebuilt on every call, and an unknown or null key returns null.
        Map<String, Class> routerMap = new HashMap<String, Class>() {
            {
                //邀请好友
                put("invest", InviteFriendWebActivity.class);
                //充值
                put("recharge", UserRechargeActivity.class);
                //我的
                put("user_account", UserActivity.class);
            }

        };
        return routerMap.get(url);
    }
}

/*
 * Inherits all its behaviour from the social library's callback activity.
 */
package com.zallalio.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

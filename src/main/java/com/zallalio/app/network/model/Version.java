package com.zallalio.app.network.model;

import com.common.utils.AppUtils;
import com.zallalio.app.network.model.bean.VersionBean;

/**
 * Version check response. version is null when the key is absent.
 */
public class Version extends Result {

    /**
     * version : {"messageType":"2","messageInfo":"您有更新啦","id":"7","deploy_status":"1","os":"1"}
     */

    public VersionBean version;

    /** Whether the answer offers a version newer than this app's. */
    public boolean isNewer() {
        return success && version != null && version.versionCode > AppUtils.getVersionCode();
    }

}

/*
 * Result subtype carrying one launch-screen banner with image path, target and text.
 */
package com.zallalio.app.network.model;

public class LaunchImage extends Result {
    public qfBannerVO qfBannerVO;

    /**
     * Nested class sharing its name with the field above.
     */
    public class qfBannerVO {
        public String path;
        public String directType;
        public String url;
        public String title;
        public String remark;
        public String createDate;
    }
}

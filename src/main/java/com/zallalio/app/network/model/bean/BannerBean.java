/*
 * Holds an advertisement banner. Gson fills imageURL from the JSON key path and eventURL from url;
 * the other fields use their own names as keys.
 */
package com.zallalio.app.network.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerBean implements Serializable {
    /**
     * 广告图片
     */
    @SerializedName("path")
    public String imageURL;
    /**
     * 广告url
     */
    @SerializedName("url")
    public String eventURL;
    /**
     * 状态 1启用 0禁用
     */
    public String status;
    /**
     * 创建时间
     */
    public String createDate;
    /**
     * 广告说明
     */
    public String remark;
    /**
     * 广告类型
     */
    public String directType;
    /**
     * 广告名称
     */
    public String title;
}

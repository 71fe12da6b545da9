package com.zallalio.app.network.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取新手礼包
 */
public class EventBean implements Serializable {
    /**
     * 活动图片
     */
    @SerializedName("path")
    public String imageURL;
    /**
     * 活动url
     */
    @SerializedName("url")
    public String eventURL;
    /**
     * 创建时间
     */
    public String createDate;
    /**
     * 活动说明
     */
    public String remark;
    /**
     * 活动类型 1注册弹出
     */
    public String directType;
    /**
     * 活动名称
     */
    public String title;
}

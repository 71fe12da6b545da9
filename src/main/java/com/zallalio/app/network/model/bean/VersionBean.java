/*
 * Holds the version check result that Gson fills from JSON, mapping the server's keys to other
 * field names.
 */
package com.zallalio.app.network.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionBean implements Serializable {

    /**
     * Gson reads verNo, isUpdate and type into the next three fields; the Java names may change
     * freely, but the annotation values may not.
     */
    @SerializedName("verNo")
    public int versionCode;
    @SerializedName("isUpdate")
    public boolean isForceUpdate;
    @SerializedName("type")
    public int deviceType;
    public String remark;
    public String apkUrl;


    @Override
    public String toString() {
        return "VersionBean{" +
                "versionCode=" + versionCode +
                ", isForceUpdate=" + isForceUpdate +
                ", deviceType=" + deviceType +
                ", remark='" + remark + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                '}';
    }
}

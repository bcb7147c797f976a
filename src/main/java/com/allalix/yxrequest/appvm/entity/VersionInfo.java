/*
 * Gson-mapped result of AppVmService.getVersionInfo, holding version name, description, update
 * flags, download address and md5.
 */
package com.allalix.yxrequest.appvm.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    private String version;//版本名称
    /**
     * Stays false when the key is absent from the JSON, because the primitive keeps its default.
     */
    private boolean needUpdate;//是否需要升级
    private String copy;//版本描述
    /**
     * The JSON key "url" maps onto downLoadURL, so the field can be renamed as long as the
     * annotation stays.
     */
    @SerializedName("url")
    private String downLoadURL;//下载地址
    /**
     * The JSON key "forceUpgrade" fills this field. Its accessors use the IsForceUpgrade spelling.
     */
    @SerializedName("forceUpgrade")
    private boolean isForceUpgrade;//是否需要强制升级
    private String md5;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getCopy() {
        return copy;
    }

    public void setCopy(String copy) {
        this.copy = copy;
    }

    public String getDownLoadURL() {
        return downLoadURL;
    }

    public void setDownLoadURL(String downLoadURL) {
        this.downLoadURL = downLoadURL;
    }

    public boolean getIsForceUpgrade() {
        return isForceUpgrade;
    }

    public void setIsForceUpgrade(boolean forceUpgrade) {
        isForceUpgrade = forceUpgrade;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}

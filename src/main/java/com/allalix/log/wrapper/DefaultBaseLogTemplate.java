/*
 * Supplies the device and app fields that LogWrapper.buildBaseParams joins into the base log
 * record. Several values are fixed strings. OS version, brand and model come from
 * android.os.Build, while screen size and app name are looked up through CommonUtils using the
 * stored Context. Each getter computes its value on every call, so screen size reflects the moment
 * the record is built.
 */
package com.allalix.log.wrapper;

import android.content.Context;
import android.os.Build;

import com.allalix.log.CommonUtils;

public class DefaultBaseLogTemplate implements BaseLogTemplate {

    /**
     * Used only by the screen-size and app-name getters, and kept for the object's lifetime.
     */
    private Context context;

    public DefaultBaseLogTemplate(Context context) {
        this.context = context;
    }

    @Override
    public String getAppId() {
        return "123";
    }

    @Override
    public String getAppKey() {
        return "123456";
    }

    @Override
    public String getDeviceType() {
        return "phone";
    }

    @Override
    public String getOsName() {
        return "android";
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getScreenWidth() {
        // String.valueOf never yields an empty string, so this field is never replaced by the "@"
        // placeholder in LogWrapper.
        return String.valueOf(CommonUtils.getScreenWidth(context));
    }

    @Override
    public String getScreenHeight() {
        return String.valueOf(CommonUtils.getScreenHeight(context));
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getChannelId() {
        return "123";
    }

    @Override
    public String getPackageName() {
        return "com.allalix.hfs.debug";
    }

    @Override
    public String getAppName() {
        return CommonUtils.getAppName(context);
    }

    @Override
    public String getAppVersionCode() {
        return "100";
    }

    @Override
    public String getExtraOne() {
        // The three extras return empty, so LogWrapper.defaultIfEmpty writes each one as the
        // placeholder "@".
        return "";
    }

    @Override
    public String getExtraTwo() {
        return "";
    }

    @Override
    public String getExtraThree() {
        return "";
    }
}

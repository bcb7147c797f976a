/*
 * Builds two log records as "&"-joined strings. The base record holds fifteen device and app
 * fields from a BaseLogTemplate. The event record holds five event fields from an
 * EventLogTemplate, followed by a caller-supplied extra. Every value passes through
 * defaultIfEmpty, so a null or empty field becomes "@" and later fields keep their positions. The
 * prefix constants are public for callers; the build methods do not prepend them.
 */
package com.allalix.log.wrapper;

import android.text.TextUtils;

/**
 * Log组装
 */

public class LogWrapper {

    /**
     * 字段之间的分隔符
     */
    public static final String fieldSeparator = "&";
    /**
     * 基础的log头部
     */
    public static final String basePrefix = "base:";
    /**
     * 事件log头部
     */
    public static final String eventPrefix = "event:";

    /**
     * 空字段占位
     */
    public static final String emptyPlaceholder = "@";

    private BaseLogTemplate baseTemplate;

    private EventLogTemplate eventTemplate;

    /**
     * With no templates set, both build methods return the empty string.
     */
    public LogWrapper() {

    }

    public LogWrapper(BaseLogTemplate baseTemplate, EventLogTemplate eventTemplate) {
        this.baseTemplate = baseTemplate;
        this.eventTemplate = eventTemplate;
    }

    /**
     * The field order is fixed and differs from the interface: app name comes first and app key
     * follows model. Anything that splits the result on "&" depends on this order.
     */
    public String buildBaseParams() {
        // A missing template yields "" rather than fifteen placeholders.
        if (baseTemplate == null) {
            return "";
        }
        // For example, a template whose getters all return empty gives "@&@&…&@", fifteen
        // placeholders joined by fourteen separators.
        StringBuilder stringBuilder = new StringBuilder()
                .append(defaultIfEmpty(baseTemplate.getAppName())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getAppId())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getDeviceType())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getOsName())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getOsVersion())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getScreenWidth())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getScreenHeight())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getBrand())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getModel())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getAppKey())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getChannelId())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getPackageName())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getExtraOne())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getExtraTwo())).append(fieldSeparator)
                .append(defaultIfEmpty(baseTemplate.getExtraThree()));
        return stringBuilder.toString();
    }


    /**
     * The extra always goes last. For example, timestamp "1000", empty coordinates, network
     * "wifi", operator "X" and a null extra give "1000&@&@&wifi&X&@".
     */
    public String buildEventParams(String extra) {
        if (eventTemplate == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder()
                .append(defaultIfEmpty(eventTemplate.getTimestamp())).append(fieldSeparator)
                .append(defaultIfEmpty(eventTemplate.getLatitude())).append(fieldSeparator)
                .append(defaultIfEmpty(eventTemplate.getLongitude())).append(fieldSeparator)
                .append(defaultIfEmpty(eventTemplate.getNetworkType())).append(fieldSeparator)
                .append(defaultIfEmpty(eventTemplate.getOperatorName())).append(fieldSeparator)
                .append(defaultIfEmpty(extra));
        return stringBuilder.toString();
    }

    /**
     * 空值为空则取默认值
     *
     * @param str        原值
     * @return 结果值
     */
    public static String defaultIfEmpty(String str) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither is appended. A string of
        // only spaces is not empty and passes through unchanged.
        if (TextUtils.isEmpty(str)) {
            return emptyPlaceholder;
        }
        return str;
    }
}

/*
 * Template of base log fields. Every getter returns null by default, so an implementer overrides
 * only the values it has and the rest stay null.
 */
package com.allalix.log.wrapper;

/**
 * Base log fields; a field a template does not supply is null and is logged as "@".
 */
public interface BaseLogTemplate {
    default String getAppId() { return null; }
    default String getAppKey() { return null; }
    default String getAppName() { return null; }
    default String getAppCode() { return null; }
    default String getAppVersionCode() { return null; }
    default String getVersionCode() { return null; }
    default String getVersionName() { return null; }
    /**
     * getDeviceCode and getDeviceId are separate; each must be overridden on its own and neither
     * falls back to the other.
     */
    default String getDeviceCode() { return null; }
    default String getDeviceId() { return null; }
    default String getDeviceType() { return null; }
    default String getClientId() { return null; }
    default String getUserId() { return null; }
    default String getPlatform() { return null; }
    default String getOsName() { return null; }
    default String getOsVersion() { return null; }
    /**
     * Screen sizes come back as strings here, unlike the int fields of BossActions.BaseInfo.
     */
    default String getScreenWidth() { return null; }
    default String getScreenHeight() { return null; }
    default String getBrand() { return null; }
    default String getModel() { return null; }
    default String getChannel() { return null; }
    default String getChannelId() { return null; }
    default String getPackageName() { return null; }
    default String getNetworkType() { return null; }
    default String getClassName() { return null; }
    default String getSchoolName() { return null; }
    /**
     * Three unnamed extra slots, null unless an implementation fills them.
     */
    default String getExtraOne() { return null; }
    default String getExtraTwo() { return null; }
    default String getExtraThree() { return null; }
}

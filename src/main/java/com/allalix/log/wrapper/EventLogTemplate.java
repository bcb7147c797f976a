package com.allalix.log.wrapper;

/**
 * Per-event fields, in the order LogWrapper.buildEventParams writes them after the timestamp.
 */
public interface EventLogTemplate {
    /**
     * timestamp	事件发生时间戳
     */
    String getTimestamp();

    /**
     * latitude	纬度
     */
    String getLatitude();

    /**
     * longitude	经度
     */
    String getLongitude();

    /**
     * networkType	网络类型
     */
    String getNetworkType();

    /**
     * operatorName	运营商名称
     */
    String getOperatorName();
}

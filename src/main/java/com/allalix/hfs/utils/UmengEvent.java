/*
 * Wraps Umeng analytics setup and event and page tracking. Every recording method returns without
 * reporting while ShieldUtil.isKedaShield() is true. init is not gated this way.
 */
package com.allalix.hfs.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.allalix.log.LogUtils;

/**
 * 友盟统计
 */
public class UmengEvent {

    private static final String TAG = "UmengEvent";

    /**
     * 友盟统计初始化
     *
     * @param pContext
     * @param pUmengId
     * @param pChannel
     */
    public static void init(Context pContext, String pUmengId, String pChannel) {
        UMConfigure.setLogEnabled(false);//新设置关闭日志的地方
        // The application context is passed so the SDK does not keep a reference to a short-lived
        // Activity.
        UMConfigure.init(pContext.getApplicationContext(), pUmengId, pChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 普通统计
     *
     * @param pContext
     * @param pEventName
     */
    public static void onEvent(Context pContext, String pEventName) {
        // The flag is checked on every call, so events stop as soon as blocking turns on and
        // resume when it turns off.
        if (ShieldUtil.isKedaShield()) {
            return;
        }
        MobclickAgent.onEvent(pContext, pEventName);
        LogUtils.debug(TAG, pEventName);
    }

    /**
     * 带标签的统计
     *
     * @param pContext
     * @param pEventName -- 事件ID
     * @param label      -- 标签
     */
    public static void onEventWithLabel(Context pContext, String pEventName, String label) {
        // The label is sent as the event's value and is also written to the debug log next to the
        // event id.
        if (ShieldUtil.isKedaShield()) {
            return;
        }
        MobclickAgent.onEvent(pContext, pEventName, label);
        LogUtils.debug(TAG, pEventName + " , " + label);
    }

    /**
     * Umeng measures page time by pairing onPageStart and onPageEnd with the same name, so both
     * must be called with matching names.
     */
    public static void onPageStart(String pPageName) {
        if (ShieldUtil.isKedaShield()) {
            return;
        }
        MobclickAgent.onPageStart(pPageName);
    }

    /**
     * Meant for Activity onResume, paired with onPause, for session tracking.
     */
    public static void onResume(Context pContext) {
        if (ShieldUtil.isKedaShield()) {
            return;
        }
        MobclickAgent.onResume(pContext);
    }

    public static void onPageEnd(String pPageName) {
        if (ShieldUtil.isKedaShield()) {
            return;
        }
        MobclickAgent.onPageEnd(pPageName);
    }

    public static void onPause(Context pContext) {
        if (ShieldUtil.isKedaShield()) {
            return;
        }
        MobclickAgent.onPause(pContext);
    }
}

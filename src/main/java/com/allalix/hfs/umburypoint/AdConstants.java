/*
 * Holds three advertising event ID strings as compile-time constants, each starting with ad_ and
 * followed by a page segment and an element segment.
 */
package com.allalix.hfs.umburypoint;

/**
 * 广告
 */

public class AdConstants {
    public static final String adKcjsBdbtp = "ad_kcjs_Bdbtp"; //全科（课程）底部图片banner点击
    public static final String adZbkzBzbkgtc = "ad_zbkz_Bzbkgtc";//早bird课程（支付页）跳转早bird课程介绍页（弹窗点击）
    public static final String adZfcgBggtc = "ad_zfcg_Bggtc";//早bird课程（购课页）广告弹窗领雨点击
}

/*
 * Holds event ID strings as public static final constants, with no methods, instances or state,
 * and nothing here sends or records an event. Each field name is the camel-case form of its
 * snake-case value, so zsk_sjk_hx_in becomes zskSjkHxIn. Each constant is initialised from a
 * literal, so Java copies its value into any class that reads it, and an edited value reaches
 * those classes only after they are recompiled.
 */
package com.allalix.hfs.statistics;

/**
 * 埋点id
 */
public class CommonStatistics {

    /**
     * The string value is the identifier, not the field name. Renaming the field keeps the value,
     * but changing any character, including its case, makes a different string.
     */
    public static final String zskSjkHxIn = "zsk_sjk_hx_in"; //化学学科进入

    public static final String zskSjkSwIn = "zsk_sjk_sw_in"; //生物学科进入

    public static final String zskSjkZzIn = "zsk_sjk_zz_in"; //政治学科进入

    public static final String zskSjkLsIn = "zsk_sjk_ls_in"; //历史学科进入

    public static final String zskSjkDlIn = "zsk_sjk_dl_in"; //地理学科进入

    /**
     * This entry belongs to the zsk_sjk group. zsk_sjk_home_in and the sx, yw, yy and wl subject
     * entries of that group sit at the end of the class, so look for the group by its prefix, not
     * by where it sits.
     */
    public static final String zskSjkSjlbIn = "zsk_sjk_sjlb_in";

    public static final String zskSjkSjxqIn = "zsk_sjk_sjxq_in"; //查看试卷详情

    public static final String zskSjkSjfxylIn = "zsk_sjk_sjfxyl_in";

    public static final String zskSjkTmxqIn = "zsk_sjk_tmxq_in"; //题目详情页

    /**
     * Every zsd subject entry has the same shape: module, page code, then self_in. Only the page
     * code changes from line to line, here ywjd.
     */
    public static final String zsdYwjdSelfIn = "zsd_ywjd_self_in"; //语文学科知识点进入

    public static final String zsdSxjdSelfIn = "zsd_sxjd_self_in"; //数学学科知识点进入

    public static final String zsdYyjdSelfIn = "zsd_yyjd_self_in"; //英语学科知识点进入

    public static final String zsdWljdSelfIn = "zsd_wljd_self_in"; //物理学科知识点进入

    public static final String zsdHxjdSelfIn = "zsd_hxjd_self_in"; //化学学科知识点进入

    public static final String zsdSwjdSelfIn = "zsd_swjd_self_in"; //生物学科知识点进入

    public static final String zsdZzjdSelfIn = "zsd_zzjd_self_in"; //政治学科知识点进入

    public static final String zsdDljdSelfIn = "zsd_dljd_self_in"; //地理学科知识点进入

    public static final String zsdLsjdSelfIn = "zsd_lsjd_self_in"; //历史学科知识点进入

    public static final String zsdSzjcSelfIn = "zsd_szjc_self_in";

    public static final String zsdKsqzSelfIn = "zsd_ksqz_self_in";

    public static final String zsdZsxqSelfIn = "zsd_zsxq_self_in"; //知识详情

    public static final String zsdYktmSelfIn = "zsd_yktm_self_in";

    public static final String zsdZsdlxSelfIn = "zsd_zsdlx_self_in";

    public static final String zsdTmdhSelfIn = "zsd_tmdh_self_in"; //题目导航

    public static final String zsdZsdlxbgSelfIn = "zsd_zsdlxbg_self_in";

    public static final String zsdCtjxSelfIn = "zsd_ctjx_self_in"; //错题解析

    /**
     * This entry sits among the zsd constants but starts with kp_, so a filter on zsd_ would miss
     * it.
     */
    public static final String kpWsgrxxSelfIn = "kp_wsgrxx_self_in"; //完善个人信息

    public static final String zsdQbjxSelfIn = "zsd_qbjx_self_in"; //全部解析

    public static final String zsdTfbdSelfIn = "zsd_tfbd_self_in";

    public static final String zsdJkctSelfIn = "zsd_jkct_self_in";

    public static final String zsdQjstSelfIn = "zsd_qjst_self_in";

    public static final String zsdTmxqSelfIn = "zsd_tmxq_self_in"; //题目详情页

    /**
     * From here on the last segment varies: _click on these entries, and _self_in or _in below. A
     * lookup has to use the whole value, suffix included.
     */
    public static final String wdHyzxKthyClick = "wd_hyzx_kthy_click"; //开通会员

    public static final String wdHyczQrzfClick = "wd_hycz_qrzf_click"; //确认支付

    public static final String wdGmcgSelfIn = "wd_gmcg_self_in";

    public static final String zbkKcjsLjbmClick = "zbk_kcjs_ljbm_click"; //立即报名

    /**
     * It has the same comment as wdHyczQrzfClick, but the two values differ, so they stay separate
     * strings.
     */
    public static final String zbkDdxqQrzfClick = "zbk_ddxq_qrzf_click"; //确认支付

    public static final String zbkZbrlRlIn = "zbk_zbrl_rl_in";

    public static final String zbkZbrlLbIn = "zbk_zbrl_lb_in";

    public static final String zbkZbrlJrIn = "zbk_zbrl_jr_in";

    public static final String zskHomeSelfIn = "zsk_home_self_in";

    public static final String zskYxzSelfIn = "zsk_yxz_self_in";

    /**
     * This opens the zsk_stk group. It uses the same nine subject codes as the zsk_sjk group, in a
     * different order.
     */
    public static final String zskStkHomeIn = "zsk_stk_home_in";

    public static final String zskStkSxIn = "zsk_stk_sx_in"; //数学学科进入

    public static final String zskStkYwIn = "zsk_stk_yw_in"; //语文学科进入

    public static final String zskStkYyIn = "zsk_stk_yy_in"; //英语学科进入

    public static final String zskStkWlIn = "zsk_stk_wl_in"; //物理学科进入

    public static final String zskStkHxIn = "zsk_stk_hx_in"; //化学学科进入

    public static final String zskStkSwIn = "zsk_stk_sw_in"; //生物学科进入

    public static final String zskStkZzIn = "zsk_stk_zz_in"; //政治学科进入

    public static final String zskStkLsIn = "zsk_stk_ls_in"; //历史学科进入

    public static final String zskStkDlIn = "zsk_stk_dl_in"; //地理学科进入

    public static final String zskStkBbyjcszIn = "zsk_stk_bbyjcsz_in";

    public static final String zskStkStlbIn = "zsk_stk_stlb_in"; //试题列表

    public static final String zskStkXzstIn = "zsk_stk_xzst_in";

    /**
     * Three constants carry the comment 题目详情页: this one, zskSjkTmxqIn and zsdTmxqSelfIn. Only
     * their prefixes tell the values apart.
     */
    public static final String zskStkTmxqIn = "zsk_stk_tmxq_in"; //题目详情页

    public static final String zskStkStbcIn = "zsk_stk_stbc_in";

    public static final String zskSjkHomeIn = "zsk_sjk_home_in";

    public static final String zskSjkSxIn = "zsk_sjk_sx_in"; //数学学科进入

    public static final String zskSjkYwIn = "zsk_sjk_yw_in"; //语文学科进入

    public static final String zskSjkYyIn = "zsk_sjk_yy_in"; //英语学科进入

    public static final String zskSjkWlIn = "zsk_sjk_wl_in"; //物理学科进入

}

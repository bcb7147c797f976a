/*
 * Holds course-related event ID strings as public static final constants, with no methods or
 * state, and blank lines split them into rough groups by page segment such as kczy, kcddzf and
 * zbk. Most values start with course_. The last five start with zbk_, kc_ or hy109_, so a prefix
 * search on course_ misses them. Each value is copied into reading classes at compile time, and
 * its case is significant.
 */
package com.allalix.hfs.umburypoint;

/**
 * 消课
 */
public class CourseConstants {
    public static final String courseKczyBjrjs = "course_kczy_Bjrjs";//课程资源-介入介绍
    public static final String courseKczyBzykj = "course_kczy_Bzykj";//课程资源-资源库
    /**
     * The value splits into course, page kczy, sub-page kjwkst, then element Bqx. The element
     * segment begins with an uppercase letter.
     */
    public static final String courseKczyKjwkstBqx = "course_kczy_kjwkst_Bqx";//课程资源-课件文库、同步测试-去消课
    /**
     * It differs from the line above only in kjwkstk versus kjwkst and in the last segment, so the
     * two are easy to mix up when copying.
     */
    public static final String courseKczyKjwkstkBkczy = "course_kczy_kjwkstk_Bkczy";//课程资源-课件文库、同步测试库-点击资源
    public static final String courseKczyBfx = "course_kczy_Bfx";//课程资源-消课页面-分享
    public static final String courseKczyBkcjs = "course_kczy_Bkcjs";//课程资源-消课页面-课程介绍
    public static final String courseKczyBkcdg = "course_kczy_Bkcdg";//课程资源-消课页面-课程导购
    public static final String courseKczyBcwhy = "course_kczy_Bcwhy";//课程资源-消课页面-常问问题
    public static final String courseKczyBljbm = "course_kczy_Bljbm";//课程资源-消课页面-立即报名
    public static final String courseKczyKccttkBqx = "course_kczy_kccttk_Bqx";//课程资源-完善预约信息-去消课
    public static final String courseKczyKccttkBjx = "course_kczy_kccttk_Bjx";//课程资源-完善预约信息-剪切文本
    public static final String courseKczyBbmkhf = "course_kczy_Bbmkhf";//课程资源-报名课咨询-复制微信
    public static final String courseKczyBybm = "course_kczy_Bybm";//课程资源-已预约页-去添加微信
    public static final String courseKczyBlsjs = "course_kczy_Blsjs";//课程资源-零售试听课（直接消课）

    /**
     * This starts the kcddzf run. Two more kcddzf entries, courseKcddzfFhtcBhy and
     * courseKcddzfFhtcBhh, sit lower down under a fhtc sub-page.
     */
    public static final String courseKcddzfBhbyh = "course_kcddzf_Bhbyh";//课程订单支付-加购页-换班优惠
    public static final String courseKcddzfBxzxb = "course_kcddzf_Bxzxb";//课程订单支付-加购页-选择学版
    public static final String courseKcddzfBqxxb = "course_kcddzf_Bqxxb";//课程订单支付-加购页-取消选择
    public static final String courseKcddzfBbmxz = "course_kcddzf_Bbmxz";//课程订单支付-加购页-点击报名
    public static final String courseKcddzfBqrzf = "course_kcddzf_Bqrzf";//课程订单支付-加购页-确认支付
    public static final String courseKcddzfQxzftkBqd = "course_kcddzf_qxzftk_Bqd";//课程订单支付-取消支付弹框-确定关闭
    /**
     * It ends in Pzfcg, an uppercase P where the lines around it use B. The letter is part of the
     * value and must stay as written.
     */
    public static final String courseKcddzfPzfcg = "course_kcddzf_Pzfcg";//课程订单支付-支付成功曝光

    public static final String courseKjxqBgkkchf = "course_kjxq_Bgkkchf";//课件详情-关课咨询微信复制
    public static final String courseKjxqBwschf = "course_kjxq_Bwschf";//课件详情-完善信息微信复制
    public static final String courseKcbmcgBckkc = "course_kcbmcg_Bckkc";//课程报名成功-查看课程
    public static final String courseKcbmcgByjjq = "course_kcbmcg_Byjjq";//课程报名成功-邀集奇
    public static final String courseKcddzfFhtcBhy = "course_kcddzf_fhtc_Bhy";//课程订单支付返回弹窗取消
    public static final String courseKcddzfFhtcBhh = "course_kcddzf_fhtc_Bhh";//课程订单支付返回弹窗不还了

    /**
     * These two nest jqtc under kcbmcg, so each adds one segment to the page path of
     * courseKcbmcgByjjq.
     */
    public static final String courseKcbmcgJqtcBqx = "course_kcbmcg_jqtc_Bqx";//课程报名成功-邀集奇取消
    public static final String courseKcbmcgJqtcBqd = "course_kcbmcg_jqtc_Bqd";//课程报名成功-邀集奇确定

    public static final String courseZbjBjs = "course_zbj_Bjs";
    public static final String courseZbjBfy = "course_zbj_Bfy";
    public static final String courseZbjBtc = "course_zbj_Btc";

    public static final String courseZbkkcbBdjkj = "course_zbkkcb_Bdjkj";//早bird课程表点击课件
    public static final String courseZbkkcbBmyt = "course_zbkkcb_Bmyt";//早bird课程表切换每月一题-各个月份
    public static final String courseZbkkcbBjt = "course_zbkkcb_Bjt";//早bird课程表-介绍
    public static final String courseZbkkcbBny = "course_zbkkcb_Bny";//早bird课程表-了解晨预
    public static final String courseZbkBlbt = "course_zbk_Blbt";//早bird课程-列表条
    public static final String courseZbkBlbk = "course_zbk_Blbk";//早bird课程-列表课
    /**
     * Its page segment is lbk, not zbk, even though its comment groups it with the zbk entries.
     */
    public static final String courseLbkBkc = "course_lbk_Bkc";//早bird课程-左滑进入课程表
    public static final String courseZbkPlqcg = "course_zbk_Plqcg";//早bird课程-未购买曝光
    /**
     * The lqcg pair and the zfcg pair below end in the same Brq and Bgb. Only the page segment
     * separates them.
     */
    public static final String courseLqcgBrq = "course_lqcg_Brq";//尖端一对一全部列表-领取成功弹窗-了解更多-日期
    public static final String courseLqcgBgb = "course_lqcg_Bgb";//尖端一对一全部列表-领取成功弹窗-了解更多-关闭
    public static final String courseZbkBmfgdkc = "course_zbk_Bmfgdkc";//早bird课程-零元抢购领取普通课程（确认按钮）
    public static final String courseZbkPzfcg = "course_zbk_Pzfcg";//早bird课程-支付成功弹窗曝光
    public static final String courseDdxqBgmxb = "course_ddxq_Bgmxb";//支付订单详情-购买选-活动优惠点击（Banner）
    public static final String courseZfcgBrq = "course_zfcg_Brq";//支付成功弹窗-点击日期
    public static final String courseZfcgBgb = "course_zfcg_Bgb";//支付成功弹窗-点击关闭

    /**
     * Compare courseZbkBmfgdkc above: the two values differ only by the letters gd.
     */
    public static final String courseZbkBmfkc = "course_zbk_Bmfkc";//早bird课程-免费课程领取成功
    public static final String courseZbkBnjsx = "course_zbk_Bnjsx";//早bird课程-年级筛选
    public static final String courseZbkNjsxBxznj = "course_zbk_njsx_Bxznj";//早bird课程-年级筛选-选择年级
    public static final String courseZbkBwqjx = "course_zbk_Bwqjx";//早bird课程-未轻舰小课弹窗
    public static final String courseZbkBwdkc = "course_zbk_Bwdkc";//早bird课程-未读课程小红点
    public static final String courseZbkBjjkk = "course_zbk_Bjjkk";//早bird课程-进阶正课开课领取仪式
    public static final String courseZbkBkmfl = "course_zbk_Bkmfl";//早bird课程-科目分类点击
    public static final String courseZbkBkmkc = "course_zbk_Bkmkc";//早bird课程-点击科目课程以及setResult回传
    public static final String courseWqjxBkmsx = "course_wqjx_Bkmsx";//早bird课程-轻舰小课弹窗-点击二维码筛选
    public static final String courseWqzjxBxzkm = "course_wqzjx_Bxzkm";//早bird课程-轻舰小课找老师弹窗-看课选择科目
    public static final String courseWqjxBzbk = "course_wqjx_Bzbk";//早bird课程-轻舰小课弹窗-点击早bird

    /**
     * These four wdkc entries have no comments. Bkcb and Bkc differ by one trailing letter, so
     * matching has to be exact.
     */
    public static final String courseWdkcBdskc = "course_wdkc_Bdskc";
    public static final String courseWdkcBjskc = "course_wdkc_Bjskc";
    public static final String courseWdkcBkcb = "course_wdkc_Bkcb";
    public static final String courseWdkcBkc = "course_wdkc_Bkc";

    /**
     * It ends in Byjjq, like courseKcbmcgByjjq. The kczy page segment is what separates the two.
     */
    public static final String courseKczyByjjq = "course_kczy_Byjjq";//课程资源-报名引流

    /**
     * From here the values drop the course_ prefix and use only lowercase segments, ending in
     * _click, _show or _self_in.
     */
    public static final String zbkKcjsCwhyClick = "zbk_kcjs_cwhy_click";
    public static final String kcZbkKcjsShow = "kc_zbk_kcjs_show";
    /**
     * The leading hy109 matches the value of BuyPathType.hy109, but nothing in these classes links
     * the two.
     */
    public static final String hy109KcKcjsCwhyClick = "hy109_kc_kcjs_cwhy_click";
    public static final String kcKcjsLjbmClick = "kc_kcjs_ljbm_click";
    public static final String zbkGmcgSelfIn = "zbk_gmcg_self_in";

}

/*
 * Turns feed-list and feed-detail callbacks into analytics events. Each callback picks one event
 * id from the page type, or from the feed kind, and sends it through logEvent or logDuration to
 * LogUtils under the category "feed"; favorite pages often log two ids for one action. One lazily
 * created instance keeps an exposure map for each of the nine list page types. onPageView empties
 * a page's map, and onFeedExpose checks and fills it through checkAndMark, so a feed is logged as
 * shown at most once on a list page until that page's next onPageView. Shows and forwards also
 * bump counters in HfsCommonPref, and content clicks are handed to a FeedTask; the duration, like,
 * favorite and share callbacks keep no state.
 */
package com.allalix.hfs.score;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.log.LogUtils;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.feed.entity.FeedCrmContent;
import com.allalix.yxrequest.feed.enums.FeedCustomType;
import com.allalix.yxrequest.feed.enums.FeedFunctionType;

import java.util.HashMap;
import java.util.Map;

/**
 * feed流相关的页面/事件埋点
 */

public final class FeedStatistics implements FeedStatisticsListener {

    /**
     * 个人中心-点击我的收藏
     */
    public static final String WD_HOME_WDSC_CLICK = "wd_home_wdsc_click";

    /**
     * 个人中心-我的收藏-浏览列表
     */
    public static final String WD_WDSC_FEEDLB_SHOW = "wd_wdsc_feedlb_show";

    /**
     * 个人中心-我的收藏-进入详情
     */
    public static final String WD_WDSC_FEEDLB_CLICK = "wd_wdsc_feedlb_click";

    /**
     * 个人中心-我的收藏-自身停留时长
     */
    public static final String WD_FEEDXQ_SELF_STAY = "wd_feedxq_self_stay";


    /**
     * 个人中心-收藏或喜欢详情-点击分享
     */
    public static final String WD_FEEDXQ_ZF_CLICK = "wd_feedxq_zf_click";

    /**
     * 个人中心-收藏或喜欢详情--分享浏览-微信好友
     */
    public static final String WD_FEEDXQ_ZFWX_CLICK = "wd_feedxq_zfwx_click";

    /**
     * 个人中心-收藏或喜欢详情--分享浏览-朋友圈
     */
    public static final String WD_FEEDXQ_ZFPYQ_CLICK = "wd_feedxq_zfpyq_click";

    /**
     * 个人中心-收藏或喜欢详情--分享浏览-微博
     */
    public static final String WD_FEEDXQ_ZFWB_CLICK = "wd_feedxq_zfwb_click";

    /**
     * 个人中心-收藏或喜欢详情--分享浏览-QQ好友
     */
    public static final String WD_FEEDXQ_ZFQQHY_CLICK = "wd_feedxq_zfqqhy_click";

    /**
     * 个人中心-收藏或喜欢详情--分享浏览-QQ空间
     */
    public static final String WD_FEEDXQ_ZFQQKJ_CLICK = "wd_feedxq_zfqqkj_click";

    /**
     * 个人中心-收藏或喜欢详情--点击赞
     */
    public static final String WD_FEEDXQ_DZ_CLICK = "wd_feedxq_dz_click";

    /**
     * 个人中心-收藏或喜欢详情--取消点赞
     */
    public static final String WD_FEEDXQ_QXDZ_CLICK = "wd_feedxq_qxdz_click";

    /**
     * 个人中心-收藏或喜欢详情--点击收藏
     */
    public static final String WD_FEEDXQ_SC_CLICK = "wd_feedxq_sc_click";

    /**
     * 个人中心-收藏或喜欢详情--取消收藏
     */
    public static final String WD_FEEDXQ_QXSC_CLICK = "wd_feedxq_qxsc_click";

    /**
     * 个人中心-收藏或喜欢详情--推荐列表浏览
     */
    public static final String WD_FEEDXQ_TJLB_SHOW = "wd_feedxq_tjlb_show";

    /**
     * 个人中心-收藏或喜欢详情--点击推荐资讯进入
     */
    public static final String WD_FEEDXQ_TJLB_CLICK = "wd_feedxq_tjlb_click";

    /**
     * 个人中心-收藏或喜欢详情--返回成功（记录停留时长）
     */
    public static final String WD_TJDKDFEEDXQ_SELF_STAY = "wd_tjdkdfeedxq_self_stay";


    /**
     * 首页-浏览列表-自身停留
     */
    public static final String SY_HOME_SELF_STAY = "sy_home_self_stay";

    /**
     * 首页-浏览列表-下拉刷新
     */
    public static final String SY_FEEDLB_XLSX_SWIPE_DOWN = "sy_feedlb_xlsx_swipe_down";

    /**
     * 首页-浏览列表-上滑刷新
     */
    public static final String SY_FEEDLB_SHSX_SWIPE_UP = "sy_feedlb_shsx_swipe_up";

    /**
     * 首页-浏览列表-上划
     */
    public static final String SY_HOME_FEEDLB_STROKE_UP = "sy_home_feedlb_stroke_up";

    /**
     * 首页-浏览列表-浏览列表
     */
    public static final String SY_HOME_FEEDLB_SHOW = "sy_home_feedlb_show";

    /**
     * 首页-浏览列表-进入详情
     */
    public static final String SY_HOME_FEEDLB_CLICK = "sy_home_feed_click";

    /**
     * Logged by logFunctionShow with the value "@" when the function type is EXAM;
     * SY_HOME_KSDL_CLICK is its click twin in logFunctionClick.
     */
    public static final String SY_HOME_KSDL_SHOW = "sy_home_ksdl_show";

    /**
     * 首页-浏览列表- 点击首页功能入口
     */
    public static final String SY_HOME_KSDL_CLICK = "sy_home_ksdl_click";

    /**
     * Show event for FeedFunctionType.ERROR, logged by logFunctionShow with the value "@".
     */
    public static final String SY_HOME_CTBDL_SHOW = "sy_home_ctbdl_show";

    /**
     * Click event for FeedFunctionType.ERROR, logged by logFunctionClick with the value "@".
     */
    public static final String SY_HOME_CTBDL_CLICK = "sy_home_ctbdl_click";

    /**
     * Show event for FeedFunctionType.PK, logged by logFunctionShow with the value "@".
     */
    public static final String SY_HOME_CJPKDL_SHOW = "sy_home_cjpkdl_show";

    /**
     * Click event for FeedFunctionType.PK, logged by logFunctionClick with the value "@".
     */
    public static final String SY_HOME_CJPKDL_CLICK = "sy_home_cjpkdl_click";

    /**
     * Show event for FeedFunctionType.CROSS, logged by logFunctionShow with the value "@".
     */
    public static final String SY_HOME_BJCYDL_SHOW = "sy_home_bjcydl_show";

    /**
     * Click event for FeedFunctionType.CROSS, logged by logFunctionClick with the value "@".
     */
    public static final String SY_HOME_BJCYDL_CLICK = "sy_home_bjcydl_click";

    /**
     * Show event for FeedFunctionType.STUDYTIMELINE, logged by logFunctionShow with the value "@".
     */
    public static final String SY_HOME_TBXDL_SHOW = "sy_home_tbxdl_show";

    /**
     * Click event for FeedFunctionType.STUDYTIMELINE, logged by logFunctionClick with the value
     * "@".
     */
    public static final String SY_HOME_TBXDL_CLICK = "sy_home_tbxdl_click";

    /**
     * Show event for FeedFunctionType.HOMEWORKMASTER, logged by logFunctionShow with the value
     * "@".
     */
    public static final String SY_HOME_ZYDSDL_SHOW = "sy_home_zydsdl_show";

    /**
     * Click event for FeedFunctionType.HOMEWORKMASTER, logged by logFunctionClick with the value
     * "@".
     */
    public static final String SY_HOME_ZYDSDL_CLICK = "sy_home_zydsdl_click";

    /**
     * Show event for FeedFunctionType.MY_WALLET, logged by logFunctionShow with the value "@".
     */
    public static final String SY_HOME_WDQBDL_SHOW = "sy_home_wdqbdl_show";

    /**
     * Click event for FeedFunctionType.MY_WALLET, logged by logFunctionClick with the value "@".
     */
    public static final String SY_HOME_WDQBDL_CLICK = "sy_home_wdqbdl_click";

    /**
     * 首页-浏览列表-辅导公告展示
     */
    public static final String SY_HOME_FDGG_SHOW = "sy_home_fdgg_show";

    /**
     * Click counterpart of SY_HOME_FDGG_SHOW, logged from onFeedClick with the value "@".
     */
    public static final String SY_HOME_FDGG_CLICK = "sy_home_fdgg_click";

    /**
     * 首页-浏览列表-直播课公告展示
     */
    public static final String SY_HOME_ZBKGG_SHOW = "sy_home_zbkgg_show";

    /**
     * Click counterpart of SY_HOME_ZBKGG_SHOW, logged from onFeedClick with the value "@".
     */
    public static final String SY_HOME_ZBKGG_CLICK = "sy_home_zbkgg_click";

    /**
     * 首页-浏览详情-自身停留时长
     */
    public static final String SY_FEEDXQ_SELF_STAY = "sy_feedxq_self_stay";

    /**
     * 首页-浏览详情-点击分享
     */
    public static final String SY_FEEDXQ_ZF_CLICK = "sy_feedxq_zf_click";

    /**
     * 首页-浏览详情-分享浏览-微信好友
     */
    public static final String SY_FEEDXQ_ZFWX_CLICK = "sy_feedxq_zfwx_click";

    /**
     * 首页-浏览详情-分享浏览-朋友圈
     */
    public static final String SY_FEEDXQ_ZFPYQ_CLICK = "sy_feedxq_zfpyq_click";

    /**
     * 首页-浏览详情-分享浏览-微博
     */
    public static final String SY_FEEDXQ_ZFWB_CLICK = "sy_feedxq_zfwb_click";

    /**
     * 首页-浏览详情-分享浏览-QQ好友
     */
    public static final String SY_FEEDXQ_ZFQQHY_CLICK = "sy_feedxq_zfqqhy_click";

    /**
     * 首页-浏览详情-分享浏览-QQ空间
     */
    public static final String SY_FEEDXQ_ZFQQKJ_CLICK = "sy_feedxq_zfqqkj_click";

    /**
     * 首页-浏览详情-点击赞
     */
    public static final String SY_FEEDXQ_DZ_CLICK = "sy_feedxq_dz_click";

    /**
     * 首页-浏览详情-取消点赞
     */
    public static final String SY_FEEDXQ_QXDZ_CLICK = "sy_feedxq_qxdz_click";

    /**
     * 首页-浏览详情-点击收藏
     */
    public static final String SY_FEEDXQ_SC_CLICK = "sy_feedxq_sc_click";

    /**
     * 首页-浏览详情-取消收藏
     */
    public static final String SY_FEEDXQ_QXSC_CLICK = "sy_feedxq_qxsc_click";

    /**
     * 首页-浏览详情-推荐列表浏览
     */
    public static final String SY_FEEDXQ_TJLB_SHOW = "sy_feedxq_tjlb_show";

    /**
     * 首页-浏览详情-点击推荐资讯进入
     */
    public static final String SY_FEEDXQ_TJLB_CLICK = "sy_feedxq_tjlb_click";

    /**
     * 首页-浏览详情-返回成功（记录停留时长）
     */
    public static final String SY_TJDKDFEEDXQ_SELF_STAY = "sy_tjdkdfeedxq_self_stay";


    /**
     * 个人中心-点击浏览列表入口
     */
    public static final String WD_HOME_WDYD_CLICK = "wd_home_wdyd_click";

    /**
     * 个人中心-浏览列表-点击入口
     */
    public static final String WD_WDYD_WDSC_CLICK = "wd_wdyd_wdsc_click";

    public static final String WD_WDYD_WDDZ_CLICK = "wd_wdyd_wddz_click";

    public static final String WD_WDYD_WDFX_CLICK = "wd_wdyd_wdfx_click";

    public static final String WD_WDYD_YDLS_CLICK = "wd_wdyd_ydls_click";

    /**
     * 个人中心-浏览列表-点击进入
     */
    public static final String WD_WDDZ_FEEDLB_CLICK = "wd_wddz_feedlb_click";

    /**
     * 个人中心-浏览列表-浏览列表
     */
    public static final String WD_WDDZ_FEEDLB_SHOW = "wd_wddz_feedlb_show";

    /**
     * 个人中心-浏览列表-点击进入
     */
    public static final String WD_WDFX_FEEDLB_CLICK = "wd_wdfx_feedlb_click";

    /**
     * 个人中心-浏览列表-浏览列表
     */
    public static final String WD_WDFX_FEEDLB_SHOW = "wd_wdfx_feedlb_show";

    /**
     * 个人中心-浏览列表-点击进入
     */
    public static final String WD_YDLS_FEEDLB_CLICK = "wd_ydls_feedlb_click";

    /**
     * 个人中心-浏览列表-浏览列表
     */
    public static final String WD_YDLS_FEEDLB_SHOW = "wd_ydls_feedlb_show";


    /**
     * 个人中心-我的收藏-自身停留时长
     */
    public static final String WDSC_FEEDXQ_SELF_STAY = "wdsc_feedxq_self_stay";


    /**
     * 个人中心-收藏或喜欢详情-点击分享
     */
    public static final String WDSC_FEEDXQ_ZF_CLICK = "wdsc_feedxq_zf_click";

    /**
     * 个人中心-收藏或喜欢详情--点击赞
     */
    public static final String WDSC_FEEDXQ_DZ_CLICK = "wdsc_feedxq_dz_click";

    /**
     * 个人中心-收藏或喜欢详情--取消点赞
     */
    public static final String WDSC_FEEDXQ_QXDZ_CLICK = "wdsc_feedxq_qxdz_click";

    /**
     * 个人中心-收藏或喜欢详情--点击收藏
     */
    public static final String WDSC_FEEDXQ_SC_CLICK = "wdsc_feedxq_sc_click";

    /**
     * 个人中心-收藏或喜欢详情--取消收藏
     */
    public static final String WDSC_FEEDXQ_QXSC_CLICK = "wdsc_feedxq_qxsc_click";

    /**
     * 个人中心-收藏或喜欢详情--推荐列表浏览
     */
    public static final String WDSC_FEEDXQ_TJLB_SHOW = "wdsc_feedxq_tjlb_show";

    /**
     * 个人中心-收藏或喜欢详情--点击推荐资讯进入
     */
    public static final String WDSC_FEEDXQ_TJLB_CLICK = "wdsc_feedxq_tjlb_click";

    /**
     * 个人中心-收藏或喜欢详情--返回成功（记录停留时长）
     */
    public static final String WDSC_TJDKDFEEDXQ_SELF_STAY = "wdsc_tjdkdfeedxq_self_stay";


    /**
     * 个人中心-我的点赞详情页-自身停留
     */
    public static final String WDDZ_FEEDXQ_SELF_STAY = "wddz_feedxq_self_stay";


    /**
     * 个人中心-我的点赞详情页-点击分享
     */
    public static final String WDDZ_FEEDXQ_ZF_CLICK = "wddz_feedxq_zf_click";


    /**
     * 个人中心-我的点赞详情页-点击赞
     */
    public static final String WDDZ_FEEDXQ_DZ_CLICK = "wddz_feedxq_dz_click";

    /**
     * 个人中心-我的点赞详情页-取消点赞
     */
    public static final String WDDZ_FEEDXQ_QXDZ_CLICK = "wddz_feedxq_qxdz_click";

    /**
     * 个人中心-我的点赞详情页-点击收藏
     */
    public static final String WDDZ_FEEDXQ_SC_CLICK = "wddz_feedxq_sc_click";

    /**
     * 个人中心-我的点赞详情页-取消收藏
     */
    public static final String WDDZ_FEEDXQ_QXSC_CLICK = "wddz_feedxq_qxsc_click";

    /**
     * 个人中心-我的点赞详情页-推荐列表浏览
     */
    public static final String WDDZ_FEEDXQ_TJLB_SHOW = "wddz_feedxq_tjlb_show";

    /**
     * 个人中心-我的点赞详情页-点击推荐资讯进入
     */
    public static final String WDDZ_FEEDXQ_TJLB_CLICK = "wddz_feedxq_tjlb_click";

    /**
     * 个人中心-我的点赞详情页-返回成功（记录停留时长）
     */
    public static final String WDDZ_TJDKDFEEDXQ_SELF_STAY = "wddz_tjdkdfeedxq_self_stay";


    /**
     * 我的分享详情页-自身停留
     */
    public static final String WDFX_FEEDXQ_SELF_STAY = "wdfx_feedxq_self_stay";


    /**
     * 我的分享详情页-点击分享
     */
    public static final String WDFX_FEEDXQ_ZF_CLICK = "wdfx_feedxq_zf_click";


    /**
     * 我的分享详情页-点击赞
     */
    public static final String WDFX_FEEDXQ_DZ_CLICK = "wdfx_feedxq_dz_click";

    /**
     * 我的分享详情页-取消点赞
     */
    public static final String WDFX_FEEDXQ_QXDZ_CLICK = "wdfx_feedxq_qxdz_click";

    /**
     * 我的分享详情页-点击收藏
     */
    public static final String WDFX_FEEDXQ_SC_CLICK = "wdfx_feedxq_sc_click";

    /**
     * 我的分享详情页-取消收藏
     */
    public static final String WDFX_FEEDXQ_QXSC_CLICK = "wdfx_feedxq_qxsc_click";

    /**
     * 我的分享详情页-推荐列表浏览
     */
    public static final String WDFX_FEEDXQ_TJLB_SHOW = "wdfx_feedxq_tjlb_show";

    /**
     * 我的分享详情页-点击推荐资讯进入
     */
    public static final String WDFX_FEEDXQ_TJLB_CLICK = "wdfx_feedxq_tjlb_click";

    /**
     * 返回成功（记录停留时长）
     */
    public static final String WDFX_TJDKDFEEDXQ_SELF_STAY = "wdfx_tjdkdfeedxq_self_stay";


    /**
     * 阅读历史详情页-自身停留
     */
    public static final String YDLS_FEEDXQ_SELF_STAY = "ydls_feedxq_self_stay";


    /**
     * 阅读历史详情页-点击分享
     */
    public static final String YDLS_FEEDXQ_ZF_CLICK = "ydls_feedxq_zf_click";


    /**
     * 阅读历史详情页-点击赞
     */
    public static final String YDLS_FEEDXQ_DZ_CLICK = "ydls_feedxq_dz_click";

    /**
     * 阅读历史详情页-取消点赞
     */
    public static final String YDLS_FEEDXQ_QXDZ_CLICK = "ydls_feedxq_qxdz_click";

    /**
     * 阅读历史详情页-点击收藏
     */
    public static final String YDLS_FEEDXQ_SC_CLICK = "ydls_feedxq_sc_click";

    /**
     * 阅读历史详情页-取消收藏
     */
    public static final String YDLS_FEEDXQ_QXSC_CLICK = "ydls_feedxq_qxsc_click";

    /**
     * 阅读历史详情页-推荐列表浏览
     */
    public static final String YDLS_FEEDXQ_TJLB_SHOW = "ydls_feedxq_tjlb_show";

    /**
     * 阅读历史详情页-点击推荐资讯进入
     */
    public static final String YDLS_FEEDXQ_TJLB_CLICK = "ydls_feedxq_tjlb_click";

    /**
     * 阅读历史详情页-返回成功（记录停留时长）
     */
    public static final String YDLS_TJDKDFEEDXQ_SELF_STAY = "ydls_tjdkdfeedxq_self_stay";

    /**
     * 网址链接详情页-自身停留
     */
    public static final String WBLJ_FEEDXQ_SELF_STAY = "wblj_feedxq_self_stay";


    /**
     * 网址链接详情页-点击分享
     */
    public static final String WBLJ_FEEDXQ_ZF_CLICK = "wblj_feedxq_zf_click";


    /**
     * 网址链接详情页-点击赞
     */
    public static final String WBLJ_FEEDXQ_DZ_CLICK = "wblj_feedxq_dz_click";

    /**
     * 网址链接详情页-取消点赞
     */
    public static final String WBLJ_FEEDXQ_QXDZ_CLICK = "wblj_feedxq_qxdz_click";

    /**
     * 网址链接详情页-点击收藏
     */
    public static final String WBLJ_FEEDXQ_SC_CLICK = "wblj_feedxq_sc_click";

    /**
     * 网址链接详情页-取消收藏
     */
    public static final String WBLJ_FEEDXQ_QXSC_CLICK = "wblj_feedxq_qxsc_click";

    /**
     * 网址链接详情页-推荐列表浏览
     */
    public static final String WBLJ_FEEDXQ_TJLB_SHOW = "wblj_feedxq_tjlb_show";

    /**
     * 网址链接详情页-点击推荐资讯进入
     */
    public static final String WBLJ_FEEDXQ_TJLB_CLICK = "wblj_feedxq_tjlb_click";

    /**
     * 网址链接详情页-返回成功（记录停留时长）
     */
    public static final String WBLJ_TJDKDFEEDXQ_SELF_STAY = "wblj_tjdkdfeedxq_self_stay";

    /**
     * 网址链接-页面展示
     */
    public static final String WBLJ_FEEDXQ_SELF_SHOW = "wblj_feedxq_self_show";

    /**
     * 首页-浏览列表-点击我的动态入口
     */
    public static final String SY_HOME_WDDY_CLICK = "sy_home_wddy_click";

    /**
     * 我的动态-浏览列表-点击进入
     */
    public static final String SY_WDDY_FEEDLB_CLICK = "sy_wddy_feedlb_click";

    /**
     * 我的动态-浏览列表-点击我的栏目文章进入
     */
    public static final String SY_WDDY_WDLM_CLICK = "sy_wddy_wdlm_click";

    /**
     * 我的动态-浏览列表-点击栏目推荐文章进入
     */
    public static final String SY_WDDY_LMTJ_CLICK = "sy_wddy_lmtj_click";

    /**
     * 我的动态-浏览列表-点击查看更多进入全部栏目
     */
    public static final String SY_WDDY_CKGD_CLICK = "sy_wddy_ckgd_click";

    /**
     * 首页-浏览列表-推荐栏目入口
     */
    public static final String SY_HOME_TJ_SHOW = "sy_home_tj_show";

    /**
     * 首页-浏览列表-点击推荐栏目
     */
    public static final String SY_HOME_TJ_CLICK = "sy_home_tj_click";

    /**
     * 推荐栏目-浏览列表-点击进入
     */
    public static final String SY_TJ_DJSX_CLICK = "sy_tj_djsx_click";

    /**
     * 首页-浏览列表-点击热榜入口
     */
    public static final String SY_HOME_RB_CLICK = "sy_home_rb_click";

    /**
     * 热榜-浏览列表-点击进入
     */
    public static final String SY_RB_FEEDLB_CLICK = "sy_rb_feedlb_click";

    /**
     * 热榜-浏览列表-浏览列表
     */
    public static final String SY_RB_FEEDLB_SHOW = "sy_rb_feedlb_show";

    /**
     * 个人中心-浏览列表-我的栏目入口
     */
    public static final String WD_WDYD_WDLM_SHOW = "wd_wdyd_wdlm_show";

    /**
     * 个人中心-浏览列表-点击进入我的栏目
     */
    public static final String WD_WDYD_WDLM_CLICK = "wd_wdyd_wdlm_click";

    /**
     * 栏目主页-浏览列表-栏目顶部blots及栏目图片
     */
    public static final String FEED_LMZY_YMBS_SHOW = "feed_lmzy_ymbs_show";

    /**
     * 栏目主页-浏览列表-点击文章进入
     */
    public static final String FEED_LMZY_FEEDLB_CLICK = "feed_lmzy_feedlb_click";

    /**
     * 栏目主页-浏览列表-文章列表浏览
     */
    public static final String FEED_LMZY_FEEDLB_SHOW = "feed_lmzy_feedlb_show";

    /**
     * 我的动态-浏览列表-点击栏目动态打开栏目订阅设置
     */
    public static final String SY_WDDY_LMDY_CLICK = "sy_wddy_lmdy_click";

    /**
     * 栏目主页-浏览列表-点击动态打开栏目订阅设置
     */
    public static final String FEED_QBLM_LMDY_CLICK = "feed_qblm_lmdy_click";

    /**
     * 栏目主页-浏览列表-点击取消动态恢复更新文章
     */
    public static final String FEED_QBLM_LMQXDY_CLICK = "feed_qblm_lmqxdy_click";

    /**
     * 栏目订阅设置-浏览列表-点击动态打开栏目订阅设置
     */
    public static final String FEED_WDDY_LMDY_CLICK = "feed_wddy_lmdy_click";

    /**
     * 栏目订阅设置-浏览列表-点击取消动态恢复更新文章
     */
    public static final String FEED_WDDY_LMQXDY_CLICK = "feed_wddy_lmqxdy_click";

    /**
     * 我的动态-浏览列表-栏目列表
     */
    public static final String SY_WDDY_FEEDLB_SHOW = "sy_wddy_feedlb_show";

    /**
     * onPageDuration writes this same string as a literal for PAGE_WDDY rather than using the
     * constant, so changing the value here does not change that event.
     */
    public static final String WDDY_FEEDXQ_SELF_STAY = "wddy_feedxq_self_stay";

    /**
     * Same string as the literal onPageDuration logs for PAGE_WDDY_DETAIL; the two are not linked,
     * so both must change together.
     */
    public static final String WDDY_TJDKDFEEDXQ_SELF_STAY = "wddy_tjdkdfeedxq_self_stay";

    /**
     * Same string as the literal onPageDuration logs for PAGE_RB.
     */
    public static final String RB_FEEDXQ_SELF_STAY = "rb_feedxq_self_stay";

    /**
     * Same string as the literal onPageDuration logs for PAGE_RB_DETAIL.
     */
    public static final String RB_TJDKDFEEDXQ_SELF_STAY = "rb_tjdkdfeedxq_self_stay";

    /**
     * Same string as the literal onPageDuration logs for PAGE_LMZY.
     */
    public static final String LMZY_FEEDXQ_SELF_STAY = "lmzy_feedxq_self_stay";

    /**
     * Same string as the literal onPageDuration logs for PAGE_LMZY_DETAIL.
     */
    public static final String LMZY_TJDKDFEEDXQ_SELF_STAY = "lmzy_tjdkdfeedxq_self_stay";

    /**
     * Same string as the literal logFeedListShow logs for PAGE_WDDY_DETAIL.
     */
    public static final String WDDY_FEEDXQ_TJLB_SHOW = "wddy_feedxq_tjlb_show";

    /**
     * Same string as the literal logFeedListShow logs for PAGE_RB_DETAIL.
     */
    public static final String RB_FEEDXQ_TJLB_SHOW = "rb_feedxq_tjlb_show";

    /**
     * Same string as the literal logFeedListShow logs for PAGE_LMZY_DETAIL.
     */
    public static final String LMZY_FEEDXQ_TJLB_SHOW = "lmzy_feedxq_tjlb_show";

    /**
     * Same string as the literal logFeedListClick logs for PAGE_WDDY_DETAIL.
     */
    public static final String WDDY_FEEDXQ_TJLB_CLICK = "wddy_feedxq_tjlb_click";

    /**
     * Same string as the literal logFeedListClick logs for PAGE_RB_DETAIL.
     */
    public static final String RB_FEEDXQ_TJLB_CLICK = "rb_feedxq_tjlb_click";

    /**
     * Same string as the literal logFeedListClick logs for PAGE_LMZY_DETAIL.
     */
    public static final String LMZY_FEEDXQ_TJLB_CLICK = "lmzy_feedxq_tjlb_click";

    /**
     * Same string as the literal onPageEvent logs for both PAGE_WDDY and PAGE_WDDY_DETAIL.
     */
    public static final String WDDY_FEEDXQ_ZF_CLICK = "wddy_feedxq_zf_click";

    /**
     * Same string as the literal onLikeToggle logs for PAGE_WDDY and PAGE_WDDY_DETAIL when liked
     * is true.
     */
    public static final String WDDY_FEEDXQ_DZ_CLICK = "wddy_feedxq_dz_click";

    /**
     * Same string as the literal onLikeToggle logs for PAGE_WDDY and PAGE_WDDY_DETAIL when liked
     * is false.
     */
    public static final String WDDY_FEEDXQ_QXDZ_CLICK = "wddy_feedxq_qxdz_click";

    /**
     * Same string as the literal onFavoriteToggle logs for PAGE_WDDY and PAGE_WDDY_DETAIL when
     * favorite is true.
     */
    public static final String WDDY_FEEDXQ_SC_CLICK = "wddy_feedxq_sc_click";

    /**
     * Same string as the literal onFavoriteToggle logs for PAGE_WDDY and PAGE_WDDY_DETAIL when
     * favorite is false.
     */
    public static final String WDDY_FEEDXQ_QXSC_CLICK = "wddy_feedxq_qxsc_click";

    /**
     * Same string as the literal onPageEvent logs for both PAGE_RB and PAGE_RB_DETAIL.
     */
    public static final String RB_FEEDXQ_ZF_CLICK = "rb_feedxq_zf_click";

    /**
     * Same string as the literal onLikeToggle logs for PAGE_RB and PAGE_RB_DETAIL when liked is
     * true.
     */
    public static final String RB_FEEDXQ_DZ_CLICK = "rb_feedxq_dz_click";

    /**
     * Same string as the literal onLikeToggle logs for PAGE_RB and PAGE_RB_DETAIL when liked is
     * false.
     */
    public static final String RB_FEEDXQ_QXDZ_CLICK = "rb_feedxq_qxdz_click";

    /**
     * Same string as the literal onFavoriteToggle logs for PAGE_RB and PAGE_RB_DETAIL when
     * favorite is true.
     */
    public static final String RB_FEEDXQ_SC_CLICK = "rb_feedxq_sc_click";

    /**
     * Same string as the literal onFavoriteToggle logs for PAGE_RB and PAGE_RB_DETAIL when
     * favorite is false.
     */
    public static final String RB_FEEDXQ_QXSC_CLICK = "rb_feedxq_qxsc_click";

    /**
     * 栏目主页-浏览列表-点击分享打开分享弹窗
     */
    public static final String LMZY_FEEDXQ_ZF_CLICK = "lmzy_feedxq_zf_click";

    /**
     * 栏目主页-浏览列表-文章详情页面点赞
     */
    public static final String LMZY_FEEDXQ_DZ_CLICK = "lmzy_feedxq_dz_click";

    /**
     * 栏目主页-浏览列表-取消点赞
     */
    public static final String LMZY_FEEDXQ_QXDZ_CLICK = "lmzy_feedxq_qxdz_click";

    /**
     * 栏目主页-浏览列表-文章详情页点击收藏
     */
    public static final String LMZY_FEEDXQ_SC_CLICK = "lmzy_feedxq_sc_click";

    /**
     * 栏目主页-浏览列表-取消收藏
     */
    public static final String LMZY_FEEDXQ_QXSC_CLICK = "lmzy_feedxq_qxsc_click";

    /**
     * 小程序相关埋点
     */
    public static final String SY_XCX_DJXCX_CLICK="sy_xcx_djxcx_click";

    private static final String CLASS_TAG = "com.allalix.hfs.score.FeedStatistics";

    /**
     * Set by getInstance on its first call and never reset, so the exposure maps live as long as
     * the class.
     */
    private static FeedStatistics instance;

    /**
     * Private so that getInstance is the only way to reach the object that owns the exposure maps.
     */
    private FeedStatistics() {

    }

    /**
     * Creates the object on the first call and returns the same one from then on. Every page
     * therefore shares one set of exposure maps, and a page's marks survive until that page calls
     * onPageView again.
     */
    public static FeedStatistics getInstance() {
        if (instance == null) {
            instance = new FeedStatistics();
        }
        return instance;
    }

    /**
     * Feeds already logged as shown on PAGE_HOME since its last onPageView. Only the keys matter,
     * because checkAndMark stores nothing but true. Lookups use Feed's equals and hashCode, so two
     * Feed objects that compare equal count as one exposure.
     */
    private Map<Feed, Boolean> homeFeeds = new HashMap<>();

    /**
     * Exposure marks for PAGE_FAVORITE, filled by checkAndMark and emptied by onPageView.
     */
    private Map<Feed, Boolean> favoriteFeeds = new HashMap<>();

    /**
     * Exposure marks for PAGE_PRAISE, filled by checkAndMark and emptied by onPageView.
     */
    private Map<Feed, Boolean> praiseFeeds = new HashMap<>();

    /**
     * Exposure marks for PAGE_SHARE, filled by checkAndMark and emptied by onPageView.
     */
    private Map<Feed, Boolean> shareFeeds = new HashMap<>();

    /**
     * Exposure marks for PAGE_HISTORY, filled by checkAndMark and emptied by onPageView.
     */
    private Map<Feed, Boolean> historyFeeds = new HashMap<>();

    /**
     * Exposure marks for PAGE_WDDY, filled by checkAndMark and emptied by onPageView.
     */
    private Map<Feed, Boolean> wddyFeeds = new HashMap<>();

    /**
     * Exposure marks for PAGE_TJ. PAGE_TJ keeps its own marks even though it logs the same show id
     * as PAGE_HOME, so one feed can be logged once on each page.
     */
    private Map<Feed, Boolean> tjFeeds = new HashMap<>();

    /**
     * Exposure marks for PAGE_RB, filled by checkAndMark and emptied by onPageView.
     */
    private Map<Feed, Boolean> rbFeeds = new HashMap<>();

    /**
     * Exposure marks for PAGE_LMZY, filled by checkAndMark and emptied by onPageView.
     */
    private Map<Feed, Boolean> lmzyFeeds = new HashMap<>();

    /**
     * Receives the feed id of every click reported through onFeedClick.
     */
    private FeedTask feedTask = new FeedTask();

    /**
     * Starts a fresh exposure round for a list page by emptying its map, so every feed on it may
     * be logged as shown once more. Types without a case, such as the detail and H5 types, have no
     * map and leave all state unchanged. Example: after onPageView(PAGE_RB), a feed already logged
     * on that page is logged again on its next onFeedExpose.
     */
    @Override
    public void onPageView(FeedPageType type) {
        switch (type) {
            case PAGE_HOME:
                homeFeeds.clear();
                break;
            case PAGE_FAVORITE:
                favoriteFeeds.clear();
                break;
            case PAGE_PRAISE:
                praiseFeeds.clear();
                break;
            case PAGE_SHARE:
                shareFeeds.clear();
                break;
            case PAGE_HISTORY:
                historyFeeds.clear();
                break;
            case PAGE_WDDY:
                wddyFeeds.clear();
                break;
            case PAGE_TJ:
                tjFeeds.clear();
                break;
            case PAGE_RB:
                rbFeeds.clear();
                break;
            case PAGE_LMZY:
                lmzyFeeds.clear();
                break;
        }
    }

    /**
     * Dedupes first and logs second. checkAndMark records the feed before customType is looked at,
     * so a feed whose kind has no case below is still marked, and its later exposures on that page
     * stay silent until onPageView. The feed is cast to the class its kind implies (FeedContent,
     * FeedCrmContent.FunctionDiversion or ColumnDetail.ArticleListBean). A mismatch throws
     * ClassCastException after the mark is already set.
     */
    @Override
    public void onFeedExpose(FeedPageType type, Feed feed, FeedCustomType customType) {
        if (!checkAndMark(type, feed)) {
            return;
        }
        switch (customType) {
            case FEED_CONTENT:
            case FEED_VIDEO:
            case FEED_VOICE:
                // The show count in HfsCommonPref is kept before the event is chosen, so it grows
                // even when logFeedListShow has no case for the page type.
                String feedId = ((FeedContent) feed).getFeedId();
                HfsCommonPref.countFeedShow(feedId);
                logFeedListShow(type, feedId);
                break;
            case FEED_FUNCTION:
                // The raw sub type is turned into a FeedFunctionType, which chooses one of the
                // function-entry show ids; these events carry "@" instead of a feed id and add no
                // show count.
                FeedFunctionType functionType = FeedFunctionType.getEnum(((FeedCrmContent.FunctionDiversion) feed).getSubType());
                logFunctionShow(functionType);
                break;
            case FEED_FUDAO:
                // FEED_FUDAO and FEED_LIVE cards log a fixed "@" value; neither passes a feed id
                // nor touches the show counter.
                logEvent(SY_HOME_FDGG_SHOW, "@");
                break;
            case FEED_LIVE:
                logEvent(SY_HOME_ZBKGG_SHOW, "@");
                break;
            case FEED_COLUMN_HOME:
                // Reuses the feedId variable declared in the FEED_CONTENT case, because all cases
                // of one switch share a scope. Column articles are then counted and logged exactly
                // like content feeds.
                feedId = ((ColumnDetail.ArticleListBean) feed).getFeedId();
                HfsCommonPref.countFeedShow(feedId);
                logFeedListShow(type, feedId);
                break;
        }
    }

    /**
     * 每个页面的同一条feed只记录一次，已记录过返回false
     */
    private boolean checkAndMark(FeedPageType type, Feed feed) {
        // Returns false only when the feed is already in the map of one of the nine list pages.
        // Any other page type matches no case and returns true without storing anything, so detail
        // and H5 exposures are logged every time. Example: the first onFeedExpose(PAGE_HOME, f,
        // ...) puts f and returns true; a second call with f finds the key and returns false.
        switch (type) {
            case PAGE_HOME:
                if (homeFeeds.containsKey(feed)) {
                    return false;
                }
                homeFeeds.put(feed, true);
                break;

            case PAGE_FAVORITE:
                if (favoriteFeeds.containsKey(feed)) {
                    return false;
                }
                favoriteFeeds.put(feed, true);
                break;

            case PAGE_PRAISE:
                if (praiseFeeds.containsKey(feed)) {
                    return false;
                }
                praiseFeeds.put(feed, true);
                break;

            case PAGE_SHARE:
                if (shareFeeds.containsKey(feed)) {
                    return false;
                }
                shareFeeds.put(feed, true);
                break;

            case PAGE_HISTORY:
                if (historyFeeds.containsKey(feed)) {
                    return false;
                }
                historyFeeds.put(feed, true);
                break;
            case PAGE_WDDY:
                if (wddyFeeds.containsKey(feed)) {
                    return false;
                }
                wddyFeeds.put(feed, true);
                break;
            case PAGE_TJ:
                if (tjFeeds.containsKey(feed)) {
                    return false;
                }
                tjFeeds.put(feed, true);
                break;
            case PAGE_RB:
                if (rbFeeds.containsKey(feed)) {
                    return false;
                }
                rbFeeds.put(feed, true);
                break;
            case PAGE_LMZY:
                if (lmzyFeeds.containsKey(feed)) {
                    return false;
                }
                lmzyFeeds.put(feed, true);
                break;
        }
        return true;
    }

    /**
     * List page types select their list-show id, and _DETAIL types select the recommended-list
     * show id of that detail page. PAGE_H5 logs the page-show id WBLJ_FEEDXQ_SELF_SHOW instead of
     * a list id. Page types with no case log nothing.
     */
    private void logFeedListShow(FeedPageType type, String feedId) {
        switch (type) {
            case PAGE_HOME:
                logEvent(SY_HOME_FEEDLB_SHOW, feedId);
                break;
            case PAGE_FAVORITE:
                logEvent(WD_WDSC_FEEDLB_SHOW, feedId);
                break;
            case PAGE_PRAISE:
                logEvent(WD_WDDZ_FEEDLB_SHOW, feedId);
                break;
            case PAGE_SHARE:
                logEvent(WD_WDFX_FEEDLB_SHOW, feedId);
                break;
            case PAGE_HISTORY:
                logEvent(WD_YDLS_FEEDLB_SHOW, feedId);
                break;
            case PAGE_WDDY:
                logEvent(SY_WDDY_FEEDLB_SHOW, feedId);
                break;
            // PAGE_TJ reports under the home list id, so in the log its shows cannot be told from
            // PAGE_HOME shows.
            case PAGE_TJ:
                logEvent(SY_HOME_FEEDLB_SHOW, feedId);
                break;
            case PAGE_RB:
                logEvent(SY_RB_FEEDLB_SHOW, feedId);
                break;
            case PAGE_LMZY:
                logEvent(FEED_LMZY_FEEDLB_SHOW, feedId);
                break;
            case PAGE_HOME_DETAIL:
                logEvent(SY_FEEDXQ_TJLB_SHOW, feedId);
                break;
            // One exposure on a favorite detail page yields two events, the WD_ and the WDSC_
            // variant, with the same feed id.
            case PAGE_FAVORITE_DETAIL:
                logEvent(WD_FEEDXQ_TJLB_SHOW, feedId);
                logEvent(WDSC_FEEDXQ_TJLB_SHOW, feedId);
                break;
            case PAGE_PRAISE_DETAIL:
                logEvent(WDDZ_FEEDXQ_TJLB_SHOW, feedId);
                break;
            case PAGE_SHARE_DETAIL:
                logEvent(WDFX_FEEDXQ_TJLB_SHOW, feedId);
                break;
            case PAGE_HISTORY_DETAIL:
                logEvent(YDLS_FEEDXQ_TJLB_SHOW, feedId);
                break;
            case PAGE_H5:
                logEvent(WBLJ_FEEDXQ_SELF_SHOW, feedId);
                break;
            case PAGE_H5_DETAIL:
                logEvent(WBLJ_FEEDXQ_TJLB_SHOW, feedId);
                break;
            case PAGE_WDDY_DETAIL:
                logEvent("wddy_feedxq_tjlb_show", feedId);
                break;
            // The literal equals SY_FEEDXQ_TJLB_SHOW, the id PAGE_HOME_DETAIL uses, so these two
            // pages share one event.
            case PAGE_TJ_DETAIL:
                logEvent("sy_feedxq_tjlb_show", feedId);
                break;
            case PAGE_RB_DETAIL:
                logEvent("rb_feedxq_tjlb_show", feedId);
                break;
            case PAGE_LMZY_DETAIL:
                logEvent("lmzy_feedxq_tjlb_show", feedId);
                break;
        }
    }

    /**
     * Only the seven function types with a case produce an event, each with the fixed value "@";
     * any other type reaches default and logs nothing. Switching on a null type throws
     * NullPointerException, as in logFunctionClick.
     */
    private void logFunctionShow(FeedFunctionType type) {
        switch (type) {
            case EXAM:
                logEvent(SY_HOME_KSDL_SHOW, "@");
                break;
            case ERROR:
                logEvent(SY_HOME_CTBDL_SHOW, "@");
                break;
            case PK:
                logEvent(SY_HOME_CJPKDL_SHOW, "@");
                break;
            case CROSS:
                logEvent(SY_HOME_BJCYDL_SHOW, "@");
                break;
            case STUDYTIMELINE:
                logEvent(SY_HOME_TBXDL_SHOW, "@");
                break;
            case HOMEWORKMASTER:
                logEvent(SY_HOME_ZYDSDL_SHOW, "@");
                break;
            case MY_WALLET:
                logEvent(SY_HOME_WDQBDL_SHOW, "@");
            default:
                break;
        }
    }

    /**
     * Unlike onFeedExpose, there is no dedupe and no exposure map is touched, so every click is
     * logged. Content, video, voice and column-article clicks hand the feed id to feedTask before
     * the event is logged. Function, FEED_FUDAO and FEED_LIVE clicks log "@" and never reach
     * feedTask. Kinds without a case do nothing.
     */
    @Override
    public void onFeedClick(FeedPageType type, Feed feed, FeedCustomType customType) {

        switch (customType) {
            case FEED_CONTENT:
            case FEED_VIDEO:
            case FEED_VOICE:
                String feedId = ((FeedContent) feed).getFeedId();
                feedTask.reportClick(feedId);
                logFeedListClick(type, feedId);
                break;
            case FEED_FUNCTION:
                // Same lookup as in onFeedExpose: a null result fails in the switch of
                // logFunctionClick.
                FeedFunctionType functionType = FeedFunctionType.getEnum(((FeedCrmContent.FunctionDiversion) feed).getSubType());
                logFunctionClick(functionType);
                break;
            case FEED_FUDAO:
                logEvent(SY_HOME_FDGG_CLICK, "@");
                break;
            case FEED_LIVE:
                logEvent(SY_HOME_ZBKGG_CLICK, "@");
                break;
            case FEED_COLUMN_HOME:
                // Same shared-scope feedId as in FEED_CONTENT; column articles take the same
                // feedTask-then-log path as content clicks.
                feedId = ((ColumnDetail.ArticleListBean) feed).getFeedId();
                feedTask.reportClick(feedId);
                logFeedListClick(type, feedId);
                break;

        }
    }

    /**
     * Mirrors logFeedListShow with the click ids, with PAGE_TJ again sharing the home id. There is
     * no PAGE_H5 case, so a PAGE_H5 click logs no event here, although onFeedClick has already
     * passed its id to feedTask.
     */
    private void logFeedListClick(FeedPageType type, String feedId) {
        switch (type) {
            case PAGE_HOME:
                logEvent(SY_HOME_FEEDLB_CLICK, feedId);
                break;
            case PAGE_FAVORITE:
                logEvent(WD_WDSC_FEEDLB_CLICK, feedId);
                break;
            case PAGE_PRAISE:
                logEvent(WD_WDDZ_FEEDLB_CLICK, feedId);
                break;
            case PAGE_SHARE:
                logEvent(WD_WDFX_FEEDLB_CLICK, feedId);
                break;
            case PAGE_HISTORY:
                logEvent(WD_YDLS_FEEDLB_CLICK, feedId);
                break;
            case PAGE_WDDY:
                logEvent(SY_WDDY_FEEDLB_CLICK, feedId);
                break;
            case PAGE_TJ:
                logEvent(SY_HOME_FEEDLB_CLICK, feedId);
                break;
            case PAGE_RB:
                logEvent(SY_RB_FEEDLB_CLICK, feedId);
                break;
            case PAGE_LMZY:
                logEvent(FEED_LMZY_FEEDLB_CLICK, feedId);
                break;
            case PAGE_HOME_DETAIL:
                logEvent(SY_FEEDXQ_TJLB_CLICK, feedId);
                break;
            // A favorite-detail click is written twice, under WD_FEEDXQ_TJLB_CLICK and
            // WDSC_FEEDXQ_TJLB_CLICK.
            case PAGE_FAVORITE_DETAIL:
                logEvent(WD_FEEDXQ_TJLB_CLICK, feedId);
                logEvent(WDSC_FEEDXQ_TJLB_CLICK, feedId);
                break;
            case PAGE_PRAISE_DETAIL:
                logEvent(WDDZ_FEEDXQ_TJLB_CLICK, feedId);
                break;
            case PAGE_SHARE_DETAIL:
                logEvent(WDFX_FEEDXQ_TJLB_CLICK, feedId);
                break;
            case PAGE_HISTORY_DETAIL:
                logEvent(YDLS_FEEDXQ_TJLB_CLICK, feedId);
                break;
            case PAGE_H5_DETAIL:
                logEvent(WBLJ_FEEDXQ_TJLB_CLICK, feedId);
                break;
            case PAGE_WDDY_DETAIL:
                logEvent("wddy_feedxq_tjlb_click", feedId);
                break;
            // The literal equals SY_FEEDXQ_TJLB_CLICK, so PAGE_TJ_DETAIL and PAGE_HOME_DETAIL
            // clicks are merged in the log.
            case PAGE_TJ_DETAIL:
                logEvent("sy_feedxq_tjlb_click", feedId);
                break;
            case PAGE_RB_DETAIL:
                logEvent("rb_feedxq_tjlb_click", feedId);
                break;
            case PAGE_LMZY_DETAIL:
                logEvent("lmzy_feedxq_tjlb_click", feedId);
                break;
        }
    }

    /**
     * Click twin of logFunctionShow: the same seven function types, each mapped to its _CLICK id
     * with the value "@". Any other type reaches default and logs nothing.
     */
    private void logFunctionClick(FeedFunctionType type) {
        switch (type) {
            case EXAM:
                logEvent(SY_HOME_KSDL_CLICK, "@");
                break;
            case ERROR:
                logEvent(SY_HOME_CTBDL_CLICK, "@");
                break;
            case PK:
                logEvent(SY_HOME_CJPKDL_CLICK, "@");
                break;
            case CROSS:
                logEvent(SY_HOME_BJCYDL_CLICK, "@");
                break;
            case STUDYTIMELINE:
                logEvent(SY_HOME_TBXDL_CLICK, "@");
                break;
            case HOMEWORKMASTER:
                logEvent(SY_HOME_ZYDSDL_CLICK, "@");
                break;
            case MY_WALLET:
                logEvent(SY_HOME_WDQBDL_CLICK, "@");
            default:
                break;
        }
    }

    /**
     * Reports time spent on a detail page. List page types pick the FEEDXQ_SELF_STAY id of their
     * family, and _DETAIL types pick the TJDKDFEEDXQ_SELF_STAY id. PAGE_H5 and PAGE_H5_DETAIL use
     * the WBLJ_ pair. The duration is passed through unchanged, in whatever unit the caller
     * measured, and types with no case log nothing.
     */
    @Override
    public void onPageDuration(FeedPageType type, String feedId, long duration) {
        switch (type) {
            case PAGE_HOME:
                logDuration(SY_FEEDXQ_SELF_STAY, feedId, duration);
                break;
            // Favorite pages write the same duration under both the WD_ and the WDSC_ id, so
            // summing both would count it twice.
            case PAGE_FAVORITE:
                logDuration(WD_FEEDXQ_SELF_STAY, feedId, duration);
                logDuration(WDSC_FEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_PRAISE:
                logDuration(WDDZ_FEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_SHARE:
                logDuration(WDFX_FEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_HISTORY:
                logDuration(YDLS_FEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_WDDY:
                logDuration("wddy_feedxq_self_stay", feedId, duration);
                break;
            case PAGE_TJ:
                // The literal equals SY_FEEDXQ_SELF_STAY, so PAGE_TJ stays are merged with
                // PAGE_HOME stays.
                logDuration("sy_feedxq_self_stay", feedId, duration);
                break;
            case PAGE_RB:
                logDuration("rb_feedxq_self_stay", feedId, duration);
                break;
            case PAGE_LMZY:
                logDuration("lmzy_feedxq_self_stay", feedId, duration);
                break;
            case PAGE_HOME_DETAIL:
                logDuration(SY_TJDKDFEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_FAVORITE_DETAIL:
                logDuration(WD_TJDKDFEEDXQ_SELF_STAY, feedId, duration);
                logDuration(WDSC_TJDKDFEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_PRAISE_DETAIL:
                logDuration(WDDZ_TJDKDFEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_SHARE_DETAIL:
                logDuration(WDFX_TJDKDFEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_HISTORY_DETAIL:
                logDuration(YDLS_TJDKDFEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_H5:
                logDuration(WBLJ_FEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_H5_DETAIL:
                logDuration(WBLJ_TJDKDFEEDXQ_SELF_STAY, feedId, duration);
                break;
            case PAGE_WDDY_DETAIL:
                logDuration("wddy_tjdkdfeedxq_self_stay", feedId, duration);
                break;
            case PAGE_TJ_DETAIL:
                // The literal equals SY_TJDKDFEEDXQ_SELF_STAY, merging PAGE_TJ_DETAIL stays with
                // PAGE_HOME_DETAIL stays.
                logDuration("sy_tjdkdfeedxq_self_stay", feedId, duration);
                break;
            case PAGE_RB_DETAIL:
                logDuration("rb_tjdkdfeedxq_self_stay", feedId, duration);
                break;
            case PAGE_LMZY_DETAIL:
                logDuration("lmzy_tjdkdfeedxq_self_stay", feedId, duration);
                break;
        }
    }

    /**
     * liked chooses between the like id (DZ) and the cancel-like id (QXDZ) of the page family. A
     * list type and its _DETAIL type log the same pair. For example, PAGE_HOME and
     * PAGE_HOME_DETAIL both log SY_FEEDXQ_DZ_CLICK when liked is true and SY_FEEDXQ_QXDZ_CLICK
     * when it is false. Nothing is remembered, so each toggle logs again.
     */
    @Override
    public void onLikeToggle(FeedPageType type, String feedId, boolean liked) {
        switch (type) {
            case PAGE_HOME:
                logEvent(liked ? SY_FEEDXQ_DZ_CLICK : SY_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            // Favorite pages log each toggle under both the WD_ and the WDSC_ ids.
            case PAGE_FAVORITE:
                logEvent(liked ? WD_FEEDXQ_DZ_CLICK : WD_FEEDXQ_QXDZ_CLICK, feedId);
                logEvent(liked ? WDSC_FEEDXQ_DZ_CLICK : WDSC_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_PRAISE:
                logEvent(liked ? WDDZ_FEEDXQ_DZ_CLICK : WDDZ_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_SHARE:
                logEvent(liked ? WDFX_FEEDXQ_DZ_CLICK : WDFX_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_HISTORY:
                logEvent(liked ? YDLS_FEEDXQ_DZ_CLICK : YDLS_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_WDDY:
                logEvent(liked ? "wddy_feedxq_dz_click" : "wddy_feedxq_qxdz_click", feedId);
                break;
            // These literals equal the SY_ home ids, so PAGE_TJ likes are merged with PAGE_HOME
            // likes.
            case PAGE_TJ:
                logEvent(liked ? "sy_feedxq_dz_click" : "sy_feedxq_qxdz_click", feedId);
                break;
            case PAGE_RB:
                logEvent(liked ? "rb_feedxq_dz_click" : "rb_feedxq_qxdz_click", feedId);
                break;
            case PAGE_LMZY:
                logEvent(liked ? "lmzy_feedxq_dz_click" : "lmzy_feedxq_qxdz_click", feedId);
                break;
            case PAGE_HOME_DETAIL:
                logEvent(liked ? SY_FEEDXQ_DZ_CLICK : SY_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_FAVORITE_DETAIL:
                logEvent(liked ? WD_FEEDXQ_DZ_CLICK : WD_FEEDXQ_QXDZ_CLICK, feedId);
                logEvent(liked ? WDSC_FEEDXQ_DZ_CLICK : WDSC_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_PRAISE_DETAIL:
                logEvent(liked ? WDDZ_FEEDXQ_DZ_CLICK : WDDZ_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_SHARE_DETAIL:
                logEvent(liked ? WDFX_FEEDXQ_DZ_CLICK : WDFX_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_HISTORY_DETAIL:
                logEvent(liked ? YDLS_FEEDXQ_DZ_CLICK : YDLS_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            // PAGE_H5 and PAGE_H5_DETAIL share one WBLJ_ pair, so the two cannot be told apart
            // here.
            case PAGE_H5:
                logEvent(liked ? WBLJ_FEEDXQ_DZ_CLICK : WBLJ_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_H5_DETAIL:
                logEvent(liked ? WBLJ_FEEDXQ_DZ_CLICK : WBLJ_FEEDXQ_QXDZ_CLICK, feedId);
                break;
            case PAGE_WDDY_DETAIL:
                logEvent(liked ? "wddy_feedxq_dz_click" : "wddy_feedxq_qxdz_click", feedId);
                break;
            case PAGE_TJ_DETAIL:
                logEvent(liked ? "sy_feedxq_dz_click" : "sy_feedxq_qxdz_click", feedId);
                break;
            case PAGE_RB_DETAIL:
                logEvent(liked ? "rb_feedxq_dz_click" : "rb_feedxq_qxdz_click", feedId);
                break;
            case PAGE_LMZY_DETAIL:
                logEvent(liked ? "lmzy_feedxq_dz_click" : "lmzy_feedxq_qxdz_click", feedId);
                break;
        }
    }

    /**
     * Same shape as onLikeToggle. favorite true logs the SC id and false logs the QXSC id of the
     * page family, each list type shares its pair with its _DETAIL type, and the favorite pages
     * log both the WD_ and the WDSC_ variant.
     */
    @Override
    public void onFavoriteToggle(FeedPageType type, String feedId, boolean favorite) {
        switch (type) {
            case PAGE_HOME:
                logEvent(favorite ? SY_FEEDXQ_SC_CLICK : SY_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_FAVORITE:
                logEvent(favorite ? WD_FEEDXQ_SC_CLICK : WD_FEEDXQ_QXSC_CLICK, feedId);
                logEvent(favorite ? WDSC_FEEDXQ_SC_CLICK : WDSC_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_PRAISE:
                logEvent(favorite ? WDDZ_FEEDXQ_SC_CLICK : WDDZ_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_SHARE:
                logEvent(favorite ? WDFX_FEEDXQ_SC_CLICK : WDFX_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_HISTORY:
                logEvent(favorite ? YDLS_FEEDXQ_SC_CLICK : YDLS_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_WDDY:
                logEvent(favorite ? "wddy_feedxq_sc_click" : "wddy_feedxq_qxsc_click", feedId);
                break;
            // The literals equal SY_FEEDXQ_SC_CLICK and SY_FEEDXQ_QXSC_CLICK, merging PAGE_TJ with
            // PAGE_HOME.
            case PAGE_TJ:
                logEvent(favorite ? "sy_feedxq_sc_click" : "sy_feedxq_qxsc_click", feedId);
                break;
            case PAGE_RB:
                logEvent(favorite ? "rb_feedxq_sc_click" : "rb_feedxq_qxsc_click", feedId);
                break;
            case PAGE_LMZY:
                logEvent(favorite ? "lmzy_feedxq_sc_click" : "lmzy_feedxq_qxsc_click", feedId);
                break;
            case PAGE_HOME_DETAIL:
                logEvent(favorite ? SY_FEEDXQ_SC_CLICK : SY_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_FAVORITE_DETAIL:
                logEvent(favorite ? WD_FEEDXQ_SC_CLICK : WD_FEEDXQ_QXSC_CLICK, feedId);
                logEvent(favorite ? WDSC_FEEDXQ_SC_CLICK : WDSC_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_PRAISE_DETAIL:
                logEvent(favorite ? WDDZ_FEEDXQ_SC_CLICK : WDDZ_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_SHARE_DETAIL:
                logEvent(favorite ? WDFX_FEEDXQ_SC_CLICK : WDFX_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_HISTORY_DETAIL:
                logEvent(favorite ? YDLS_FEEDXQ_SC_CLICK : YDLS_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_H5:
                logEvent(favorite ? WBLJ_FEEDXQ_SC_CLICK : WBLJ_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_H5_DETAIL:
                logEvent(favorite ? WBLJ_FEEDXQ_SC_CLICK : WBLJ_FEEDXQ_QXSC_CLICK, feedId);
                break;
            case PAGE_WDDY_DETAIL:
                logEvent(favorite ? "wddy_feedxq_sc_click" : "wddy_feedxq_qxsc_click", feedId);
                break;
            case PAGE_TJ_DETAIL:
                logEvent(favorite ? "sy_feedxq_sc_click" : "sy_feedxq_qxsc_click", feedId);
                break;
            case PAGE_RB_DETAIL:
                logEvent(favorite ? "rb_feedxq_sc_click" : "rb_feedxq_qxsc_click", feedId);
                break;
            case PAGE_LMZY_DETAIL:
                logEvent(favorite ? "lmzy_feedxq_sc_click" : "lmzy_feedxq_qxsc_click", feedId);
                break;
        }
    }

    /**
     * Logs the ZF_CLICK id of the page family, shared by each list type and its _DETAIL type.
     * PAGE_HOME_DETAIL writes it as a literal equal to SY_FEEDXQ_ZF_CLICK. Favorite pages log two
     * ids, and types with no case log nothing.
     */
    @Override
    public void onPageEvent(FeedPageType type, String feedId) {
        // Runs before the switch, so the forward count grows for every page type, including those
        // that then log no event.
        HfsCommonPref.countFeedForward(feedId);
        switch (type) {
            case PAGE_HOME:
                logEvent(SY_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_FAVORITE:
                logEvent(WD_FEEDXQ_ZF_CLICK, feedId);
                logEvent(WDSC_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_PRAISE:
                logEvent(WDDZ_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_SHARE:
                logEvent(WDFX_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_HISTORY:
                logEvent(YDLS_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_WDDY:
                logEvent("wddy_feedxq_zf_click", feedId);
                break;
            case PAGE_TJ:
                logEvent("sy_feedxq_zf_click", feedId);
                break;
            case PAGE_RB:
                logEvent("rb_feedxq_zf_click", feedId);
                break;
            case PAGE_LMZY:
                logEvent("lmzy_feedxq_zf_click", feedId);
                break;
            case PAGE_HOME_DETAIL:
                logEvent("sy_feedxq_zf_click", feedId);
                break;
            case PAGE_FAVORITE_DETAIL:
                logEvent(WD_FEEDXQ_ZF_CLICK, feedId);
                logEvent(WDSC_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_PRAISE_DETAIL:
                logEvent(WDDZ_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_SHARE_DETAIL:
                logEvent(WDFX_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_HISTORY_DETAIL:
                logEvent(YDLS_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_H5:
                logEvent(WBLJ_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_H5_DETAIL:
                logEvent(WBLJ_FEEDXQ_ZF_CLICK, feedId);
                break;
            case PAGE_WDDY_DETAIL:
                logEvent("wddy_feedxq_zf_click", feedId);
                break;
            case PAGE_TJ_DETAIL:
                logEvent("sy_feedxq_zf_click", feedId);
                break;
            case PAGE_RB_DETAIL:
                logEvent("rb_feedxq_zf_click", feedId);
                break;
            case PAGE_LMZY_DETAIL:
                logEvent("lmzy_feedxq_zf_click", feedId);
                break;
        }
    }

    /**
     * Logs which share target was picked. isDetail is true only for PAGE_HOME and
     * PAGE_HOME_DETAIL, which get the SY_ ids; every other page type, PAGE_TJ and the detail types
     * included, gets the WD_ ids. Example: PAGE_RB with WEIXIN logs WD_FEEDXQ_ZFWX_CLICK. Media
     * outside the five cases log nothing, and unlike onPageEvent no counter is touched.
     */
    @Override
    public void onShare(FeedPageType type, String feedId, SHARE_MEDIA media) {
        boolean isDetail = type == FeedPageType.PAGE_HOME || type == FeedPageType.PAGE_HOME_DETAIL;
        switch (media) {

            case WEIXIN_CIRCLE:
                logEvent(isDetail ? SY_FEEDXQ_ZFPYQ_CLICK : WD_FEEDXQ_ZFPYQ_CLICK, feedId);
                break;
            case WEIXIN:
                logEvent(isDetail ? SY_FEEDXQ_ZFWX_CLICK : WD_FEEDXQ_ZFWX_CLICK, feedId);
                break;
            case SINA:
                logEvent(isDetail ? SY_FEEDXQ_ZFWB_CLICK : WD_FEEDXQ_ZFWB_CLICK, feedId);
                break;
            case QQ:
                logEvent(isDetail ? SY_FEEDXQ_ZFQQHY_CLICK : WD_FEEDXQ_ZFQQHY_CLICK, feedId);
                break;
            case QZONE:
                logEvent(isDetail ? SY_FEEDXQ_ZFQQKJ_CLICK : WD_FEEDXQ_ZFQQKJ_CLICK, feedId);
                break;
        }
    }

    /**
     * Sends every non-duration event to LogUtils with the fixed category "feed", the given value
     * (a feed id or "@"), and "@" in the last argument.
     */
    private void logEvent(String eventId, String value) {
        LogUtils.logEvent(eventId,
                "feed",
                value,
                "@");
    }

    /**
     * Same call shape as logEvent, but the last argument carries the duration as text; for
     * example, a duration of 1500 is sent as "1500". It is static and reads no instance state.
     */
    private static void logDuration(String eventId, String value, long duration) {
        LogUtils.logEvent(eventId,
                "feed", value, duration + "");
    }
}

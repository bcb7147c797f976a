/*
 * Holds the page names, hash routes, format strings and absolute URLs the app combines with the
 * web base URL to open web pages, plus a few keys, class names and client codes. Relative entries
 * are appended to the web base by buildWebUrl or by callers. Entries ending in "=" or "/" expect a
 * value appended, and the format entries take arguments.
 */
package com.allalix.hfs;

import android.text.TextUtils;

import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.URLTYPE;

public class Constants {

    /**
     * Hash routes are fragments such as "#/tasteUpgrade" that go after a page on the web base.
     */
    public final static String TASTE_UPGRADE_ROUTE = "#/tasteUpgrade";
    public final static String SHARE_UPGRADE_PAGE = "shareUpgrade.html";
    public final static String UPGRADE_HELP_ROUTE = "#/upgradeHelp";
    public final static String NATIVE_JUMP_ROUTE = "#/nativeJump";                                // 原生跳转
    public final static String QUESTION_CLASSIFY_ROUTE = "#/questionClassify";
    public final static String QUESTION_COMMON_ROUTE = "#/questionCommon";

    /**
     * Positional format: String.format(LIVE_SHARE_PAGE_FORMAT, "c1", "2") gives
     * "liveShare.html?cid=c1&type=2".
     */
    public final static String LIVE_SHARE_PAGE_FORMAT = "liveShare.html?cid=%1$s&type=%2$s";
    public final static String LIVE_GROUP_SHARE_PAGE_FORMAT = "liveGroupShare.html?cid=%1$s&type=%2$s";
    public final static String RECORD_COURSE_PAGE_FORMAT = "recordCourse.html?cid=%1$s&type=%2$s";

    /**
     * The id is appended directly after "id=".
     */
    public final static String SYNCHRONOUS_PK_PAGE_PREFIX = "synchronouspk.html?id=";


    /**
     * Already absolute: the first argument fills a path segment and the second the cid, so these
     * do not go through buildWebUrl.
     */
    public final static String WECHAT_COURSE_URL_FORMAT = "https://wechat.edu.example/%1$s/course?cid=%2$s";
    public final static String WECHAT_COURSE_GROUP_URL_FORMAT = "https://wechat.edu.example/%1$s/courseGroup?cid=%2$s";
    public final static String WECHAT_TAPED_DETAIL_URL_FORMAT = "https://wechat.edu.example/%1$s/tapedDetail?cid=%2$s";

    /**
     * Fully qualified class names held as strings.
     */
    public final static String PHONE_LAUNCH_CLASS = "com.allalix.fudao.phone.Launch";
    public final static String TABLET_LAUNCH_CLASS = "com.allalix.fudao.tablet.Launch";

    public static final String FIRST_CAMPAIGN_ID = "5962e92fb9375ceb9920ed43";

    public static final String SECOND_CAMPAIGN_ID = "5962e98db9375ceb9920ed44";

    /**
     * StudentSplashActivity reads and writes the push bundle under this key, so MainActivity must
     * read it with the same key.
     */
    public static final String JPUSH_BUNDLE_KEY = "jpush_bundle";

    /**
     * Complete URLs used as they stand, with no base URL prepended.
     */
    public static final String DRAVOTEC_HOMEPAGE_URL = "https://m.edu.example/v2/#/5cbc186d000050fa5c479957/dravotec/1/dravotec_0315_homepage";

    public static final String DRAVOTEC_APPSYTF_URL = "https://m.edu.example/v2/#/5cc52910000050cf00225099/dravotec/1/APPSYTFH5";

    public static final String DRAVOTEC_JZ_APPSYTF_URL = "https://m.edu.example/v2/#/5dbbd1d5000050cc7a34ba64/dravotec/1/JZ-APPSYTFH5";

    /**
     * The type value is appended after "type=".
     */
    public static final String DISCLAIMER_PAGE_PREFIX = "disclaimer.html?type=";

    /**
     * The client type is appended after "clientType="; the fee-course route below works the same
     * way.
     */
    public static final String FUDAO_TAB_FREE_ROUTE_PREFIX = "#/fuDaoTabFree?clientType="; //辅导试听的路由前缀

    public static final String FUDAO_TAB_FEE_COURSE_ROUTE_PREFIX = "#/fudaoTabFeeCourse?clientType="; //辅导付费课程的路由前缀
    public static final String COURSE_CUSTOM_ONE_TO_ONE_ROUTE = "#/courseCustomOneToOne"; //一对一详情的定制路由

    /**
     * Two client codes, one per client type.
     */
    public static final String CLIENT_XS_CODE = "HFS_XS";
    public static final String CLIENT_JZ_CODE = "HFS_JZ";

    /**
     * The query is already percent-encoded; encoding it again would turn each % into %25.
     */
    public static final String SWEEP_CODE_CONFIG_PATH = "pages/sweepCodeConfig/sweepCodeConfig?pageTitle=%e6%95%99%e8%82%b2%e8%b5%84%e6%ba%90%e9%9b%86%e4%b8%ad%e8%90%a5&title=%e7%ab%8b%e5%8d%b3%e5%8a%a0%e5%85%a5%e8%af%be%e7%a8%8b%e4%b8%93%e5%b1%9e%e7%a6%8f%e5%88%a9%e7%be%a4&imgPath=https%3a%2f%2fks3-cn-beijing.ksyun.com%2fslwimage%2fODTools%2fyunying%2f%25E5%2585%25AC%25E5%25BC%2580%25E8%25AF%25BE%25E6%258A%25A5%25E5%2590%258D%25E5%2590%258E.png&tipsLine1=%e5%9b%9e%e5%a4%8d%e2%80%9c1%e2%80%9d%e6%88%96%e7%82%b9%e5%87%bb%e6%b5%ae%e7%aa%97%e2%80%94%e8%8e%b7%e5%8f%96%e8%bf%9b%e7%be%a4%e9%93%be%e6%8e%a5&tipsLine2=%e9%80%89%e6%8b%a9%e5%af%b9%e5%ba%94%e7%be%a4%e7%bb%84%e5%85%a5%e7%be%a4&btnText=%e7%82%b9%e5%87%bb%e9%93%be%e6%8e%a5%e7%ab%8b%e5%8d%b3%e5%85%a5%e7%be%a4";
    /**
     * The trailing slash means a path segment is appended; UNIVERSITY_INTRODUCTION_ROUTE has none
     * and is used whole.
     */
    public final static String UNIVERSITY_ROUTE = "#/university/";
    public final static String UNIVERSITY_FORECAST_ROUTE = "#/university/forecast/";
    public final static String SHIFEN_ANALYSE_ROUTE = "#/shifenAnalyse";
    public final static String UNIVERSITY_INTRODUCTION_ROUTE = "#/university/introduction";

    public final static String DOWNLOAD_PAGE = "download.html";
    public final static String DOWNLOAD_PARENT_PAGE = "downloadParent.html";
    public final static String LISTEN_CARD_ROUTE = "#/listenCard?type=1";
    public final static String VIP_PRIVILEGE_ROUTE = "#/vipPrivilege";                            // 会员特权
    public final static String CALCULATION_ROUTE = "#/calculation";                                // 成绩测算
    public final static String IMPROVE_CHEATS_ROUTE = "#/improveCheats";                        // 提升攻略
    public static final String RECHARGE_ROUTE = "#/recharge"; //充值页
    public static final String PAPER_HELP_ROUTE = "#/paperHelp";  //如何得到试卷
    public static final String TEACHER_MESSAGE_ROUTE = "#/teacherMessage/dravotec"; //通知老师
    public static final String RED_HELP_ROUTE = "#/redHelp";
    /**
     * The seven privilege routes differ only in type and end in "isMember=", so callers append the
     * membership value.
     */
    public static final String PRIVILEGE_INTRODUCE_TYPE1_ROUTE = "#/privilegeIntroduce?type=1&isMember=";
    public static final String PRIVILEGE_INTRODUCE_TYPE2_ROUTE = "#/privilegeIntroduce?type=2&isMember=";
    public static final String PRIVILEGE_INTRODUCE_TYPE3_ROUTE = "#/privilegeIntroduce?type=3&isMember=";
    public static final String PRIVILEGE_INTRODUCE_TYPE4_ROUTE = "#/privilegeIntroduce?type=4&isMember=";
    public static final String PRIVILEGE_INTRODUCE_TYPE5_ROUTE = "#/privilegeIntroduce?type=5&isMember=";
    public static final String PRIVILEGE_INTRODUCE_TYPE6_ROUTE = "#/privilegeIntroduce?type=6&isMember=";
    public static final String PRIVILEGE_INTRODUCE_TYPE7_ROUTE = "#/privilegeIntroduce?type=7&isMember=";
    public static final String SHARE_TEACHER_WECHAT_ROUTE = "#/shareTeacherWechat"; //转发老师微信
    public static final String REGISTER_HELP_ROUTE = "#/registerhelp"; //注册帮助
    public static final String SHARE_RED_ROUTE = "#/shareRed";
    /**
     * Uses named {userId} and {couponId} placeholders, which String.format leaves unchanged, so
     * callers replace them by text.
     */
    public static final String GET_RED_PACKET_URL_FORMAT = "getRedPacket.html?u={userId}&g={couponId}"; // 领红包

    /**
     * Evaluated once when Constants is first loaded, whereas buildWebUrl looks the base up again
     * on every call.
     */
    public static final String WEB_URL_BASE = ServiceCreator.getBaseUrl(URLTYPE.WEB_URL);

    /**
     * Empty or null input gives "" rather than the bare base; otherwise the base and url are
     * joined with no separator, e.g. "download.html" becomes base + "download.html".
     */
    public static String buildWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return ServiceCreator.getBaseUrl(URLTYPE.WEB_URL) + url;
    }


}

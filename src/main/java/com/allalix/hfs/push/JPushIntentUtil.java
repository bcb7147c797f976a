/*
 * Turns the extras of a push notification into a screen to open. handlePushIntent records an
 * analytics event, parseExtras turns the JSON string into a JPushExtra.ExtrasBean, and
 * dispatchByLogin acts only for a logged-in user. Without a bound student it restarts the main
 * activity; otherwise the bean's isApi flag picks routeApiPage, which switches on data.page, or
 * openByType, which switches on type and falls back to url. Every launch adds
 * FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is started from a context that is
 * not an activity. Client mode and the shield state are read from HfsApp and ShieldUtil, and the
 * homework introduction flag is read and written in StudentInfoSPCache.
 */
package com.allalix.hfs.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.ad.AdTask;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.jpush.entity.JPushExtra;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class JPushIntentUtil {

    /**
     * Log tag used by every debug line in this class.
     */
    public static final String TAG = "JPushIntentUtil";

    /**
     * 推送
     *
     * @param extra：是json字符串
     */
    public static void handlePushIntent(Context context, String extra) {
        // The event is logged before parsing and dispatch, so it counts every handled push,
        // including ones that end up opening nothing.
        UmengEvent.onEvent(context, "kf_zdh_pushxx");
        JPushExtra.ExtrasBean mExtraBean = parseExtras(extra);

        dispatchByLogin(context, mExtraBean);
    }

    /**
     * 字符串转成实体类
     */
    public static JPushExtra.ExtrasBean parseExtras(String extra) {
        LogUtils.debug(TAG, "极光extras = " + extra);
        JPushExtra.ExtrasBean mExtraBean = new JPushExtra.ExtrasBean();
        // An empty string keeps the default bean built by the no-arg constructor; only a non-empty
        // string is parsed and replaces it.
        if (!extra.isEmpty()) {
            mExtraBean = (JPushExtra.ExtrasBean) JsonUtils.fromJson(extra, (Type) JPushExtra.ExtrasBean.class);
        }
        LogUtils.debug(TAG, "extras数据 = " + mExtraBean.toString());
        return mExtraBean;
    }

    /**
     * 根据是否登录，来路由跳转
     */
    private static void dispatchByLogin(Context context,
                                        JPushExtra.ExtrasBean mExtraBean) {

        // When no user is logged in the push is dropped and nothing opens.
        if (HfsApp.isUserLogin()) {
            if (HfsApp.isBindStudent()) {
                //路由跳转
                if (mExtraBean.isIsApi()) {
                    //isApi 为 true，按 page 参数跳转到不同界面
                    routeApiPage(context, mExtraBean);
                } else {
                    //isApi 为 false，按 type 或 url 跳转
                    openByType(context, mExtraBean);
                }
            } else {
                // A logged-in user without a bound student gets the main activity instead of the
                // push target; NEW_TASK with CLEAR_TASK finishes every activity in the existing
                // task, so the main activity becomes the only screen.
                ARouter.getInstance()
                        .build("/app/mainActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation(context);
            }
        }
    }


    /**
     * isApi = true，根据 data 中的页面编号(page)跳转到对应页面。
     * 缺少所需参数时不跳转。
     */
    public static void routeApiPage(Context context,
                                    JPushExtra.ExtrasBean extraBean) {
        // Without a data object there is no page to read, so the push is ignored instead of
        // failing on getPage().
        if (extraBean.getData() == null) { return; }
        LogUtils.debug(TAG, "api,page = " + extraBean.getData().getPage());

        // page is compared as a string, so "1" and "01" differ; any value outside "1" to "12"
        // reaches default and opens the main activity in a cleared task. Unlike openByType, these
        // navigation() calls pass no context.
        switch (extraBean.getData().getPage()) {
            //跳充值会员 页
            case "1":
                // When ShieldUtil reports shielded, pages 1 and 2 open nothing at all rather than
                // falling back to the main activity.
                if (!ShieldUtil.isShielded()) {
                    ARouter.getInstance().build("/user/activity/RechargeActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation();
                }
                break;

            //跳会员中心
            case "2":
                if (!ShieldUtil.isShielded()) {
                    ARouter.getInstance().build("/app/memberCenter")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation();
                }
                break;
            // The same page opens the parent or the student practice screen depending on HfsApp's
            // client mode.
            case "3":
                //智能练习

                if (HfsApp.getInstance().isParentClient()) {
                    ARouter.getInstance()
                            .build("/raise/practice_parent_activity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/raise/practice_student_activity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation();
                }
                break;
            //知识体系
            case "4":
                ARouter.getInstance()
                        .build("/raise/timeline/KnoweledgeTimelineActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
                break;
            //作业引导
            case "5":
                // Homework guidance applies only to the student client; on the parent client page
                // 5 opens nothing. The first push opens the introduction and stores the flag, so
                // later pushes go straight to the subject screen.
                if (!HfsApp.getInstance().isParentClient()) {
                    if (StudentInfoSPCache.isHomeWorkIntroductionShown()) {
                        ARouter.getInstance()
                                .build("/knowledge/HomeworkSubjectActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/knowledge/HomeworkIntroductionActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigation();
                        // Stored right after navigation() is called; without it every page 5 push
                        // would show the introduction again.
                        StudentInfoSPCache.setHomeWorkIntroductionShown();
                    }
                }
                break;
            //积分任务页
            case "6":
                ARouter.getInstance()
                        .build("/credit/CreditTaskActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
                break;
            //首页，切换到 tab 1
            case "7":
                // launch_tab_key tells the main activity which tab to select: page 7 asks for tab
                // 1, page 11 for tab 2. CLEAR_TOP, unlike the default branch's CLEAR_TASK, keeps
                // the activities below an existing main activity.
                ARouter.getInstance()
                        .build("/app/mainActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withInt("launch_tab_key", 1)
                        .navigation();
                break;
            //成绩报告页
            case "8":
                // The report needs an exam id; TextUtils.isEmpty is true for null and "", so a
                // missing id opens nothing.
                if (!TextUtils.isEmpty(extraBean.getData().getExamId())) {
                    ARouter.getInstance()
                            .build("/exam/report/ScoreReportActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .withString("extra_examid", extraBean.getData().getExamId())
                            .navigation();
                }
                break;
            //课程介绍
            case "9":
                // Same rule as page 8: the course id is forwarded under extra_courseid only when
                // it is non-empty, otherwise nothing opens.
                if (!TextUtils.isEmpty(extraBean.getData().getCourseId())) {
                    ARouter.getInstance()
                            .build("/live/activity/course_intro")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .withString("extra_courseid", extraBean.getData().getCourseId())
                            .navigation();
                }
                break;
            //广告
            case "10":
                // An adType of 0 or an empty adId makes page 10 a no-op; otherwise the ad list for
                // that type is fetched and searched for the pushed id.
                if (extraBean.getData().getAdType() == 0 || TextUtils.isEmpty(extraBean.getData().getAdId())) {
                    break;
                }
                LogUtils.debug(TAG, "adType =" + extraBean.getData().getAdType() + "，adId = " + extraBean
                        .getData().getAdId());
                // The fetch runs asynchronously on the schedulers from
                // YxSchedulers.applySchedulers(), so routeApiPage returns before any ad screen
                // opens and the captured context is used later from the callback.
                new AdTask().fetchAds(extraBean.getData().getAdType()).compose(YxSchedulers.applySchedulers()).subscribeWith(new
                        YxSubscriber<YxHttpResult<List<AdData>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<AdData>> result) {
                        // A failed result, or a list with no matching id, opens nothing; page 10
                        // has no fallback screen.
                        if (result.isSuccess()) {
                            List<AdData> adDatas = result.getData();
                            LogUtils.debug(TAG, "adDatas = " + adDatas.size());
                            for (AdData adData : adDatas) {
                                LogUtils.debug(TAG, "广告id = " + adData.getId());
                                // Matching requires the ad id to equal the pushed id; the first
                                // match wins.
                                if (adData.getId().equals(extraBean
                                        .getData().getAdId())) {
                                    LogUtils.debug(TAG, "匹配到了广告ID");
                                    // A null intent from createAdIntent starts nothing, but the
                                    // return below still ends the search at this first match.
                                    Intent intent = HfsApp.getInstance().getIntentHelp().createAdIntent(context,
                                            adData);
                                    if (intent != null) {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                });
                break;
            //首页，切换到 tab 2
            case "11":
                ARouter.getInstance()
                        .build("/app/mainActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withInt("launch_tab_key", 2)
                        .navigation();
                break;
            //有作业 id 时回到首页
            case "12":
                // Page 12 only reopens the main activity in a cleared task, and only when a
                // homework id is present; the id itself is not forwarded.
                if (!TextUtils.isEmpty(extraBean.getData().getHomeworkId())) {
                    ARouter.getInstance()
                            .build("/app/mainActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation();
                }
                break;
            default:
                ARouter.getInstance()
                        .build("/app/mainActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                break;
        }
    }

    /**
     * isApi = false，根据 type 跳转；没有 type 时打开 url
     */
    public static void openByType(Context context, JPushExtra.ExtrasBean extraBean) {
        LogUtils.debug(TAG, "web,type = " + extraBean.getType() + ",url = " + extraBean.getUrl());
        // type takes precedence: any non-empty type goes through the switch, even an unknown one,
        // and url is read only when type is null or empty. With neither, nothing opens.
        if (!TextUtils.isEmpty(extraBean.getType())) {
            // Types "1" to "7" open the same screens as pages "1" to "7" in routeApiPage, with the
            // same shield, client-mode and introduction rules, but navigate with the given
            // context; any other type opens the main activity in a cleared task.
            switch (extraBean.getType()) {
                case "1":
                    if (!ShieldUtil.isShielded()) {
                        ARouter.getInstance().build("/user/activity/RechargeActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigation(context);
                    }
                    break;

                case "2":
                    if (!ShieldUtil.isShielded()) {
                        ARouter.getInstance().build("/app/memberCenter")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigation(context);
                    }
                    break;
                case "3":
                    if (HfsApp.getInstance().isParentClient()) {
                        ARouter.getInstance()
                                .build("/raise/practice_parent_activity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigation(context);
                    } else {
                        ARouter.getInstance()
                                .build("/raise/practice_student_activity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigation(context);
                    }
                    break;
                case "4":
                    ARouter.getInstance()
                            .build("/raise/timeline/KnoweledgeTimelineActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(context);
                    break;
                case "5":
                    if (!HfsApp.getInstance().isParentClient()) {
                        if (StudentInfoSPCache.isHomeWorkIntroductionShown()) {
                            ARouter.getInstance()
                                    .build("/knowledge/HomeworkSubjectActivity")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .navigation(context);
                        } else {
                            ARouter.getInstance()
                                    .build("/knowledge/HomeworkIntroductionActivity")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .navigation(context);
                            StudentInfoSPCache.setHomeWorkIntroductionShown();
                        }
                    }
                    break;
                case "6":
                    ARouter.getInstance()
                            .build("/credit/CreditTaskActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(context);
                    break;
                //首页，切换到 tab 1
                case "7":
                    ARouter.getInstance()
                            .build("/app/mainActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .withInt("launch_tab_key", 1)
                            .navigation(context);
                    break;
                default:
                    ARouter.getInstance()
                            .build("/app/mainActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation(context);
                    break;
            }

        } else if (!TextUtils.isEmpty(extraBean.getUrl())) {
            // The url is passed as-is to WebViewActivity under the "url" extra.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", extraBean.getUrl());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

}

/*
 * Turns a push notification's JSON extras into an in-app action. handleNotification reads an
 * integer "page" from the nested "data" object and passes fields from it to one of the caller's
 * callbacks, or, for a version update, asks the VersionCheckApi service to install an APK. Every
 * callback defaults to a no-op, so callers pass only the pages they handle. The findInt, findLong
 * and findString extensions supply the values, returning null or an empty string when a key is
 * absent.
 */
package com.allalix.fudao.bussiness.push

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.fudao.FudaoApi
import com.allalix.fudao.api.setting.VersionCheckApi
import org.json.JSONObject
import timber.log.Timber

object PushHelper {
    /**
     * Page codes matched against data.page; a code not listed here matches no branch of the when,
     * and nothing happens.
     */
    private const val TYPE_FUDAO_LIAN_XIAN = 10000 //连线通知
    private const val TYPE_ONE_TO_ONE_PAGE = 10001 // 月子课
    private const val TYPE_DO_HOMEWORK_PAGE = 10002 // 月子课作业
    private const val TYPE_FUDAO_CHAT = 10003 //辅导消息
    private const val TYPE_VERSION_CHECK = 10004 //应用升级
    private const val TYPE_FUDAO_CURRICULUM = 10005 //查看课程
    private const val TYPE_TUITION_RECORD = 10006 //月子课记录
    private const val TYPE_PERIOD_RECORD = 10007 //排课记录
    private const val TYPE_STAGE_TEST = 10008 //学习报告

    fun navigateToLauncher() {
        ARouter.getInstance().build("/fd_launcher/launcherActivity").navigation()
    }

    fun handleNotification(context: Context, extra: JSONObject,
                           goOne2OnePage: () -> Unit = {},
                           goDoHomeworkPage: (homeworkId: String) -> Unit = {},
                           goFudaoChat: (String) -> Unit = {},
                           goFudaoLianXian: (String) -> Unit = {},
                           goFudaoCurriculum: (Long) -> Unit = {},
                           goFudaoTuitionRecord: () -> Unit = {},
                           goFudaoPeriodRecord: () -> Unit = {},
                           goStageTest:(String) -> Unit = {}) {
        Timber.i(extra.toString())
        // Dispatch needs a "target" key in extra and a "data" JSON object; if either is missing
        // the method returns without acting.
        extra.findInt("target")?.let {
            extra.optJSONObject("data")?.apply {
                if (ARouter.getInstance().navigation(FudaoApi::class.java)?.isLoggedIn() == true) {
                    return
                }
                // The lambda runs only when "page" exists; a non-numeric page becomes 0 through
                // optInt and matches no case.
                findInt("page") { page ->
                    when (page) {
                        TYPE_FUDAO_LIAN_XIAN -> {
                            // Missing string fields reach the callbacks as "" rather than null, so
                            // callbacks must handle an empty id.
                            goFudaoLianXian(findString("fudaoReqId"))
                        }

                        TYPE_ONE_TO_ONE_PAGE -> {
                            goOne2OnePage()
                        }
                        TYPE_DO_HOMEWORK_PAGE -> {
                            val homeWorkId = findString("homeworkId")
                            goDoHomeworkPage(homeWorkId)
                        }
                        TYPE_FUDAO_CHAT -> {
                            goFudaoChat(findString("username"))
                        }
                        TYPE_VERSION_CHECK -> {
                            // If no VersionCheckApi implementation is registered, the ?. call
                            // skips installation without any error.
                            ARouter.getInstance().navigation(VersionCheckApi::class.java)?.installApk(context, findString("apkUrl"), findString("description"))
                        }
                        TYPE_FUDAO_CURRICULUM -> {
                            // An absent lessonTime falls back to the current time, so a push
                            // without it opens the curriculum at now; a non-numeric value becomes
                            // 0 through optLong instead of the fallback.
                            goFudaoCurriculum(findLong("lessonTime") ?: System.currentTimeMillis())
                        }
                        TYPE_TUITION_RECORD -> {
                            goFudaoTuitionRecord()
                        }
                        TYPE_PERIOD_RECORD -> {
                            goFudaoPeriodRecord()
                        }
                        TYPE_STAGE_TEST -> {
                            goStageTest(findString("stageEvaluationId"))
                        }
                    }
                }
            }
        }
    }

    /***
     * 查找不同类型的key到int值
     */
    private fun JSONObject.findInt(key: String, action: (value: Int) -> Unit = {}): Int? {
        // Checking has() first separates a missing key (null, action not run) from a present one
        // that optInt may coerce, e.g. "5" gives 5 and "abc" gives 0.
        if (has(key)) {
            val value = optInt(key)
            action(value)
            return value
        }
        return null
    }

    /***
     * 查找不同类型的key到long值
     */
    private fun JSONObject.findLong(key: String, action: (value: Long) -> Unit = {}): Long? {
        // Same pattern as findInt; returning null lets callers supply a default with the elvis
        // operator.
        if (has(key)) {
            val value = optLong(key)
            action(value)
            return value
        }
        return null
    }

    /***
     * 查找不同类型的key到string值
     */
    private fun JSONObject.findString(key: String, action: (value: String) -> Unit = {}): String {
        // Unlike the other helpers this never returns null: a missing key yields "" and the action
        // is skipped.
        if (has(key)) {
            val value = optString(key)
            action(value)
            return value
        }
        return ""
    }
}

/*
 * Keeps cross-screen flags in YxSP storage behind property accessors, so each value persists
 * between launches. One screen sets a flag when another must reload or show a guide, and that
 * screen reads it to decide. Setting the payment or buy-period flag to true also posts this object
 * on RxBus so listeners can react at once; the other setters only store the value.
 */
package com.allalix.fudao.bussiness

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.yxsp.YxSP

object RefreshConfig {
    /**
     * Both are resolved from kodein when the object is first used, so that container must be set
     * up before any flag is touched.
     */
    private val sp: YxSP = kodein.instance()
    private val userInfoCache: UserInfoCache = kodein.instance()
    private const val paymentNeedRefreshKey = "isPaymentNeedRefresh"
    /**
     * Reads false when nothing has been stored yet.
     */
    var isPaymentNeedRefresh: Boolean
        get() = sp.getBoolean("isPaymentNeedRefresh", false)
        set(value) {
            sp.putBoolean2("isPaymentNeedRefresh", value)
            // Posting only on true means clearing the flag notifies no one.
            if (value) RxBus.post(this)
        }

    private const val buyPeriodFragmentNeedRefreshKey = "isBuyPeriodFragmentNeedRefresh"
    var isBuyPeriodFragmentNeedRefresh: Boolean
    get() = sp.getBoolean("isBuyPeriodFragmentNeedRefresh", false)
    set(value) {
        sp.putBoolean2("isBuyPeriodFragmentNeedRefresh", value)
        if (value) RxBus.post(this)
    }

    private const val doudouRecordNeedRefreshKey = "isDoudouRecordNeedRefresh"
    var isDoudouRecordNeedRefresh: Boolean
        get() = sp.getBoolean("isDoudouRecordNeedRefresh", false)
        set(value) {
            sp.putBoolean2("isDoudouRecordNeedRefresh", value)
        }
    var isAppointFragmentNeedRefresh: Boolean
        get() = sp.getBoolean("isAppointFragmentNeedRefresh", false)
        set(value) { sp.putBoolean2("isAppointFragmentNeedRefresh", value) }
    var isTuitionManagerNeedRefresh: Boolean
        get() = sp.getBoolean("isTuitionManagerNeedRefresh", false)
        set(value) { sp.putBoolean2("isTuitionManagerNeedRefresh", value) }
    private const val homeworkListNeedRefreshKey = "isHomeworkListNeedRefresh"
    var isHomeworkListNeedRefresh: Boolean
        get() = sp.getBoolean("isHomeworkListNeedRefresh", false)
        set(value) {
            sp.putBoolean2("isHomeworkListNeedRefresh", value)
        }

    private const val roughBookGuideNeedShowKey = "isRoughBookGuideNeedShow"
    /**
     * The key gets the current user's email appended, so each account sees the guide until its own
     * flag is set false; it defaults to true.
     */
    var isRoughBookGuideNeedShow: Boolean
        get() = sp.getBoolean(roughBookGuideNeedShowKey + userInfoCache.email, true)
        set(value) {
            sp.putBoolean2(roughBookGuideNeedShowKey + userInfoCache.email, value)
        }
    private const val kefuGuideNeedShowKey = "isKefuGuideNeedShow"
    /**
     * Not per user: one stored value covers every account, and it also defaults to true.
     */
    var isKefuGuideNeedShow: Boolean
        get() = sp.getBoolean(kefuGuideNeedShowKey , true)
        set(value) {
            sp.putBoolean2(kefuGuideNeedShowKey , value)
        }
}

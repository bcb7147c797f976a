/*
 * Records named analytics events through MobclickAgent, and also writes each name to Timber when
 * debug is on. init() must run first: it stores the application context and the debug flag, which
 * recordEvent and the map and value variants read from this singleton's shared state. recordEvent
 * hands off to recordEventIn. The recording methods drop empty names and swallow any exception
 * raised inside their try blocks, so a failed report does not reach the caller.
 */
package com.allalix.fudao.log

import android.annotation.SuppressLint
import android.content.Context
import com.umeng.analytics.MobclickAgent
import timber.log.Timber

/**
 * 事件统计工具
 */
@SuppressLint("StaticFieldLeak")
object EventCollector {

    /**
     * When true, each event that was sent is also written to Timber's debug log.
     */
    private var debug = false
    /**
     * Keeps the application context rather than the caller's, so an Activity passed to init() is
     * not held by this singleton; it stays null until init() runs.
     */
    private var appContext: Context? = null

    fun init(context: Context, debug: Boolean) {
        appContext = context.applicationContext
        this.debug = debug
    }

    /**
     * record an Event with no extra data
     * 记录一个事件，不带参数
     */
    fun recordEvent(event: String) {
        // This throw sits outside recordEventIn's try block, so a call before init() fails in the
        // caller instead of being swallowed.
        recordEventIn(appContext ?: throw NullPointerException("context can't be null, call init() first"), event)
    }

    /**
     * record an Event with no extra data
     * 记录一个事件，不带参数
     */
    fun recordEventIn(context: Context, event: String) {
        try {
            // An empty name is dropped without any report, e.g. recordEvent("") sends nothing and
            // logs nothing.
            if (event.isEmpty()) {
                return
            }
            MobclickAgent.onEvent(context, event)
            // The log line comes only after onEvent returns, so an event whose call threw is never
            // logged.
            if (debug) {
                Timber.d("EventCollector:$event")
            }
        } catch (e: Exception) {
            return
        }
    }

    /**
     * record an Event with extra data
     * 记录一个事件，带参数
     */
    fun recordEventWithMaps(event: String, maps: Map<String, String>) {
        try {
            if (event.isEmpty()) {
                return
            }
            MobclickAgent.onEvent(appContext, event, maps)
            if (debug) {
                Timber.d("EventCollector:$event")
            }
        } catch (e: Exception) {
            return
        }
    }

    /**
     * record an Event with extra data and a numeric value
     * 记录一个事件，带参数和数值
     */
    fun recordEventWithValue(event: String, maps: Map<String, String>,value:Int) {
        try {
            if (event.isEmpty()) {
                return
            }
            // The map and the numeric value travel together as one event, e.g. value 3 with a
            // one-entry map gives a single report carrying both.
            MobclickAgent.onEventValue(appContext, event, maps,value)
            if(debug){
                Timber.d("EventCollector:$event")
            }
        }catch(e: Exception){
            return
        }
    }
}

/*
 * Receives JPush broadcasts and mostly logs them. Only a notification-open is acted on, by
 * forwarding its parsed extras and a launcher flag to YxPush.handleNotificationOpened. Every other
 * action, connection changes included, is only logged, so nothing is seen while Logger is
 * disabled.
 */
package com.allalix.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.allalix.push.Logger.logVerbose
import com.allalix.push.Utils.parseJson
import org.json.JSONObject

internal class JPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without extras is dropped for every action, including connection changes,
        // whose flag is read from the intent itself.
        val bundle = intent.extras ?: return
        when (intent.action) {
            JPushInterface.ACTION_REGISTRATION_ID -> logVerbose("[JPushReceiver] 接收Registration Id : ${bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID)}")
            JPushInterface.ACTION_MESSAGE_RECEIVED -> logVerbose("[JPushReceiver] 接收到推送下来的自定义消息:${bundle.getString(JPushInterface.EXTRA_MESSAGE)} ")
            JPushInterface.ACTION_NOTIFICATION_RECEIVED -> {
                logVerbose("[JPushReceiver] 接收到推送下来的通知")
                logVerbose("[JPushReceiver] 接收到推送下来的通知的ID: ${bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID)}")
            }
            JPushInterface.ACTION_NOTIFICATION_OPENED -> {
                logVerbose("[JPushReceiver] 用户点击打开了通知")
                val extra = bundle.getString(JPushInterface.EXTRA_EXTRA)
                // Bundle.getBoolean yields false when the key is absent.
                val isLaunchLauncher = bundle.getBoolean(START_LAUNCHER_KEY)
                // Missing or malformed extra JSON becomes an empty JSONObject, so the handler
                // always receives a non-null object. The application context is passed so it
                // outlives this receiver.
                YxPush.handleNotificationOpened(context.applicationContext, parseJson(extra) ?: JSONObject(), isLaunchLauncher)
            }
            JPushInterface.ACTION_RICHPUSH_CALLBACK -> logVerbose("[JPushReceiver] 用户收到到RICH PUSH CALLBACK: ${bundle.getString(JPushInterface.EXTRA_EXTRA)}")
            JPushInterface.ACTION_CONNECTION_CHANGE -> {
                val connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false)
                logVerbose("[JPushReceiver] ${intent.action} connected state change to $connected")
            }
            else -> {
                logVerbose("[JPushReceiver] Unhandled intent - ${intent.action}")
            }
        }
    }

    companion object {
        const val START_LAUNCHER_KEY = "start_launcher"
    }
}

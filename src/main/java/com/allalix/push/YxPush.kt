package com.allalix.push

import android.content.Context
import cn.jpush.android.api.JPushInterface
import org.json.JSONObject

/**
 * The app's push entry: starts JPush, sets alias and tags through the OperatorHandler queue, and
 * hands opened notifications to the app's PushHandler.
 */
object YxPush {
    var isDebug = false

    private lateinit var context: Context
    private var handler: PushHandler? = null

    fun init(context: Context, handler: PushHandler) {
        this.context = context.applicationContext
        this.handler = handler
    }

    fun start() {
        Logger.enabled = isDebug
        JPushInterface.init(context)
    }

    fun getRegistrationId(): String? = JPushInterface.getRegistrationID(context)

    fun setAlias(alias: String) {
        OperatorHandler.setAlias(context, alias)
    }

    /** Replaces the tags with the given ones. */
    fun setTags(tags: Set<String>) {
        OperatorHandler.cleanTags(context)
        OperatorHandler.addTags(context, tags)
    }

    fun onEvent(event: String) {
        Logger.logVerbose("onEvent:$event")
    }

    fun unbindAccount() {
        OperatorHandler.deleteAlias(context)
        OperatorHandler.cleanTags(context)
    }

    /** Starts the app first when it was not running, then passes the notification's extras on. */
    fun handleNotificationOpened(context: Context, extras: JSONObject, startLauncher: Boolean) {
        if (startLauncher) {
            handler?.onInit(context)
        }
        handler?.onMessage(context, extras)
    }
}

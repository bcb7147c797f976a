/*
 * Turns NotifyMessageEvent posts on RxBus into system notifications, one per sender. The
 * constructor subscribes, and each event is shown only while the foreground flag is true;
 * onBackground sets it and onForeground clears it. Showing a notification reads the sender's
 * unread count, marks that sender read through MessageApi, builds a title from the message type
 * and the count, and hands it to NotificationHelper keyed by sender id.
 */
package com.allalix.fudao.bussiness.message

import android.app.PendingIntent
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.R
import com.allalix.fudao.api.message.MessageApi
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.db.LocalMessage
import com.allalix.hfs.fudao.datasource.channel.db.NotifyMessageEvent
import com.allalix.hfs.fudao.lifecycle.AppLifecycleCallback
import com.allalix.hfs.fudao.notification.NotificationEntity
import com.allalix.hfs.fudao.notification.NotificationHelper
import io.reactivex.functions.Consumer

class MessageNotificationHandler(val context: Context,
                                 private val intentProvider: IntentProvider) : AppLifecycleCallback {

    private val notificationHelper = NotificationHelper(context)
    private var foreground: Boolean = false

    init {
        RxBus.add(NotifyMessageEvent::class.java)
                .subscribe(Consumer {
                    if (foreground)
                        showNotification(it.message)
                })
    }

    private fun showNotification(message: LocalMessage) {
        // If senderName is empty, senderId is used instead, so the shown name is empty only when
        // both are.
        val realName = if (message.senderName.isNotEmpty()) message.senderName else message.senderId

        val intent = intentProvider.createIntent(context, message, realName)
        // The request code is derived from the sender, so each sender keeps its own PendingIntent
        // and FLAG_UPDATE_CURRENT only refreshes that sender's extras.
        val contentIntent = PendingIntent.getActivity(context, message.senderId.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // 通知内容
        val msgCount = ARouter.getInstance()
                .navigation(MessageApi::class.java)
                .getUnreadCount(message.senderId)
        // msgCount is already held in a local, so marking the sender read here does not change the
        // count used in the title.
        ARouter.getInstance()
                .navigation(MessageApi::class.java)
                .markRead(message.senderId)

        val title = when (message.type) {
            1 -> message.content
            2 -> "给你发送了图片"
            3 -> "给你发送了文件"
            else -> "[其他类型消息]"
        }.let {
            "$realName:$it"
        }.let {
            // For example, with an empty senderName, senderId "u1", type 1 content "hi" and
            // msgCount 3, the title is "[3条]u1:hi"; with a count of 1 or less, no prefix is added.
            if (msgCount > 1) "[${msgCount}条]" + it else it
        }

        val notificationEntity = NotificationEntity(
                R.drawable.notify_logo,
                title,
                realName,
                title,
                true,
                true,
                contentIntent
        )

        // senderId is the key here and also seeds the PendingIntent request code above, so both
        // are tied to the same sender.
        notificationHelper.show(message.senderId, notificationEntity)
    }

    override fun onBackground() {
        foreground = true
    }

    override fun onForeground() {
        foreground = false
    }
}

/*
 * Builds and posts system notifications from NotificationEntity values. On Android O and later,
 * the constructor registers two channels derived from the package name: a default one and a
 * high-importance one. buildNotification picks a channel by the entity's important flag. show maps
 * a caller's string key to a stable integer id, so posting under the same key again replaces the
 * earlier notification. Ids come from a counter held by each instance, so separate instances may
 * give one id to different keys.
 */
package com.allalix.hfs.fudao.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.widget.Toast

private const val DEFAULT_CHANNEL_SUFFIX = ".default"

private const val IMPORTANT_CHANNEL_SUFFIX = ".important"

class NotificationHelper(val context: Context) {

    private val notificationManager: NotificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * This is the next id to hand out; it starts at 1 and grows by one for each new key.
     */
    private var nextNotificationId = 1

    /**
     * This maps keys to ids and never removes entries, so a key keeps its id for the life of this
     * helper.
     */
    private val notificationIds = mutableMapOf<String, Int>()

    init {
        // Channels exist only from API 26; below that, NotificationCompat ignores the channel id
        // passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }
    }

    @RequiresApi(26)
    private fun createNotificationChannels() {


        val defaultId = context.packageName + DEFAULT_CHANNEL_SUFFIX
        // Creation is skipped when a channel with this id already exists, so building the helper
        // again leaves existing channels as they are.
        if (notificationManager.getNotificationChannel(defaultId) == null) {
            val defaultChannel = NotificationChannel(
                defaultId,
                "示例应用", NotificationManager.IMPORTANCE_DEFAULT)
            defaultChannel.apply {
                enableLights(true)
                enableVibration(true)
                lightColor = Color.GREEN
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }
            notificationManager.createNotificationChannel(defaultChannel)
        }

        val importantId = context.packageName + IMPORTANT_CHANNEL_SUFFIX
        if (notificationManager.getNotificationChannel(importantId) == null) {
            val importantChannel = NotificationChannel(
                importantId,
                "示例应用",
                NotificationManager.IMPORTANCE_HIGH)
            importantChannel.apply {
                enableLights(true)
                enableVibration(true)
                lightColor = Color.RED
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }
            notificationManager.createNotificationChannel(importantChannel)
        }
    }


    fun show(key: String, notificationEntity: NotificationEntity) {

        val notificationId = notificationId(key)
        val androidNotification = buildNotification(notificationEntity)
        notificationManager.notify(notificationId, androidNotification)
    }

    fun buildNotification(notification: NotificationEntity): Notification {
        // These ids must match the ones built in createNotificationChannels; for package
        // com.example, an important entity goes to com.example.important.
        val channelId = if (notification.important) {
            context.packageName + IMPORTANT_CHANNEL_SUFFIX
        } else {
            context.packageName + DEFAULT_CHANNEL_SUFFIX
        }
        val builder = NotificationCompat.Builder(context,
            channelId)
                .setSmallIcon(notification.smallIcon)
                .setTicker(notification.tinker)
                .setContentTitle(notification.title)
                .setContentText(notification.content)
                .setAutoCancel(notification.autoCancel)
                .setContentIntent(notification.intent)
                .setFullScreenIntent(notification.intent, true)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
        return builder.build()
    }

    @Synchronized
    private fun notificationId(id: String): Int {
        // For example, key "a" first gets 1, then "b" gets 2, and "a" again returns 1.
        // @Synchronized keeps the check and the increment together, so two threads cannot give one
        // key two ids.
        if (!notificationIds.containsKey(id)) {
            notificationIds[id] = nextNotificationId++
        }
        return notificationIds[id]!!
    }

    private fun promptEnableNotifications() {
        val appNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Only when the user has turned off this app's notifications does it show a toast and open
        // the app's details settings screen.
        if (!appNotificationsEnabled) {
            Toast.makeText(context, "未开启", Toast.LENGTH_SHORT).show()
            // Show some user interface that provides further information about notifications and
            // allows the user to enable them
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${context.packageName}")
            }
            context.startActivity(intent)
        }
    }

}

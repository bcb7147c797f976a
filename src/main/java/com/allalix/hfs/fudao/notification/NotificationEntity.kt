/*
 * Holds the values NotificationHelper copies onto a notification; important selects the
 * high-importance channel.
 */
package com.allalix.hfs.fudao.notification

import android.app.PendingIntent

data class NotificationEntity(
    val smallIcon:Int,
    val tinker:String,
    val title:String,
    val content:String,
    val autoCancel:Boolean,
    val important:Boolean,
    val intent:PendingIntent? = null
)

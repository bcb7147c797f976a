/*
 * Maps teacher status values from two status enums onto one of three state drawables: busy, online
 * or offline.
 */
package com.allalix.fudao.widget

import com.allalix.fudao.api.R
import com.allalix.hfs.fudao.datasource.channel.api.entities.TeacherStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherOnlineStatus

fun TeacherStatus.teacherStatusIcon() =
        when (this) {
            TeacherStatus.BUSY    -> R.drawable.dayi_state_busy
            // Free and ONLINE share the online icon.
            TeacherStatus.Free,
            TeacherStatus.ONLINE  -> R.drawable.dayi_state_online
            TeacherStatus.OFFLINE -> R.drawable.dayi_state_offline
        }

fun TeacherOnlineStatus.teacherOnlineStatusIcon() =
        when (this) {
            TeacherOnlineStatus.ONLINE_BUSY -> R.drawable.dayi_state_busy
            TeacherOnlineStatus.ONLINE_FREE -> R.drawable.dayi_state_online
            TeacherOnlineStatus.OFFLINE -> R.drawable.dayi_state_offline
        }

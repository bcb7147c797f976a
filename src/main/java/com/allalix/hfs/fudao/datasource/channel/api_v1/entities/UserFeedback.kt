package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * 用户反馈
 */
@Parcelize
data class UserFeedback(
        val avater: String = "",
        val name: String = "",
        val fdPeriod: Int = 0,
        val fdTime: Int = 0,
        val reason: String = "",
        val screenshots: List<String> = emptyList()
) : Parcelable, Serializable

/*
 * Holds a video's cover, duration, address and name; @Parcelize generates the Parcel code, and
 * Serializable also allows Java serialization.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class PrepareAndReviewVideo(
        val cover: String = "", // 视频封面
        val duration: Float = 0F, // 视频时长
        val url: String = "", // 视频地址
        val name: String = ""
) : Parcelable, Serializable

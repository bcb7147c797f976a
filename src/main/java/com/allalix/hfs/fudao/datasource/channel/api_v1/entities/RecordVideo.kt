package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * @property id String
 * @property url String
 * @property name String
 * @property knowledgeId Long
 * @property duration Long
 * @property icon String
 */
@Parcelize
data class RecordVideo(
        val id: String = "",
        val url: String = "",
        val name: String = "",
        val knowledgeId: Long = 0,
        val duration: Long = 0,
        val icon: String = ""
) : Parcelable,Serializable

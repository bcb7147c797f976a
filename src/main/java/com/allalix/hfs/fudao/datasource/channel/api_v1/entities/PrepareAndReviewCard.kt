/*
 * Holds image and name strings, empty by default; @Parcelize generates the Parcelable code from
 * them.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PrepareAndReviewCard(
    val image: String = "",
    val name: String = ""
) : Parcelable, Serializable

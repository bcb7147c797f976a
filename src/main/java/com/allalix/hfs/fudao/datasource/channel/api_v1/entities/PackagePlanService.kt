/*
 * A service record with id, name and intro that can be passed as a Parcelable or Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PackagePlanService(val id: String = "",
                              val name: String = "",
                              val intro: String = "") : Parcelable, Serializable

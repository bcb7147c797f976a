/*
 * Pairs a period number, default 0, with a class package level, default BASIC.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PackagePlanPeriods(
        val period:Int=0,
        val level: ClassPackageLevel=ClassPackageLevel.BASIC):Parcelable, Serializable

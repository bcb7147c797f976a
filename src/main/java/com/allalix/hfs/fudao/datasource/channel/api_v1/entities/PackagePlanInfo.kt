package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * @property isCustom Boolean 是否自定义的规划
 */
@Parcelize
data class PackagePlanInfo(
    val id:String="",
    val name:String="",
    val isCustom:Boolean=false,
    val grade: String="",
    val subject: String="",
    val mode: String="",
    val teachingMaterial: String="",
    val semester: String="",
    val frequency: Int=0,
    val duration: Int=0,
    val services:List<PackagePlanService> = listOf(),
    val periods: List<PackagePlanPeriods> =listOf(),
    var prices:Int=0,
    var isCheck:Boolean=true
):Parcelable, Serializable

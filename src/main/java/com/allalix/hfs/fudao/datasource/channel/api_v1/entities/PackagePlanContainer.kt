/*
 * Holds one course-package plan with its price, discount, validity window and the packages to
 * order, and can be passed between Android components as a Parcelable or a Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PackagePlanContainer(
    val planId: String = "",// 课包方案
    val name: String = "",  // 课包方案名称
    val type: ClassPackageTypeV3 = ClassPackageTypeV3.SCP, // 课包类型
    val fdStage: TeachingGrade = TeachingGrade.XIAOXUE, // 辅导服务
    val totalPrice: Int = 0,  // 课包总价
    val discountId: String = "", // 活动id
    val discountMoney: Int = 0,//活动金额
    val effectiveFrom: Long = 0,//有效期起
    val effectiveTo: Long = 0,//有效期止
    val packages: List<PackagePlanInfo> = listOf()//课包下单信息
) : Parcelable, Serializable {
    /**
     * Declared in the body, so the data class's equals, hashCode and copy ignore it and Parcelize
     * does not write it to the parcel.
     */
    var serviceTime = 0L
}

/*
 * Holds a student's period balances, packages and transaction records as a Serializable data
 * class. Its totals are not stored but summed from the current lists on each call.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PeriodRecordsData(
    val isNewStudent: Boolean = false, // 是否是SCP学生
    val remainValue: Int = 0, // 课时总价值
    val standardClassPackagePeriod: List<PackagePeriod> = listOf(), // 学生所有包
    val teacherClass: List<TeacherClass> = listOf(), // 个性化课程包
    val otherRemainPeriod: Int = 0, // 教学秘书课时数
    val freezeOtherRemainPeriod: Int = 0, // 冻结课时数
    val records: List<TransactionRecord> = listOf(), // 交易记录列表
    val total: Int = 0, // 记录total
    val afterSaleRemainPeriod: Int = 0 //退费结转 剩余课时值
) : Serializable {

    // 所有包总课时数
    val totalPeriod get() =
        standardClassPackagePeriod.sumBy { it.totalPeriod } + getOtherTotalPeriod()

    // 未消课时数
    fun getOtherTotalPeriod(): Int {
        // Adds frozen periods into the other total, along with each teacher class's totalPeriod;
        // for example 3 + 2 + (4 + 6) gives 15, and an empty teacherClass list adds 0.
        return otherRemainPeriod + freezeOtherRemainPeriod + teacherClass.sumBy { it.totalPeriod }
    }

    /**
     * Sums the frozen other periods and each teacher class's freezeValue; with no teacher classes,
     * this returns freezeOtherRemainPeriod alone.
     */
    fun getOtherFreezePeriod(): Int {
        return freezeOtherRemainPeriod + teacherClass.sumBy { it.freezeValue }
    }
}

/*
 * Maps each FdGrade value to the Chinese grade label shown to users.
 */
package com.allalix.fudao.lessonplan

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FdGrade

object GradeUtil {
    fun toLabel(grade: FdGrade): String {
        // The when has no else branch, so a new FdGrade constant stops compiling until it is given
        // a label here.
        return when (grade) {
            FdGrade.XIAO_SI -> "四年级"
            FdGrade.XIAO_WU -> "五年级"
            FdGrade.XIAO_LIU -> "六年级"
            FdGrade.SAN_XIA -> "三年级一下"
            FdGrade.CHU_YI -> "初一"
            FdGrade.CHU_ER -> "初二"
            FdGrade.CHU_SAN -> "初三"
            FdGrade.CHU_SI -> "初四"
            FdGrade.GAO_YI -> "高一"
            FdGrade.GAO_ER -> "高二"
            FdGrade.GAO_SAN -> "高三"
        }
    }

}

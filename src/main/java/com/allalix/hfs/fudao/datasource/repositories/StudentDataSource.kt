/*
 * Declares two student reads, each returning a Flowable of HfsResult. StudentInfo is looked up by
 * username, and StudentFreePeriods by sid.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentFreePeriods
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentInfo

import io.reactivex.Flowable

interface StudentDataSource {
    /**
     * 获取学生信息
     */
    fun getStudentInfo(username: String): Flowable<HfsResult<StudentInfo>>

    /**
     * 获取学生免费时间
     */
    fun getStudentFreePeriods(sid: String): Flowable<HfsResult<StudentFreePeriods>>

}

/*
 * Declares teacher lookup and grade configuration queries: teacher lists come back as Pagination
 * objects, while configuration lists are Flowable streams of HfsResult.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api.entities.Subject
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GradeConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherType
import io.reactivex.Flowable

interface AskDataSource {
    fun fetchTeachers(grade: Int, subject: Subject, teacherType: TeacherType, isHuiXueStudent: Boolean): Pagination<TeacherInfo>  // 提问老师列表

    /**
     * Returns a Pagination filtered only by keyword, unlike fetchTeachers.
     */
    fun newSearchTeacherPagination(keyword: String): Pagination<TeacherInfo>

    fun getGradeConfigs(): Flowable<HfsResult<List<GradeConfig>>>

    /**
     * Returns the same GradeConfig list type as getGradeConfigs.
     */
    fun getHuixueSubjectConfig(): Flowable<HfsResult<List<GradeConfig>>>
}

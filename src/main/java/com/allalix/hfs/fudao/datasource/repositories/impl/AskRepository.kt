/*
 * Serves teacher lists and grade/subject configuration through AskDataSource by wrapping
 * TeacherService and ConfigService. Teacher lookups come back as Pagination objects whose nextPage
 * turns an offset and limit into a service call. That call is passed through filterLoadMore, and a
 * null data becomes an empty list. The config getters return the HfsResult stream, with a null
 * data list swapped for an empty one in onSuccess.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.filterLoadMore
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.channel.api.entities.Subject
import com.allalix.hfs.fudao.datasource.channel.api_v1.ConfigService
import com.allalix.hfs.fudao.datasource.channel.api_v1.TeacherService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GradeConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherType
import com.allalix.hfs.fudao.datasource.repositories.AskDataSource
import io.reactivex.Flowable

class AskRepository(private val teacherService: TeacherService, private val configService: ConfigService)
    : AskDataSource {
    /**
     * The search name is captured by the anonymous Pagination, so a new search needs a new object
     * from this method. Only offset and limit vary between pages.
     */
    override fun newSearchTeacherPagination(name: String): Pagination<TeacherInfo> {
        return object : Pagination<TeacherInfo>() {
            override fun nextPage(offset: Int, limit: Int): Flowable<List<TeacherInfo>> {
                return teacherService.searchTeachers(name, offset, limit)
                        .filterLoadMore()
                        .map {
                            it.data ?: listOf()
                        }
            }
        }
    }

    /**
     * The inner TeachersPagination reads teacherService from this repository. Grade, subject, type
     * and flag stay fixed for that pagination's lifetime.
     */
    override fun fetchTeachers(gradeId: Int, subject: Subject, teacherType: TeacherType, isHuiXueStudent: Boolean): Pagination<TeacherInfo> {
        return TeachersPagination(gradeId, subject, teacherType, isHuiXueStudent)
    }

    override fun getGradeConfigs(): Flowable<HfsResult<List<GradeConfig>>> =
            configService.getSubjectClassification().onSuccess(false) {
                it.data = it.data ?: listOf()
            }

    override fun getHuixueSubjectConfig(): Flowable<HfsResult<List<GradeConfig>>> =
            configService.getHXKJSubjectClassification().onSuccess(false) {
                it.data = it.data ?: listOf()
            }

    inner class TeachersPagination(val gradeId: Int, val subject: Subject, private val teacherType: TeacherType,
                                   private val isHuiXueStudent: Boolean) : Pagination<TeacherInfo>() {
        /**
         * The service is picked from teacherType on each page request. NORMAL sends gradeId,
         * subject.sid, offset, the flag and limit in that order. HUIXUE sends subject.sid but no
         * grade. With no else branch, a new TeacherType member needs its own branch here.
         */
        override fun nextPage(offset: Int, limit: Int) = when (teacherType) {
            TeacherType.NORMAL ->
                teacherService.getFilteredTeachers(gradeId, subject.sid, offset, isHuiXueStudent, limit)
                        .filterLoadMore()
                        .map { it.data ?: listOf() }
            // TIYAN ignores grade and subject; only paging and the isHXKJStudent flag reach the
            // service.
            TeacherType.TIYAN -> teacherService.getTiyanTeachers(offset, limit, isHuiXueStudent)
                    .filterLoadMore()
                    .map { it.data ?: listOf() }
            TeacherType.HUIXUE -> teacherService.getHuixueTeachers(subject.sid, offset, limit, isHuiXueStudent)
                    .filterLoadMore()
                    .map { it.data ?: listOf() }
        }

    }
}

/*
 * Looks up a student's info by username and a student's free periods by student id through the
 * remote student service. Each Flowable result passes through onSuccess with its default arguments
 * and no extra block.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.channel.api_v1.StudentService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentFreePeriods
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentInfo
import com.allalix.hfs.fudao.datasource.repositories.StudentDataSource

import io.reactivex.Flowable

class StudentRepository(private val studentService: StudentService) : StudentDataSource {
    override fun getStudentInfo(username: String): Flowable<HfsResult<StudentInfo>> {
        // The username is wrapped in a one-entry map under the key "username", the form
        // convertUsername takes.
        return studentService.convertUsername(mapOf(Pair("username", username))).onSuccess()
    }

    override fun getStudentFreePeriods(studentId: String): Flowable<HfsResult<StudentFreePeriods>> {
        return studentService.getStudentFreePeriods(studentId).onSuccess()
    }
}

/*
 * Student calls on the teacher API host: converting a username through a form POST, listing
 * students and reading one student's free periods.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentFreePeriods
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentItem
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@BaseUrl("https://teacher-api.example/v1/students/")
interface StudentService {

    @FormUrlEncoded
    @POST("username-conversion")
    fun convertUsername(@FieldMap params: Map<String, String>): Flowable<HfsResult<StudentInfo>>

    @GET("list")
    fun getStudents(): Flowable<HfsResult<List<StudentItem>>>

    @GET("{studentId}/free-periods")
    fun getStudentFreePeriods(@Path("studentId") studentId: String): Flowable<HfsResult<StudentFreePeriods>>

}

/*
 * Declares the Retrofit calls for student study plans. They list plans by optional filters, load
 * the details for a set of plan ids, read literacy goal and improvement details, fetch the filter
 * options and list order records for package plans. Every call returns a Flowable of HfsResult.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyImproveDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlans
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanIds
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanOrderRecord
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@BaseUrl("https://api.example/v1/student-study-plans/")
interface StudyPlanService {
    @GET("list")
    fun getStudyPlans(@Query("subject") subject: String?,
                      @Query("grade") grade: String?,
                      @Query("semester") semester: String?):
            Flowable<HfsResult<List<StudyPlan>>>

    @POST("./")
    fun getPlanDetails(@Body studyPlanIds: StudyPlanIds):
            Flowable<HfsResult<List<PlanDetail>>>

    @GET("subject-goals-detail")
    fun getLiteracyDetail(@Query("studentStudyPlanId") studentStudyPlanIds: String):
            Flowable<HfsResult<LiteracyDetail>>

    @GET("dimension-record/{studentStudyPlanId}")
    fun getLiteracyImproveDetail(@Path("studentStudyPlanId") studentStudyPlanIds: String):
            Flowable<HfsResult<LiteracyImproveDetail>>

    @GET("filter")
    fun getStudyPlanFilter(): Flowable<HfsResult<Map<String, Map<String, List<String>>>>>

    @POST("order-record")
    fun getStudyPlanOrderRecords(@Body param: PackagePlans):
            Flowable<HfsResult<List<StudyPlanOrderRecord>>>
}

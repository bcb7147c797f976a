/*
 * Declares the Retrofit calls for standard class packages: the package subjects, the packages
 * bought for a subject, one package's detail, a mini class, the available package plans and a
 * pending order. Each method returns an RxJava Flowable of HfsResult, and the request is only sent
 * once that Flowable is subscribed to.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.MiniClass
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.MiniClassParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackageDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PendingOrder
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingPackageBought
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.example/v1/standard-class-package/")
interface PeriodPackageService {

    @GET("teaching-package-subjects")
    fun getPackageSubjects(): Flowable<HfsResult<List<SubjectEnum>>>

    @GET("teaching-package/list")
    fun getTeachingPackages(@Query("subject") subjectId: Int,
                            @Query("progress") progress: Int?): Flowable<HfsResult<TeachingPackageBought>>

    @GET("teaching-package/info")
    fun getPackageDetail(@Query("packagePlanId") packagePlanId: String,
                         @Query("teachingPackageId") teachingPackageId: String)
            : Flowable<HfsResult<PackageDetail>>

    @POST("teaching-package/mini-class")
    fun fetchMiniClass(@Body miniClassParam: MiniClassParam): Flowable<HfsResult<MiniClass>>

    @GET("avail-class-package-plan")
    fun getAvailPackagePlans(@Query("type") type: Int?): Flowable<HfsResult<PeriodPackageData>>

    @GET("pending-order")
    fun getPendingOrder(@Query("pendingOrderId") pendingOrderId: String):
            Flowable<HfsResult<PendingOrder>>
}

/*
 * Declares the Retrofit calls for package plans: a plan list, and a plan detail looked up by plan
 * id plus a packageId query.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanResult
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@BaseUrl("https://api.tutoring.example/v1/package-plans/")
interface PackagePlanService {

    /**
     * Unlike the other services, replies come wrapped in Retrofit's Response. An HTTP error status
     * is therefore emitted as a Response carrying its code, not signalled as an error. Check
     * isSuccessful before reading the body.
     */
    @GET("list")
    fun getPackagePlanList(): Flowable<Response<HfsResult<PackagePlanResult>>>

    @GET("{id}")
    fun getPackagePlanDetail(@Path("id") id: String, @Query("packageId") packageId: String): Flowable<Response<HfsResult<PackagePlanDetail>>>

}

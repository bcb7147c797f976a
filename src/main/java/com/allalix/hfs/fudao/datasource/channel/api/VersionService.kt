/*
 * Declares Retrofit endpoints for version checks: one fetches version info by ID as a Flowable
 * stream, and the other checks the fudao version and returns an HfsResult directly.
 */
package com.allalix.hfs.fudao.datasource.channel.api

import com.allalix.hfs.fudao.datasource.channel.api.entities.FudaoVersion
import com.allalix.hfs.fudao.datasource.channel.api.entities.VersionInfoResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

@BaseUrl("https://appvm.example/")
interface VersionService {

    /**
     * The ID fills the path segment, and each queryMap entry is added as a query parameter.
     */
    @GET("/version/{checkVersionId}")
    fun getVersionInfo(@Path("checkVersionId") checkVersionId: String, @QueryMap queryMap: Map<String, String>): Flowable<VersionInfoResult>

    /**
     * Kotlin callers that omit deviceType send android.
     */
    @GET("/config/fudaoVersion")
    fun checkFudaoVersion(@Query("version") version: String, @Query("deviceType") deviceType: String = "android"): HfsResult<FudaoVersion>
}

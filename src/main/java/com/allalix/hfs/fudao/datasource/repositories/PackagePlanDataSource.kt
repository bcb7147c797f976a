/*
 * Declares two package-plan reads, each returning a Flowable of HfsResult. The detail lookup needs
 * both the plan id and the package id.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanResult

import io.reactivex.Flowable

interface PackagePlanDataSource {
    fun getPackagePlanList(): Flowable<HfsResult<PackagePlanResult>>

    fun getPackagePlanDetail(planId: String, packageId: String): Flowable<HfsResult<PackagePlanDetail>>
}

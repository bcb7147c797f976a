/*
 * Stamps each class package in a period-package result with the result's plan id, the fee goods
 * number and an exchange goods number. The exchange number is picked by package type from the
 * three values given to the constructor.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageData

internal class AccountRepositoryGetPeriodPackageListClosure1x1(private val feeNo: Int, private val standardPkgNo: Int, private val teachingPkgNo: Int) : (HfsResult<PeriodPackageData>) -> Unit {
    override fun invoke(hfsResult: HfsResult<PeriodPackageData>) {
        // STANDARD takes standardPkgNo; any other type, including null, takes teachingPkgNo. For
        // example, feeNo 5, standardPkgNo 7 and teachingPkgNo 9 on a STANDARD result give goodsNo
        // 5 and exchangeGoodsNo 7.
        hfsResult.data?.classPackages?.forEach { pp ->
            if (hfsResult.data?.type == ClassPackageType.STANDARD) {
                pp.planId = hfsResult.data!!.id
                pp.goodsNo = feeNo
                pp.exchangeGoodsNo = standardPkgNo
            } else {
                pp.planId = hfsResult.data!!.id
                pp.goodsNo = feeNo
                pp.exchangeGoodsNo = teachingPkgNo
            }
        }
        hfsResult.data ?: PeriodPackageData()
    }
}

/*
 * A callback for after-sale detail results whose invoke body is empty, so the result passes
 * through unchanged.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

/**
 * 售后详情结果不做额外处理
 */
internal object OrderRepositoryGetAfterSaleDetailClosure : (HfsResult<AfterSaleDetail>) -> Unit {
    override fun invoke(t: HfsResult<AfterSaleDetail>) {
    }
}

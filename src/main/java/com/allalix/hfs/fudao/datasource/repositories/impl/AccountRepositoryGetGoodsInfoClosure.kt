package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PendingOrder

/**
 * Builds the goods info for a pending upgrade order identified by pendingOrderId.
 */
internal class AccountRepositoryGetGoodsInfoClosure(private val pendingOrderId: String) :
    (HfsResult<PendingOrder>) -> GoodsInfo {

    override fun invoke(result: HfsResult<PendingOrder>): GoodsInfo {
        // Package name is the lesson count followed by 课时, e.g. a count of 10 gives "10课时".
        val pkgName = "${result.data!!.count}课时"
        val amount = result.data!!.amount
        // Fixed title, code 1001 and type FEE; the pending order id is passed last, and is the
        // exchange order that its payment pays (AccountRepository.submitGoodsPayment).
        return GoodsInfo(
            "好分数辅导课时升级",
            pkgName,
            1001,
            null,
            null,
            amount,
            null,
            null,
            GoodsType.FEE,
            null,
            pendingOrderId,
            packagePlanId = pendingOrderId
        )
    }
}

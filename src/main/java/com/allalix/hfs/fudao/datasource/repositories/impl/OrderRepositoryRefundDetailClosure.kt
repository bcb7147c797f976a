/*
 * Turns a period refund result into label/value rows for a record detail screen: first the refund
 * level text, then the operation time. A null payload gives an empty list.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRefund
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordDetailData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TextEntity
import com.allalix.hfs.fudao.extensions.domain.formatDate

import java.util.Date

internal object OrderRepositoryRefundDetailClosure : (HfsResult<PeriodRefund>) -> ArrayList<RecordDetailData> {
    override fun invoke(hfsResult: HfsResult<PeriodRefund>): ArrayList<RecordDetailData> {
        val list = arrayListOf<RecordDetailData>()
        hfsResult.data?.let { item ->
            list.add(RecordDetailData(TextEntity("退课时"), TextEntity(item.refundLevelInfo)))
            val approvedTime = RecordDetailData(
                TextEntity("操作时间"),
                TextEntity(item.createTime.let { if (it == 0L) "-" else Date(it).formatDate("yyyy-MM-dd HH:mm:ss") })
            )
            list.add(approvedTime)
        }
        return list
    }
}

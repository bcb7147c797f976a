/*
 * Turns a period-arrange result into label/value rows for a record detail screen, in the order:
 * period amount, teacher, created time. A null payload gives an empty list.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodArrange
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordDetailData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TextEntity
import com.allalix.hfs.fudao.extensions.domain.formatDate

import java.util.Date

internal object OrderRepositoryArrangeExceptionDetailClosure : (HfsResult<PeriodArrange>) -> ArrayList<RecordDetailData> {
    override fun invoke(hfsResult: HfsResult<PeriodArrange>): ArrayList<RecordDetailData> {
        val list = arrayListOf<RecordDetailData>()
        hfsResult.data?.let { item ->
            list.add(RecordDetailData(TextEntity("课时数量"), TextEntity(item.periodAmount.toString())))
            // The teacher value is the name with a fixed suffix appended.
            list.add(RecordDetailData(TextEntity("上课老师"), TextEntity("${item.teacher}老师")))
            // A createTime of 0 shows as "-" instead of the epoch date. Any other value is read as
            // epoch milliseconds and formatted as yyyy-MM-dd HH:mm:ss.
            val createTime = RecordDetailData(TextEntity("生成时间"), TextEntity(item.createTime.let { if (it == 0L) "-" else Date(it).formatDate("yyyy-MM-dd HH:mm:ss") }))
            list.add(createTime)
        }
        return list
    }

}

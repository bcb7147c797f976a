/*
 * Replaces null data on a period-detail result with an empty PeriodRecordDetail, changing the
 * result in place.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordDetail

internal object AccountRepositoryGetPeriodDetailClosure : (HfsResult<PeriodRecordDetail>) -> Unit {
    override fun invoke(result: HfsResult<PeriodRecordDetail>) {
        result.data = result.data ?: PeriodRecordDetail()
    }
}

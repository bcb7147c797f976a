/*
 * Returns the count from a daily-beans result. It gives 0 when data is missing instead of failing.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DailyBeansData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object AccountRepositoryGetDailyDoudouClosure : (HfsResult<DailyBeansData>) -> Int {
    override fun invoke(result: HfsResult<DailyBeansData>): Int {
        return result.data?.count ?: 0
    }
}

/*
 * Replaces a null credit-task list with an empty list in place, so callers can iterate without
 * checking for null.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object UserRepositoryGetCreditTasksClosure : (HfsResult<List<CreditTask>>) -> Unit {
    override fun invoke(it: HfsResult<List<CreditTask>>) {
        it.data = it.data ?: emptyList<CreditTask>()
    }
}

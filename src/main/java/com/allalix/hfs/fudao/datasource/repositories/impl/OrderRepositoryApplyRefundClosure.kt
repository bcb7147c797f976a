/*
 * Replaces a null result payload with a plain Any(), so later steps always see non-null data.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object OrderRepositoryApplyRefundClosure : (HfsResult<Any>) -> Unit {
    override fun invoke(it: HfsResult<Any>) {
        it.data = it.data ?: Any()
    }

}

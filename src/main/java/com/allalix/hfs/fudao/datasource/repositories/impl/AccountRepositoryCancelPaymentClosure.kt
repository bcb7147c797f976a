/*
 * Replaces a null data field on the given result with a plain Any, leaving any existing data
 * untouched.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object AccountRepositoryCancelPaymentClosure : (HfsResult<Any>) -> Unit {
    override fun invoke(result: HfsResult<Any>) {
        result.data = result.data ?: Any()
    }
}

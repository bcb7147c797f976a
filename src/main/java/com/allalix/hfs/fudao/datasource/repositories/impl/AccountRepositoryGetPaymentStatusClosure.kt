/*
 * Turns a payment-status result into a result that carries only the TransactionStatus, as an
 * RxJava Function. Apply only delegates to mapPaymentStatus.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentStatusData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionStatus

import io.reactivex.functions.Function

internal object AccountRepositoryGetPaymentStatusClosure : Function<HfsResult<PaymentStatusData>, HfsResult<TransactionStatus>> {
    override fun apply(response: HfsResult<PaymentStatusData>): HfsResult<TransactionStatus> {
        return mapPaymentStatus(response)
    }

    fun mapPaymentStatus(result: HfsResult<PaymentStatusData>): HfsResult<TransactionStatus> {
        // A null data or a null status is reported as PROCESSING instead of failing.
        val status: TransactionStatus = result.data?.status ?: TransactionStatus.PROCESSING
        // Code and msg are carried over unchanged, so only the payload type changes.
        return HfsResult(result.code, result.msg, status)
    }
}

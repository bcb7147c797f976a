/*
 * Serializable outcome of one payment attempt: success flag, message, and whether the user
 * cancelled.
 */
package com.allalix.fudao.bussiness.account.payment.util

import java.io.Serializable

data class PaymentResult(
    val isSuccess: Boolean,
    val message: String,
    val isUserCancel: Boolean = false
) : Serializable

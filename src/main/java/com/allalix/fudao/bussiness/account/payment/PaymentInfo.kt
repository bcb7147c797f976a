/*
 * Carries a Float payment amount, an edit flag and two optional strings, all Java-serializable.
 */
package com.allalix.fudao.bussiness.account.payment

import java.io.Serializable

data class PaymentInfo(val money: Float,
                       val canEdit: Boolean,
                       val info: String = "",
                       val analysesBillId: String = ""):Serializable

/*
 * Serializable amount and PayThrough pair, defaulting to zero and ALI_PAY_APP.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Payment(
        val amount: Int = 0,
        val through: PayThrough = PayThrough.ALI_PAY_APP
) : Serializable

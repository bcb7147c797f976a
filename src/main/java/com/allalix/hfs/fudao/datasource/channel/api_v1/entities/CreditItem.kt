/*
 * Holds one task's credit entry; count and creditSum are mutable, so they can be updated in place.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class CreditItem(
        val taskId: String = "",
        val operation: OperationCode = OperationCode.NONE,
        val desc: String = "",
        var count: Int = 0,
        var creditSum: Int = 0
) : Serializable

/*
 * A named discount plan holding detail entries and a validity window.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class DiscountPlanContainer(
        val id: String,
        val name: String,
        val effectiveTime: Long,
        val expireTime: Long,
        val discounts: List<DiscountPlanDetail>
) : Serializable {
    /**
     * Declared in the body, so equals, copy and toString ignore it.
     */
    var serviceMills = 0L
}

/*
 * Holds a total count and a list of package plan containers.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PackagePlanResult(val total: Int = 0,
                             val list: List<PackagePlanContainer> = emptyList()) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var serviceTime: Long = 0
}

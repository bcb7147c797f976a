/*
 * Describes a plan together with its books and point snapshots.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PlanDetail(
    val id: String = "",
    val name: String = "",
    val grade: String = "",
    val subject: String = "",
    val mode: String = "",
    val semester: String = "",
    val teachingMaterial: String = "",
    val books: List<Book> = emptyList(),
    val pointSnapshots: List<PointSnapshot> = emptyList()
) :
    Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; every instance,
     * copies included, starts with an empty map.
     */
    val pointMap = HashMap<String, PointSnapshot>()
}

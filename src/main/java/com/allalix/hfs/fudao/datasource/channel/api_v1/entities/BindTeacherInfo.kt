/*
 * Teacher record with subject and plans; every field has a default, so it can be built with no
 * arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable
import java.util.ArrayList

data class BindTeacherInfo(
        val id: String = "",
        val username: String = "",
        val familyName: String = "",
        val subject: SubjectEnum = SubjectEnum.NONE,
        val plans: List<Plan> = emptyList<Plan>()
) : Serializable {
    /**
     * Declared in the body, so it starts empty and is left out of equals, hashCode, copy and
     * toString.
     */
    val modesMap = hashMapOf<String, ArrayList<Plan>>()
}

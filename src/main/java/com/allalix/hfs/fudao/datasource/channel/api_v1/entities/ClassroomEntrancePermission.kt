/*
 * Serializable holder of one availability flag, which must be given at construction.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ClassroomEntrancePermission(
    val isAvailable: Boolean
) : Serializable

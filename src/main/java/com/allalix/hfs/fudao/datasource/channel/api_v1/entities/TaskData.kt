/*
 * Task payload; sessionId defaults empty but is nullable, so it may hold null.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TaskData(
    val sessionId: String? = ""
) : Serializable

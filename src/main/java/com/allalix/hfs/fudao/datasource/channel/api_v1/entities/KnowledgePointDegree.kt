/*
 * Serializable id and name pair; only degree can be reassigned after creation.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class KnowledgePointDegree(val id: Long = 0, val name: String = "", var degree: Int = 0) : Serializable

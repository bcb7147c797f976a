/*
 * Serializable id and name pair, both defaulting to empty strings.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class SimpleKnowledgePoint(val id: String = "", val name: String = "") : Serializable

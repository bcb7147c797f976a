/*
 * Serializable id and name pair; both fields must be supplied, since neither has a default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class RelatedKnowledgePoint(val id: Int, val name: String) : Serializable

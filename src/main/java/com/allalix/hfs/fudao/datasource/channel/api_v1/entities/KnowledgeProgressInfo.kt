/*
 * Serializable record of two scores for knName; every field must be passed.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class KnowledgeProgressInfo(val knName: String, val preAcknowledgeScore: Int, val currentAcknowledgeScore: Int) : Serializable

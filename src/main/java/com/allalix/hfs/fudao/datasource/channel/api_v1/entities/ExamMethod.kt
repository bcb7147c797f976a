/*
 * Serializable record of an exam method holding its key, nullable id, name and knowledge entries.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ExamMethod(val key: String = "",
                      val id: String? = null,
                      val name: String = "",
                      val knowledges: List<ExamMethodKnowledge> = emptyList()) : Serializable

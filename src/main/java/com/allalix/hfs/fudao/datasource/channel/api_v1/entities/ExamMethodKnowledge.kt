/*
 * One knowledge entry of an exam method, with name, content and image.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ExamMethodKnowledge(val name: String = "",
                               val content: String = "",
                               val image: String = "") : Serializable

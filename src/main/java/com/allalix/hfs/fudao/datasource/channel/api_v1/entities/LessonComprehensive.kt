/*
 * Serializable trio of Int scores (knowledge, skill and thought), each defaulting to 0.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LessonComprehensive(val knowledge: Int = 0,
                               val skill: Int = 0,
                               val thought: Int = 0): Serializable

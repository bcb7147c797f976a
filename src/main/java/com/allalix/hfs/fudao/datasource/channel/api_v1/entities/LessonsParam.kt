/*
 * Serializable wrapper holding a list of lesson id strings.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LessonsParam(val lessonIds: List<String>) : Serializable

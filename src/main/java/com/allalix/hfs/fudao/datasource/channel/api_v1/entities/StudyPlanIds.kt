/*
 * Wraps a list of student study plan ids in one serializable object.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StudyPlanIds(val studentStudyPlanIds: List<String>) : Serializable

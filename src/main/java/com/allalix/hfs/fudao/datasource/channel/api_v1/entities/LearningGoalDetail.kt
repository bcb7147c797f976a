/*
 * Serializable goal counts and progress, each defaulting to 0.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * knowledgePoints defaults to an empty read-only map of String lists.
 */
data class LearningGoalDetail(val targetCount: Int = 0,
                              val completeCount: Int = 0,
                              val progress: Int = 0,
                              val knowledgePoints: Map<String, ArrayList<String>> = mapOf()) : Serializable

/*
 * Serializable set of four Int scores, each defaulting to 0, so a no-argument instance exists.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LearningBehavior(val motivation: Int = 0,
                            val habitat: Int = 0,
                            val ability: Int = 0,
                            val skill: Int = 0): Serializable

/*
 * Bundles a lesson's preparation and review cards and videos with its three-color notes into one
 * Serializable value; each list is empty when the constructor gets no value for it.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LessonDetail(val prepareCards: List<PrepareAndReviewCard> = emptyList(),
                        val prepareVideos: List<PrepareAndReviewVideo> = emptyList(),//预习视频
                        val reviewCards: List<PrepareAndReviewCard> = emptyList(),
                        val reviewVideos: List<PrepareAndReviewVideo> = emptyList(),
                        val threeColorNotes: List<ThreeColorNote> = emptyList()) : Serializable

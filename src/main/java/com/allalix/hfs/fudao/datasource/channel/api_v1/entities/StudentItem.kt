/*
 * Serializable student record whose fields all have defaults, so it can be built with no
 * arguments; the payment phase defaults to null.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StudentItem(
        val id: String = "",
        val username: String = "",
        val name: String = "",
        val avatar: String = "",
        val paymentPhase: PaymentPhase? = null,
        val needPostLessonReport: Boolean = false
): Serializable

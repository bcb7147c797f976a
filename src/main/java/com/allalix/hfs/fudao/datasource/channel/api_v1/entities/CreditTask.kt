/*
 * Holds one credit task with its credit value, descriptive texts and optional reward numbers.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class CreditTask(
        val taskId: String,
        val taskName: String,
        val credit: Int,
        val briefIntro: String,
        val description: String,
        val rewardNum: List<RewardNumber>?
)

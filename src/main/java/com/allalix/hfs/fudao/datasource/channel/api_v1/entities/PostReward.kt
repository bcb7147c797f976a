/*
 * Wraps one integer reward type, which defaults to zero when omitted.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PostReward(
        val rewardType: Int = 0
) : Serializable

/*
 * Holds a reward count num for the ranks from minRank to maxRank.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class RewardNumber(val minRank: Int, val maxRank: Int, val num: Int)

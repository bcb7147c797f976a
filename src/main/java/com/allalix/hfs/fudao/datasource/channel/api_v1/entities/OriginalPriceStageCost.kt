/*
 * Cost for one teaching stage. cost has no default, so it must always be supplied.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OriginalPriceStageCost(
        val fdStage: TeachingGrade = TeachingGrade.XIAOXUE,//教学阶段
        val cost: Int,
)
    : Serializable

/*
 * Serializable pair of two required strings, week and data, with no defaults.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class WeekAndData(val week: String,val data: String):Serializable

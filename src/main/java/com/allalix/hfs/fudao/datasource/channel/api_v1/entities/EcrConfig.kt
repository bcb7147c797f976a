/*
 * Serializable pair of before and after integers, each defaulting to 30.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class EcrConfig(val before: Int = 30, val after: Int = 30) : Serializable

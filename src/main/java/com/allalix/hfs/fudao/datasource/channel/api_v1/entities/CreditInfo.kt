/*
 * Holds a task name with its credit value and a count.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class CreditInfo(val taskName: String, val credit: Int, val count: Int) : Serializable

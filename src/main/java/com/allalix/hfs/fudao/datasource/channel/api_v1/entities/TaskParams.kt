/*
 * Task request pairing an operation string with its TaskData payload.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TaskParams(val operation: String, val data: TaskData) : Serializable

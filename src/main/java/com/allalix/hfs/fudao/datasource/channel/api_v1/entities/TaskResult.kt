/*
 * Outcome of a task operation; rewardNum and isFinished can change after construction, and
 * isFinished defaults to true.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class TaskResult(
    val taskId: String = "",
    val operation: OperationCode = OperationCode.NONE,
    val stageName: String = "",
    var rewardNum: Int = 0,
    var isFinished: Boolean = true,
    val number: Int = 0,
)

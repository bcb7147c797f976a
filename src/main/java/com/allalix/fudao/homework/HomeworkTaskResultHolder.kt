/*
 * Process-wide in-memory list in which results accumulate, duplicates included, until cleared.
 */
package com.allalix.fudao.homework

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult

/**
 * 记录每次task的结果
 */
object HomeworkTaskResultHolder {

    private val taskResults = mutableListOf<TaskResult>()

    fun addTaskResults(list: List<TaskResult>) {
        taskResults.addAll(list)
    }

    /**
     * Returns the backing list itself, so later adds or clears show through it.
     */
    fun getTaskResults(): List<TaskResult> = taskResults

    fun clearTaskResults() {
        taskResults.clear()
    }
}

package com.allalix.fudao.bussiness.globletools

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnType
import java.util.TimerTask

/**
 * Counts the seconds a page has been learned while it is not paused.
 */
class DurationTask(val type: LearnType, val duration: Long) : TimerTask() {
    /**
     * Each run adds one, so this counts whole seconds only while the timer fires once per second
     * and the task is not paused.
     */
    @Volatile
    var elapsedSeconds = 0
    @Volatile
    var isPaused = false

    override fun run() {
        if(!isPaused){
            elapsedSeconds ++
        }
    }
}

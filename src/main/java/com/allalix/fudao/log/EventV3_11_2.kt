/*
 * Holds one event-name constant for EventCollector to record.
 */
package com.allalix.fudao.log

object EventV3_11_2 {
    //3.11.2 进入课堂事件
    const val classroomEnter = "classroom_enter"
}

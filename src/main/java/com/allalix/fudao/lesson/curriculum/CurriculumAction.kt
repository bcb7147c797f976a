/*
 * Contract for a schedule screen that can be moved to a given date or back to today.
 */
package com.allalix.fudao.lesson.curriculum

interface CurriculumAction {
    fun changeDate(time: Long)

    fun gotoToday()
}

/*
 * In each course plan, marks the lesson right after the last HAD_DONE lesson as canDoPractice. It
 * changes the given plans in place and returns the same list.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursePlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonStatus
import io.reactivex.functions.Function

/**
 * 课程计划标记可做练习
 */
internal object LessonRepositoryGetCoursePlanListClosure : Function<List<CoursePlan>, List<CoursePlan>> {
    override fun apply(t: List<CoursePlan>): List<CoursePlan> {
        //遍历课程计划，将最后一节已完成课程的下一节标记为可做练习
        t.forEach { coursePlan ->
            val lessons = coursePlan.lessons
            val position = lessons
                    .listIterator(lessons.size)
                    .let {
                        while (it.hasPrevious()) {
                            val lesson = it.previous()
                            if (lesson.status == LessonStatus.HAD_DONE) {
                                // After previous(), nextIndex() is the index of the lesson just
                                // read. For example, scanning [done, done, open] backwards stops
                                // at index 1.
                                return@let it.nextIndex()
                            }
                        }
                        -1
                    }
            // With no done lesson, position is -1 and the first lesson is marked. If the last
            // lesson is done, getOrNull(size) is null and nothing is marked.
            lessons
                    .getOrNull(position + 1)
                    ?.canDoPractice = true
        }
        return t
    }
}

/*
 * Converts a StudentHistoryLessonNew into a HistoryLessonInfo record as a Callable, so the
 * conversion runs only when call is invoked.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import java.util.concurrent.Callable

class MyLessonsPresenterDownloadClosure(private val lesson: StudentHistoryLessonNew) : Callable<HistoryLessonInfo> {
    override fun call(): HistoryLessonInfo {
        // Session ids are joined with joinToString's default comma-space separator, so ids a and b
        // become "a, b".
        return HistoryLessonInfo(lesson.name, lesson.lessonType.value, lesson.subject.text, lesson.lessonId, lesson.startTime, lesson.teacherInfo.familyName, lesson.order, sessionIds = lesson.sessionsInfo.joinToString { it.id })
    }

}

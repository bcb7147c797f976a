/*
 * Orders QuestionInfo items by descending teacherScore, which it gets by passing the second item
 * to compareValues first.
 */
package com.allalix.fudao.lessonreport

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionInfo

class LessonQuestionListActivityOrderQuestionInlinedSortedByDescendingClosure<T>:Comparator<T> {
    override fun compare(o1:T, o2:T):Int {
        return compareValues((o2 as QuestionInfo).teacherScore,(o1 as QuestionInfo).teacherScore)
    }
}

/*
 * Orders QuestionInfo items by ascending teacherScore; an element of any other type makes compare
 * throw ClassCastException.
 */
package com.allalix.fudao.lessonreport

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionInfo

class LessonQuestionListActivityOrderQuestionInlinedSortedByClosure<T>:Comparator<T> {
    override fun compare(o1:T, o2:T):Int {
        return compareValues((o1 as QuestionInfo).teacherScore,(o2 as QuestionInfo).teacherScore)
    }
}

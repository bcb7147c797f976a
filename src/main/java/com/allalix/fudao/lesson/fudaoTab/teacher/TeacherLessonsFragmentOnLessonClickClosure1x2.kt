/*
 * Dialog cancel action that only records an event and keeps no state.
 */
package com.allalix.fudao.lesson.fudaoTab.teacher

import android.app.Dialog

import com.allalix.fudao.log.EventCollector

internal object TeacherLessonsFragmentOnLessonClickClosure1x2 : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        EventCollector.recordEvent("kf_ydy_Bqx")
    }
}

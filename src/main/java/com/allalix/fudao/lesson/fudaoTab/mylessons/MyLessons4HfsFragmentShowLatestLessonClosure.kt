/*
 * Click handler bound to a single lesson. It records an analytics event, then opens a chat with
 * that lesson's teacher, titled with the teacher's family name plus a suffix.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.view.View
import com.allalix.fudao.bussiness.message.ChatHelper
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson

internal class MyLessons4HfsFragmentShowLatestLessonClosure(
        private val lesson: TimeTableLesson
) : (View) -> Unit {
    override fun invoke(view: View) {
        EventCollector.recordEvent("kf_ydy_Bfxx")
        ChatHelper.INSTANCE.openChat(lesson.teacherUsername, "${lesson.teacherFamilyName}老师")
    }
}

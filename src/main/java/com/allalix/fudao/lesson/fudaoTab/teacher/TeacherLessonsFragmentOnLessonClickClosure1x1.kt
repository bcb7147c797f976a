/*
 * Dialog confirm action that records an event, then asks the given object's fragment to call its
 * stored phone number.
 */
package com.allalix.fudao.lesson.fudaoTab.teacher

import android.app.Dialog

import com.allalix.fudao.log.EventCollector

/**
 * 拨号弹窗确认：拨打所点击的号码
 */
internal class TeacherLessonsFragmentOnLessonClickClosure1x1(val closure: TeacherLessonsFragmentOnLessonClickClosure) : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        EventCollector.recordEvent("kf_ydy_Bbd")
        closure.fragment.callPhone(closure.phoneNumber)
    }
}

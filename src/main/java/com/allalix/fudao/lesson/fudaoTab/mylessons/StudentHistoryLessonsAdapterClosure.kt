/*
 * A singleton no-argument callback whose invoke does nothing at all.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

object StudentHistoryLessonsAdapterClosure: () -> Unit {
    override fun invoke() {

    }
}

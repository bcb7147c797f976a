/*
 * Singleton callback taking a text, a position and a list of strings; invoking it does nothing.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

internal object LessonPlanBoughtAdapterClosure2 : (String, Int, List<String>) -> Unit {
    override fun invoke(text: String, position: Int, items: List<String>) {
    }
}

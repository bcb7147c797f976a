/*
 * Waits 300 ms on the invoking thread, then hands the stored action to the fragment's main thread.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class MyLessons4HfsFragmentRunUntilContentReadyClosure(private val action: () -> Unit) : (AnkoAsyncContext<MyLessons4HfsFragment>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<MyLessons4HfsFragment>) {
        //后台稍作等待，再回到主线程执行
        Thread.sleep(300)
        // Anko skips this block if the fragment has already been garbage collected.
        context.uiThread {
            action()
        }
    }
}

/*
 * Adapts a plain Kotlin function to SwipeRefreshLayout's refresh listener, running the wrapped
 * action every time a pull-to-refresh fires.
 */
package com.allalix.fudao.lesson.curriculum.teacher

import android.support.v4.widget.SwipeRefreshLayout

class TeacherCurriculumFragmentInlinedSamIAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListenerClosure0(private val action: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        action()
    }


}

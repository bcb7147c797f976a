/*
 * Handles a failed task-list load by toasting an error and, on the first failure only, building an
 * error page whose retry button calls loadTaskList again.
 */
package com.allalix.fudao.fudao.gcenter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.EmptyErrorPage

class GrowthCenterFragmentInitDataClosure7(private val fragment: GrowthCenterFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        fragment.toast("获取任务列表失败")
        // The null check means later failures only toast, because the existing error page is
        // reused.
        if (fragment.errorPage == null) {
            val context = fragment.requireContext()
            fragment.errorPage = EmptyErrorPage.create(context) {
                onRetry {
                    fragment.loadTaskList()
                }
            }
            // Removing the header before adding it keeps the page from appearing twice.
            fragment.adapter.removeHeaderView(fragment.errorPage)
            // Posting defers the header insertion until the RecyclerView has processed its queue.
            fragment.requireView().findViewById<RecyclerView>(R.id.taskList).post {
                Rect().let {
                    fragment.requireView().findViewById<RecyclerView>(R.id.taskList).getGlobalVisibleRect(it)
                }
                fragment.adapter.addHeaderView(fragment.errorPage)
            }
        }
}
}

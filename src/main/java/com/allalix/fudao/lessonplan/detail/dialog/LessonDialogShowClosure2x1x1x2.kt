/*
 * Forwards each download event to the StudentHistoryLessonsAdapter currently set on the recycler
 * view.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.lesson.fudaoTab.mylessons.StudentHistoryLessonsAdapter
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView
import io.reactivex.functions.Consumer

internal class LessonDialogShowClosure2x1x1x2(
   private val recyclerView: MaxHeightRecyclerView
) : Consumer<DownloadEvent> {

    override fun accept(t: DownloadEvent?) {
        // Throws ClassCastException when the adapter is missing or of another type, and a null
        // event throws at t!!.
        val adapter = recyclerView.adapter as StudentHistoryLessonsAdapter
        adapter.onDownloadEvent(t!!)
    }

}

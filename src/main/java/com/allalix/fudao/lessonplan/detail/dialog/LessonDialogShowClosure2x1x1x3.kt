/*
 * Forwards each delete event to the StudentHistoryLessonsAdapter currently set on the recycler
 * view.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import com.allalix.fudao.lesson.fudaoTab.mylessons.StudentHistoryLessonsAdapter
import com.allalix.fudao.offlinelesson.DeleteEvent
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView
import io.reactivex.functions.Consumer

internal class LessonDialogShowClosure2x1x1x3(
   private val recyclerView: MaxHeightRecyclerView
) : Consumer<DeleteEvent> {

    override fun accept(t: DeleteEvent?) {
        // Throws ClassCastException when the adapter is missing or of another type, and a null
        // event throws at t!!.
        val adapter = recyclerView.adapter as StudentHistoryLessonsAdapter
        adapter.onDeleteEvent(t!!)
    }

}

/*
 * Success handler for the lesson-history load; it fills the shared adapter and then opens the
 * dialog.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HistoryLessonsRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew

class LessonDialogShowClosure6(private val lessonAdapter: BaseQuickAdapter<StudentHistoryLessonNew, *>,
                               private val showDialog: LessonDialogShowClosure2)
    : (HistoryLessonsRecord) -> Unit {
    override fun invoke(data: HistoryLessonsRecord) {
        // An empty list does nothing: no dialog opens and the adapter keeps its old data.
        if (data.lessonInfo.isNotEmpty()) {
            // Data is set before showDialog runs, so the list is already filled when the dialog
            // attaches the adapter.
            lessonAdapter.setNewData(data.lessonInfo)
            showDialog()
        }
    }
}

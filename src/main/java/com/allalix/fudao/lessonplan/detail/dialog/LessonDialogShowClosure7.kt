/*
 * Handler for a lesson-history HTTP result that shows the result's msg text in a short toast.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.content.Context
import android.widget.Toast
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HistoryLessonsRecord
import com.allalix.network.YxHttpResult

class LessonDialogShowClosure7(private val context: Context) : (YxHttpResult<HistoryLessonsRecord>) -> Unit {

    override fun invoke(result: YxHttpResult<HistoryLessonsRecord>) {
        // The toast appears whatever the result's outcome, because nothing here checks it.
        Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
    }
}

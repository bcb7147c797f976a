/*
 * Error handler that shows the throwable's message, or the fallback that messageOrDefault
 * supplies, in a short toast.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.content.Context
import android.widget.Toast
import com.allalix.hfs.fudao.extensions.messageOrDefault

class LessonDialogShowClosure5(private val context: Context) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Toast.makeText(context, throwable.messageOrDefault(), Toast.LENGTH_SHORT).show()
    }
}

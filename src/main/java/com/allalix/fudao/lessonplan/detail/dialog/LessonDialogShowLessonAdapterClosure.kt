/*
 * Dismisses the dialog held in the shared reference, passing false; it does nothing if no dialog
 * has been stored yet.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import com.allalix.hfs.fudao.widget.BottomDialog
import java.util.concurrent.atomic.AtomicReference

class LessonDialogShowLessonAdapterClosure(private val dialogRef: AtomicReference<BottomDialog?>) : () -> Unit {
    override fun invoke() {
        dialogRef.get()?.dismiss(false)
    }
}

/*
 * Click handler that closes the given bottom dialog through its no-argument dismiss, whichever
 * view was clicked.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.view.View
import com.allalix.hfs.fudao.widget.BottomDialog

/**
 * 关闭对话框的点击事件
 */
internal class LessonDialogShowClosure2x1x2(
   private val dialog: BottomDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        dialog.dismiss()
    }

}

/*
 * Click handler that closes the BottomDialog it was given, whatever view is clicked.
 */
package com.allalix.fudao.lessonplan.goal.subjectgoal

import android.view.View
import com.allalix.hfs.fudao.widget.BottomDialog

class SubjectGoalActivityShowDialogClosure1x2(private val dialog: BottomDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }

}

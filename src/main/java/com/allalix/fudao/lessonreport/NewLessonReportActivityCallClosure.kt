/*
 * Sets up the dialog shown before dialing phoneNum. It cannot be dismissed by back or outside
 * taps, and its cancel button does nothing.
 */
package com.allalix.fudao.lessonreport

import com.allalix.ui2.DialogViewA01

class NewLessonReportActivityCallClosure(val activity: NewLessonReportActivity, val phoneNum:String): (DialogViewA01) -> Unit{
    override fun invoke(dialog: DialogViewA01) {
        dialog.setCancelable(false)
        dialog.setDialogTitle("提示")
        dialog.setContent("确认拨打${phoneNum}")
        // Passing this gives the confirm handler both the activity and the number to dial.
        dialog.setOkButton("拨打", onClick = CallDialogConfirm(this))
        dialog.setCancelButton("取消", onClick = CallDialogCancel)
    }
}

/*
 * Fills the confirmation dialog for deleting the selected lessons; the OK button gets
 * OfflineLessonActivityShowDeleteDialogClosure1x1, which is given this closure and through it the
 * activity.
 */
package com.allalix.fudao.offlinelesson

import com.allalix.ui2.DialogViewA01

internal class OfflineLessonActivityShowDeleteDialogClosure(internal val activity: OfflineLessonActivity) : (DialogViewA01) -> Unit {
    override fun invoke(dialog: DialogViewA01) {
        dialog.setDialogTitle("删除提示")
        dialog.setContent("确定删除所选的课程吗？")
        dialog.setOkButton("删除", onClick = OfflineLessonActivityShowDeleteDialogClosure1x1(this))
        dialog.setCancelButton("取消")
    }
}

/*
 * Sets up a delete-confirmation dialog with a title, a message, a delete button that gets this
 * closure as its click handler, and a cancel button.
 */
package com.allalix.fudao.offlinelesson

import com.allalix.ui2.DialogViewA01

/**
 * 删除对话框配置器
 */
internal class OfflineLessonFragmentShowDeleteDialogClosure(val fragment: OfflineLessonFragment) : (DialogViewA01) -> Unit {
    override fun invoke(view: DialogViewA01) {
        view.dialogTitle = "删除提示"
        view.content = "确定删除所选的课程吗？"
        view.setOkButton("删除", onClick = OfflineLessonFragmentShowDeleteDialogClosure1x1(this))
        view.setCancelButton("取消")
    }
}

/*
 * Sets up a prompt that cannot be cancelled. Its confirm button asks the fragment to dial a fixed
 * support number, and its cancel handler does nothing.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.allalix.ui2.DialogViewA01

internal class MyLessons4HfsFragmentShowConnectDialogClosure(private val fragment: MyLessons4HfsFragment) : (DialogViewA01) -> Unit {
    override fun invoke(dialogView: DialogViewA01) {
        dialogView.apply {
            setCancelable(false)
            setDialogTitle("提示")
            setContent("请联系客服中心\n4000-123-456")
            setOkButton("拨打") {
                fragment.callPhone("4000-123-456")
            }

            setCancelButton("取消") {
            }
        }
    }
}

/*
 * Sets up a prompt that cannot be cancelled. It names the fragment's follow-up contact and offers
 * to dial that contact's phone.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.text.TextUtils
import com.allalix.ui2.DialogViewA01

internal class MyLessons4HfsFragmentShowConnectDialogClosure2(private val fragment: MyLessons4HfsFragment) : (DialogViewA01) -> Unit {
    override fun invoke(dialogView: DialogViewA01) {
        dialogView.apply {
            setCancelable(false)
            setDialogTitle("提示")
            // A type of 1 selects the first role label and any other value selects the second.
            // followInfo must be non-null while the dialog is built and when the button is tapped.
            setContent("请联系你们的${if (fragment.followInfo!!.type == 1) "课程顾问" else "班主任"}${fragment.followInfo!!.name}\n${fragment.followInfo!!.phone}")
            setOkButton("拨打") {
                // If the phone is null or empty, a toast is shown instead of dialing.
                if (!TextUtils.isEmpty(fragment.followInfo!!.phone)) {
                    fragment.callPhone(fragment.followInfo!!.phone)
                } else {
                    fragment.toast("拨打电话不能为空")
                }
            }

            setCancelButton("取消") {
            }
        }
    }
}

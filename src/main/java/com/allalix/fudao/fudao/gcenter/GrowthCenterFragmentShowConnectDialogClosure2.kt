/*
 * Fills a non-cancelable prompt naming the student's follow-up contact and phone from
 * fragment.followInfo. That field must be non-null here, or the dereferences throw.
 */
package com.allalix.fudao.fudao.gcenter

import android.text.TextUtils
import com.allalix.ui2.DialogViewA01

class GrowthCenterFragmentShowConnectDialogClosure2(private val fragment: GrowthCenterFragment) : (DialogViewA01) -> Unit {
    override fun invoke(dialog: DialogViewA01) {
        dialog.apply {
            setCancelable(false)
            setDialogTitle("提示")
            // A type of 1 selects the course-advisor label; any other value selects the
            // class-teacher label.
            setContent("请联系你们的${if (fragment.followInfo!!.type == 1) "课程顾问" else "班主任"}${fragment.followInfo!!.name}\n${fragment.followInfo!!.phone}")
            setOkButton("拨打") {
                // An empty phone gets a toast instead of a call attempt.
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

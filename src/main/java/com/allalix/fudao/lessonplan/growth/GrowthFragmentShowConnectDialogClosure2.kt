/*
 * Fills in a prompt dialog that cannot be cancelled, naming the contact in the fragment's
 * followInfo, whose confirm button dials that contact's phone.
 */
package com.allalix.fudao.lessonplan.growth

import android.text.TextUtils
import com.allalix.ui2.DialogViewA01

class GrowthFragmentShowConnectDialogClosure2(private val fragment: GrowthFragment) : (DialogViewA01) -> Unit {
    override fun invoke(viewA01: DialogViewA01) {
        viewA01.setCancelable(false)
        viewA01.setDialogTitle("提示")
        // type 1 picks the course-advisor label, and any other value picks the head-teacher label.
        viewA01.setContent("请联系你们的${if (fragment.followInfo!!.type==1)"课程顾问" else "班主任"}${fragment.followInfo!!.name}\n${fragment.followInfo!!.phone}")
        viewA01.setOkButton("拨打") {
            // followInfo must still be non-null when the button is tapped. TextUtils.isEmpty
            // treats null and "" alike, so either one shows a toast instead of dialing.
            if (!TextUtils.isEmpty(fragment.followInfo!!.phone)) {
                fragment.callPhone(fragment.followInfo!!.phone)
            } else {
                fragment.toast("拨打电话不能为空")
            }
        }
        viewA01.setCancelButton("取消") {
        }

    }
}

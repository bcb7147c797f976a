/*
 * Fills in a prompt dialog that cannot be cancelled, with fixed contact text and a fixed number
 * that the confirm button dials through the fragment's callPhone.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.ui2.DialogViewA01

class GrowthFragmentShowConnectDialogClosure(private val fragment: GrowthFragment) : (DialogViewA01) -> Unit {
    override fun invoke(viewA01: DialogViewA01) {
        viewA01.setCancelable(false)
        viewA01.setDialogTitle("提示")
        viewA01.setContent("请联系示例教育\n4000-000-000")
        viewA01.setOkButton("拨打") {
            //拨打固定号码
            fragment.callPhone("4000-000-000")
        }
        viewA01.setCancelButton("取消") {
        }

    }
}

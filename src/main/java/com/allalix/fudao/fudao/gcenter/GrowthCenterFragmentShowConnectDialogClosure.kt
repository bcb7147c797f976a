/*
 * Fills a non-cancelable prompt with a fixed hotline number. Its OK button dials that number
 * through the fragment, and its cancel button runs no action of its own.
 */
package com.allalix.fudao.fudao.gcenter

import com.allalix.ui2.DialogViewA01

class GrowthCenterFragmentShowConnectDialogClosure(private val fragment: GrowthCenterFragment) : (DialogViewA01) -> Unit {
    override fun invoke(dialog: DialogViewA01) {
        dialog.apply {
            setCancelable(false)
            setDialogTitle("提示")
            setContent("请联系星光学堂\n4000-000-000")
            setOkButton("拨打") {
                fragment.callPhone("4000-000-000")
            }
            setCancelButton("取消") {
            }
        }
    }
}

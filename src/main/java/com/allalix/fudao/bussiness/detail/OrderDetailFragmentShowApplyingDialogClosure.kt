/*
 * Fills a DialogView1b with a fixed title, the applying_toast message from resources and a single
 * acknowledge button, for use while an application is pending.
 */
package com.allalix.fudao.bussiness.detail

import com.allalix.fudao.tuition.R
import com.allalix.yxdnaui.DialogView1b

// kotlin.jvm.functions.Function1<com.allalix.yxdnaui.DialogView1b, kotlin.Unit>
internal object OrderDetailFragmentShowApplyingDialogClosure : Function1<DialogView1b, Unit> {
    override fun invoke(p1: DialogView1b) {
        with(p1) {
            setDialogTitle("\u63d0\u793a")
            setContent(resources.getString(R.string.applying_toast))
            setOkButton("\u6211\u77e5\u9053\u4e86")
        }
    }


}

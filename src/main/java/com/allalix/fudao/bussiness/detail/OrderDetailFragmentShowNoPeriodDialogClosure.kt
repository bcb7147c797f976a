package com.allalix.fudao.bussiness.detail

import com.allalix.fudao.tuition.R
import com.allalix.yxdnaui.DialogView1b

// kotlin.jvm.functions.Function1<com.allalix.yxdnaui.DialogView1b, kotlin.Unit>
internal object OrderDetailFragmentShowNoPeriodDialogClosure : Function1<DialogView1b, Unit> {
    /**
     * Fills a DialogView1b with a fixed refund title, the apply_back_no_period message from
     * resources and a single acknowledge button.
     */
    override fun invoke(p1: DialogView1b) {
        with(p1) {
            setDialogTitle("\u7533\u8bf7\u9000\u6b3e")
            setContent(resources.getString(R.string.apply_back_no_period))
            setOkButton("\u6211\u77e5\u9053\u4e86")
        }
    }


}

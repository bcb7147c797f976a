/*
 * A reusable function object that puts an EmptyErrorPage into its empty state, with a no-data icon
 * and a fixed message.
 */
package com.allalix.fudao.homework.homework.roughbook

import com.allalix.fudao.homework.R
import com.allalix.fudao.widget.EmptyErrorPage

internal object HomeworkFragmentOnActivityCreatedClosure : (EmptyErrorPage) -> Unit {
    override fun invoke(page: EmptyErrorPage) {
        page.showEmpty(R.drawable.icon_blank_nodata, "暂时没有题目哦~")
    }
}

/*
 * Fills the given empty/error page with the blank-plan icon and a fixed message saying there are
 * no history lessons yet.
 */
package com.allalix.fudao.historylesson

import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.EmptyErrorPage

internal object HistoryLessonFragmentOnActivityCreatedClosure4: (EmptyErrorPage) -> Unit {
    override fun invoke(page: EmptyErrorPage) {
        page.showEmpty(R.drawable.icon_blank_plan, "暂无历史课程")
    }
}

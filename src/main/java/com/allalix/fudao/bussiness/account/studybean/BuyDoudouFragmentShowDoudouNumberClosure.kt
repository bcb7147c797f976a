/*
 * Builds a styled text for the fragment: a label, then a child part colored with the r01 color
 * resource, then a trailing unit text.
 */
package com.allalix.fudao.bussiness.account.studybean

import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.widget.span.SpanWithChildren
import com.allalix.fudao.tuition.R

internal class BuyDoudouFragmentShowDoudouNumberClosure(internal val fragment: BuyDoudouFragment, internal val num: Int) : (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        span.text("豆豆数量")
        // The three calls run in order, so the colored part sits between the two texts.
        span.foregroundColor(fragment.getColorCompat(R.color.r01), BuyDoudouFragmentShowDoudouNumberClosure1x1(this))
        span.text("粒")
    }

}

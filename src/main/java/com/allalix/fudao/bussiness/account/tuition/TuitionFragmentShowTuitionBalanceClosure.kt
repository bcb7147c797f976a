/*
 * Fills a span in three pieces, in order: a plain label, then the integer balance formatted by
 * formatFenWithYenSign and tinted with color r01 from the fragment's resources, then a plain unit
 * suffix.
 */
package com.allalix.fudao.bussiness.account.tuition

import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.widget.span.SpanWithChildren

/**
 * Builds the balance text, with the amount highlighted.
 */
internal class TuitionFragmentShowTuitionBalanceClosure(
        private val fragment: TuitionFragment,
        private val balance: Int
) : (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        span.text("账户余额")
        span.foregroundColor(fragment.getColorCompat(R.color.r01)) {
            text(balance.formatFenWithYenSign())
        }
        span.text(" 元")
    }

}

/*
 * Builds a price text from the yen sign, a bold amount and a suffix, with the sign and suffix at
 * fragment.priceSmallSize; ps = ["199", "50"] renders "¥199.50起".
 */
package com.allalix.fudao.lessonplan.detail

import android.graphics.Typeface
import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal class BasePackageDetailFragmentCreatePriceTextClosure(private val fragment: BasePackageDetailFragment, val ps: List<*>) : (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        span.absoluteSize(fragment.priceSmallSize, PriceSymbolSpan)
        span.style(Typeface.BOLD, PriceAmountSpan(this))
        span.absoluteSize(fragment.priceSmallSize, PriceSuffixSpan(this))
    }
}

/*
 * Builds a price from two sized spans: a yen sign at the fragment's smallSize, then the given text
 * at bigSize. For example, text "200" gives ¥200.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.widget.span.SpanWithChildren

/**
 * 价格展示效果：￥200
 **/
internal class StandardPackageDetailFragmentGetPriceSpanClosure(private val fragment: StandardPackageDetailFragment,
                      private val text: String) : (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        span.absoluteSize(fragment.smallSize) {
            text("\u00a5")
        }
        span.absoluteSize(fragment.bigSize) {
            text(text)
        }
    }
}

/*
 * Applies the bar's left and right dp margins to a text view's RelativeLayout params, converting
 * dp to pixels with the text view.
 */
package com.allalix.hfs.fudao.widget

import android.widget.RelativeLayout
import android.widget.TextView

import org.jetbrains.anko.dip

internal class AfdTitleBarSetTextClosure1x3(private val bar: AfdTitleBar, private val textView: TextView) : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(lp: RelativeLayout.LayoutParams) {
        lp.rightMargin = textView.dip(bar.getRightMarginDp())
        lp.leftMargin = textView.dip(bar.getLeftMarginDp())
    }
}

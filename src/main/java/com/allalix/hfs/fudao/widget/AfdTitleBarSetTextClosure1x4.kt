/*
 * Click callback that only forwards to the bar's handler for its position, without a back case.
 */
package com.allalix.hfs.fudao.widget

import android.view.View

internal class AfdTitleBarSetTextClosure1x4(private val bar: AfdTitleBar, private val position: AfdTitleBar.TitleLayoutPosition) : (View) -> Unit {
    override fun invoke(it: View) {
        bar.getClickHandler(position).invoke()
    }
}

/*
 * Click callback for a title text. A left text with back enabled calls onBackPressed on the text
 * view's Activity; otherwise the bar's handler for this position runs.
 */
package com.allalix.hfs.fudao.widget

import android.app.Activity
import android.view.View
import android.widget.TextView

internal class AfdTitleBarSetTextClosure1x2(private val bar: AfdTitleBar, private val position: AfdTitleBar.TitleLayoutPosition, private val textView: TextView) : (View) -> Unit {
    override fun invoke(it: View) {
        // A left text acts as the back button when enabled
        if (position === AfdTitleBar.TitleLayoutPosition.Left && bar.getIsBackButtonEnabled()) {
            // A context that is not an Activity makes this null, so the click is ignored.
            val activity = textView.getContext() as? Activity
            if (activity != null) {
                activity.onBackPressed()
            }
        } else {
            bar.getClickHandler(position).invoke()
        }
    }
}

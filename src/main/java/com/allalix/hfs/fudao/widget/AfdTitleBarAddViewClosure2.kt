/*
 * Layout-parameter callback that adds CENTER_IN_PARENT, centring the view within its
 * RelativeLayout parent.
 */
package com.allalix.hfs.fudao.widget

import android.widget.RelativeLayout

internal object AfdTitleBarAddViewClosure2 : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(lp: RelativeLayout.LayoutParams) {
        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
    }
}

/*
 * Shared click callback that accepts a position and ignores it.
 */
package com.allalix.hfs.fudao.widget

internal object AfdArraySwitchButtonButtonClickListenerClosure : (Int) -> Unit {
    override fun invoke(position: Int) {
        // do nothing
    }
}

package com.allalix.hfs.fudao.widget

// Default right click handler: does nothing.
internal object AfdTitleBarRightClickListenerClosure : () -> Unit {
    /**
     * No-op used when no right click handler has been set.
     */
    override fun invoke() {

    }
}

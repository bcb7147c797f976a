package com.allalix.hfs.fudao.widget

// Default left click handler: does nothing.
internal object AfdTitleBarLeftClickListenerClosure : () -> Unit {
    /**
     * No-op used when no left click handler has been set.
     */
    override fun invoke() {

    }
}

/*
 * A check item that requests the given runtime permissions on the top activity and lets the chain
 * continue only once they are granted.
 */
package com.allalix.fudao.check

import com.allalix.hfs.fudao.mvp.helper.ActivityContainer
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnDeniedListener

class Permission(private vararg val permissions: String) : CheckItem {
    /**
     * Passed to Granter as the show-rationale flag.
     */
    var enabled = true
    override fun check(checkReply: CheckReply) {
        // With no activity on the container, the check returns without calling checkNext, so the
        // action never runs.
        val activity = ActivityContainer.getInstance().peek() ?: return
        Granter.with(activity)
                .permissions(*permissions)
                .setShowRationale(enabled)
                .request({
                    // A denial reaches the empty listener below, so the chain stops there.
                    checkReply.checkNext()
                }, OnDeniedListener {

                })
    }

}

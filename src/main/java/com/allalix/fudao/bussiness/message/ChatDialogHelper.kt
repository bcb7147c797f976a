/*
 * Opens the chat dialog through ARouter, passing username and displayName as extras, and shows the
 * result under the tag "chat" only when it is a DialogFragment.
 */
package com.allalix.fudao.bussiness.message

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter

object ChatDialogHelper {

    fun showChatDialog(fragmentManager: FragmentManager, username: String, displayName: String) {
        ARouter.getInstance()
                .build("/fd_message/chatDialogFragment")
                .withString("username", username)
                .withString("displayName", displayName)
                .navigation()?.let {
            // navigation() may return null or some other type; in either case nothing is shown and
            // no error is raised.
            if (it is DialogFragment) {
                it.show(fragmentManager, "chat")
            }
        }

    }
}

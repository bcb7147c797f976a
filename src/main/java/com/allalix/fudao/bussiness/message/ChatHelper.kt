/*
 * Opens a chat with a user. It first marks the conversation with username as read through the
 * MessageApi service found by ARouter, then starts the chat activity route, passing the display
 * name as "realname".
 */
package com.allalix.fudao.bussiness.message

import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.message.MessageApi
import kotlin.LazyThreadSafetyMode

class ChatHelper {

    fun openChat(username: String, displayName: String) {
        ARouter.getInstance()
                .navigation(MessageApi::class.java)
                .markRead(username)
        ARouter.getInstance()
                .build("/fd_message/chatActivity")
                .withString("username", username)
                .withString("realname", displayName)
                .navigation()
    }

    companion object {
        /**
         * Created on first access in synchronized mode, so callers racing on first use get one
         * shared instance.
         */
        val INSTANCE: ChatHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ChatHelper() }
    }
}

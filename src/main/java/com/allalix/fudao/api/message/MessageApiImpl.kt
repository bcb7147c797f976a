package com.allalix.fudao.api.message

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Messages as the lesson lists reach them before opening a chat. This app has no chat module: no
 * conversation comes in or is kept, so nothing is unread and there is no chat screen to open.
 */
@Route(path = "/fd_message/default")
class MessageApiImpl : MessageApi {

    override fun init(context: Context?) {
    }

    override fun createChatIntent(context: Context, userId: String, title: String): Intent =
            throw UnsupportedOperationException("no chat module in this app")

    override fun markRead(peerId: String) {
    }

    override fun getUnreadCount(peerId: String) = 0

    override fun getUnreadTotal() = 0

    override fun clearUnread() {
    }

    override fun hasUnread() = false

    override fun isNotifyEnabled() = false

    override fun setNotifyEnabled(enabled: Boolean) {
    }

    override fun setSoundEnabled(enabled: Boolean) {
    }

    override fun refresh() {
    }
}

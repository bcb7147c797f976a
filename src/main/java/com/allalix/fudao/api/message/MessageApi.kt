package com.allalix.fudao.api.message

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Message module ARouter interface.
 */
interface MessageApi : IProvider {
    /**
     * Create chat intent.
     */
    fun createChatIntent(context: Context, userId: String, title: String): Intent

    /**
     * 标记已读
     */
    fun markRead(peerId: String)

    /**
     * 获取指定聊天未读数
     */
    fun getUnreadCount(peerId: String): Int

    /**
     * Total unread count across conversations.
     */
    fun getUnreadTotal(): Int

    /**
     * Clear all unread counts.
     */
    fun clearUnread()

    /**
     * Unlike getUnreadTotal, this reports only whether any unread messages exist, not how many.
     */
    fun hasUnread(): Boolean

    /**
     * Reports the notification flag that setNotifyEnabled writes.
     */
    fun isNotifyEnabled(): Boolean

    fun setNotifyEnabled(enabled: Boolean)

    /**
     * This is a separate switch from setNotifyEnabled.
     */
    fun setSoundEnabled(enabled: Boolean)

    fun refresh()
}

package com.allalix.fudao.hfs

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.message.MessageApi
import com.allalix.fudao.bussiness.message.IntentProvider
import com.allalix.hfs.fudao.datasource.channel.db.LocalMessage

/**
 * Builds the intent for a local message by delegating to MessageApi, which ARouter fetches on
 * first use. The chat is keyed by the message's senderId and labelled with the given sender
 * string.
 */
class MessageIntentHandler : IntentProvider {
    private val messageApiLazy = lazy {
        ARouter.getInstance().navigation(MessageApi::class.java)
    }
    private val messageApi by messageApiLazy

    override fun createIntent(context: Context, message: LocalMessage, sender: String): Intent {
        return messageApi.createChatIntent(context, message.senderId, sender)
    }

}

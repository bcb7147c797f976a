/*
 * Supplies the Intent that a message notification opens, given the message and its sender's
 * display name.
 */
package com.allalix.fudao.bussiness.message

import android.content.Context
import android.content.Intent
import com.allalix.hfs.fudao.datasource.channel.db.LocalMessage

interface IntentProvider {

    fun createIntent(context: Context, newMessage: LocalMessage, realName: String): Intent
}

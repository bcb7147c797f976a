/*
 * Data class event that wraps one LocalMessage, so equality compares the wrapped message's fields.
 */
package com.allalix.hfs.fudao.datasource.channel.db

data class MessageEvent(val message: LocalMessage)

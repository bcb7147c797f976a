/*
 * Event that wraps one LocalMessage; as a plain class, it uses identity equality.
 */
package com.allalix.hfs.fudao.datasource.channel.db

class NotifyMessageEvent(val message: LocalMessage)

/*
 * Event that carries a list of message id strings and has identity equality.
 */
package com.allalix.hfs.fudao.datasource.channel.db

class MessageReadedEvent(val MessageReadEventMessageIds: List<String>)

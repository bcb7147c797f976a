/*
 * Returns a throwable's message, or the given fallback when the message is null.
 */
package com.allalix.hfs.fudao.extensions

fun Throwable.messageOrDefault(defaultMsg: String = "未知错误") = message ?: defaultMsg

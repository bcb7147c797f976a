/*
 * Open exception that wraps an optional cause, with a message that defaults to empty.
 */
package com.allalix.fudao.homework

open class FudaoHomeworkException(e: Throwable?, extra: String = "") : Exception(extra, e)

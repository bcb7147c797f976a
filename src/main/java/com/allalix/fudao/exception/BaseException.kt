/*
 * Base exception that may wrap another; rethrow throws the wrapped exception when one was given,
 * otherwise this exception itself.
 */
package com.allalix.fudao.exception

/**
 *
 * @desc: 异常封装基类
 */
open class BaseException : Exception {
    private var originalException: Exception? = null

    constructor() : super()

    constructor(msg: String) : super(msg)

    constructor(originalException: Exception) : super(originalException) {
        this.originalException = originalException
    }

    fun rethrow(){
        throw originalException ?: this
    }
}

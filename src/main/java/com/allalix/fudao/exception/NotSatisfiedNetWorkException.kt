package com.allalix.fudao.exception

/**
 *
 * @desc: 网络环境不满足
 */
class NotSatisfiedNetWorkException : BaseException()

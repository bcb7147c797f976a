package com.allalix.fudao.exception

/**
 *
 * @desc: 未知错误
 */
class UnkownExcepiton : BaseException()

package com.allalix.fudao.exception

/**
 *
 * @desc: 功能未实现
 */
class NotImplementionException(msg:String) : BaseException(msg)

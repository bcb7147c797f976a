package com.allalix.fudao.exception

/**
 *
 * @desc: 加载更多异常
 */
class LoadMoreException : BaseException()

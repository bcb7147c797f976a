package com.allalix.fudao.exception

/**
 *
 * @desc: 文件夹创建异常
 */
class MakeDirException : BaseException()

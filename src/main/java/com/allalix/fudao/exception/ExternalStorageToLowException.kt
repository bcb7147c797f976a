package com.allalix.fudao.exception

/**
 *
 * @desc: 内置/外置存储卡空间不足
 */
class ExternalStorageToLowException : BaseException()

package com.allalix.fudao.exception

/**
 *
 * @desc: 内置/外置存储卡不可用
 */
class ExternalStorageNotAbleException : BaseException()

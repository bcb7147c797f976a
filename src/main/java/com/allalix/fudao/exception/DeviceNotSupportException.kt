package com.allalix.fudao.exception

/**
 *
 * @desc: 机型不支持
 */
class DeviceNotSupportException : BaseException()

package com.allalix.hfs.fudao.datasource.net.accessInvalid

/**
 * 用户无权
 */
class AccessInvalidEvent

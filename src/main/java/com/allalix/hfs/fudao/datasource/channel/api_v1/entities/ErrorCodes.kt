package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * Negative codes are raised locally, zero means success, positive codes come from the server.
 */
object ErrorCodes {
    //下面是异常错误码
    const val NET_ERROR_CODE = -1       //网络错误
    const val DATA_EMPTY_CODE = -2       //数据为空

    //下面是接口错误码
    const val SUCCESS = 0             //成功
    const val NO_ITEM_NOW = 1         //暂无此项
    /**
     * Server codes jump from 1 to 1004, so only these listed values are recognized.
     */
    const val ALREADY_EXISTS = 1004   //已存在
    const val NOT_FOUND = 1006        //未找到
    const val NOT_MATCH= 1007         //不匹配
    const val OCCUPIED = 1008         //已被占用
}

/*
 * A process-wide singleton with one mutable string that any code can read or overwrite.
 */
package com.allalix.fudao.bussiness.rtlog

/**
 *
 * 通话日志额外信息记录
 */
object RTLogParamsHolder {
    var params = ""
}

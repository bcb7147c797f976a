/*
 * Handles an RxJava request error, registered in NetConfig.init. Every error, whatever its URL or
 * throwable, becomes the same HfsResult with NET_ERROR_CODE, a fixed user message and null data.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ErrorCodes
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.network.RxErrorHandledCallAdapterFactory
import com.allalix.network.YxHttpResult

class RxJavaErrorListener: RxErrorHandledCallAdapterFactory.RxJavaErrorHandler{
    override fun onError(url: String, throwable: Throwable): YxHttpResult<Any> {
        return HfsResult<Any>(ErrorCodes.NET_ERROR_CODE, "数据或网络异常,请稍后再试!", null)
    }

}

/*
 * Callback receiving the cumulative bytes written so far and the body's total content length.
 */
package com.allalix.hfs.fudao.extensions.common

/**
 * 定义上传[RequestBody]进度监听器
 */
interface UploadListener {
    fun onProgress(current: Long, total: Long)
}

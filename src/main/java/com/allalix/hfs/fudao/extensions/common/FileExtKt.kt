/*
 * Turns a File into an upload body that reports progress. It can be used on its own or as a
 * multipart form field named by key, with the file's own name as the filename.
 */
package com.allalix.hfs.fudao.extensions.common

import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 将[File]包装为自定义进度监听的[RequestBody]
 */
fun File.toRequestBody(
    contentType: String = "application/octet-stream",
    listener: UploadListener? = null
): UploadFileRequestBody = RequestBody.create(MediaType.parse(contentType), this).let {
    UploadFileRequestBody(it, listener)
}


/**
 * 包装为多表单[MultipartBody.Part]
 */
fun File.toMultipartPart(
    key: String = "file",
    contentType: String = "application/octet-stream",
    listener: UploadListener? = null
):  MultipartBody.Part {
    return MultipartBody.Part
        .createFormData(key, this.name, this.toRequestBody(contentType, listener))
}

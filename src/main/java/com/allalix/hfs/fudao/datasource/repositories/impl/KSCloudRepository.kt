package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.tencent.bugly.crashreport.CrashReport
import com.allalix.hfs.fudao.datasource.channel.api_v1.ConfigService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSConfigData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSFileInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSKeysParam
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.KSCloudDataSource
import io.reactivex.Flowable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.HttpURLConnection

class KSCloudRepository(private val configService:ConfigService = kodein().instance()):KSCloudDataSource{

    /**
     * Blocking upload. A missing config body or data throws NullPointerException through !!. The
     * returned bucket and key come from the config, not from the upload response.
     */
    override fun uploadFileBySync(file: File, key: String,keyInfix:String?, fileExt: String):KSFileInfo {
        val fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
        //获取上传文件需要的信息
        val ksInfoResult = configService.getKSPostConfigWithSync(keyInfix).execute().body()
        // fileExt must carry its own dot, because nothing is inserted between the parts. For
        // example, prefix "a/", key "123" and ext ".jpg" give "a/123.jpg".
        @Suppress("IMPLICIT_CAST_TO_ANY")
                (ksInfoResult?.data!!).let { ksConfig ->
            //构建上传需要的字段信息
            val objectKey = "${ksConfig.keyPrefix}${key}$fileExt"
            //将信息上传到金山云
            configService.uploadKSFileSync("https://${ksConfig.host}",
                    objectKey.toRequestBody(),
                    ksConfig.ak.toRequestBody(),
                    ksConfig.signature.toRequestBody(),
                    ksConfig.policy.toRequestBody(), part).execute()
            return KSFileInfo(ksConfig.bucket,objectKey)
        }
    }

    /**
     * Returns a status paired with text. 0 means the upload worked and the text is the URL. 1
     * means the upload worked but no URL came back. 2 means the upload reply was not HTTP 200. 3
     * means no config came back after three tries. Every failure is also reported through
     * CrashReport.
     */
    override fun uploadFileAndGetUrlWithSync(file: File, key: String, keyInfix: String?, fileExt: String): Pair<Int,String> {
        //获取上传文件需要的信息
        var ksInfoResult: HfsResult<KSConfigData>? = null
        var codes = mutableListOf<String>()
        // Makes up to three attempts and stops at the first body with non-null data. Each failure
        // records "httpCode:errorBody" and waits 10 ms.
        for(i in 0..2){
            val response = configService.getKSPostConfigWithSync(keyInfix).execute()
            ksInfoResult = response.body()
            if(ksInfoResult?.data == null){ //获取金山云配置失败
                codes.add("${response.code()}:${response.errorBody()?.string()}")
                Thread.sleep(10L)
                continue
            }
            break
        }
        @Suppress("IMPLICIT_CAST_TO_ANY","RemoveRedundantQualifierName")
        var ksConfig = ksInfoResult?.data
        // Taken from the last attempt's body, and used only to build the status 3 message.
        val code = ksInfoResult?.code
        if(ksConfig != null){
            //构建上传需要的字段信息
            val objectKey = "${ksConfig.keyPrefix}${key}$fileExt"

            //将信息上传到金山云
            val response = configService.uploadKSFileSync("https://${ksConfig.host}",
                    objectKey.toRequestBody(),
                    ksConfig.ak.toRequestBody(),
                    ksConfig.signature.toRequestBody(),
                    ksConfig.policy.toRequestBody(),
                    MultipartBody.Part.createFormData("file", file.name,
                            RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file))).execute()
            // Only exactly 200 counts as success, so a 204 reply falls through to status 2.
            if(response.code() == HttpURLConnection.HTTP_OK){
                val fRes = configService.getKSAuthorizationUrlsSync(
                        KSKeysParam(listOf(KSFileInfo(ksConfig.bucket,objectKey).toString()))).execute()
                var isBad = 0
                // Becomes empty when the body, data or urls is null, or when the list is empty.
                var fUrl = fRes.body()?.data?.urls?.firstOrNull() ?: ""
                if(fUrl == ""){
                    CrashReport.postCatchedException(KsUploadException("获取金山云文件URL失败:objectKey:$objectKey"))
                    isBad = 1
                    fUrl = "获取金山云文件URL失败 code=${fRes.body()?.code} "
                }

                return isBad to fUrl
            }else{
                CrashReport.postCatchedException(KsUploadException("上传文件到金山云失败:resp code:${response.code()}"))
                return 2 to "上传文件到金山云失败: code=${response.code()} "
            }
        }else{
            CrashReport.postCatchedException(KsUploadException("获取金山云配置失败:err codes:${codes.toString()}"))
            // The message is given only when the server answered code 0 but with no data. If all
            // three tries get HTTP 500 with no body, code is null and the result is (3, "").
            return 3 to (if(code != null && code == 0) "获取金山云配置失败: code = $code " else "")
        }
    }


    /**
     * The multipart part is built once, before anyone subscribes. Null config data makes map
     * throw, and the Flowable emits that as an error.
     */
    override fun uploadFile(file: File, key: String,keyInfix:String?, fileExt: String): Flowable<KSFileInfo> {
        val fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
        //获取上传文件需要的信息
        return configService.getKSPostConfig(keyInfix).map { it.data!! }.flatMap { ksConfig ->
            //构建上传需要的字段信息
            val objectKey = "${ksConfig.keyPrefix}${key}$fileExt"
            //将信息上传到金山云
            configService.uploadKSFile("https://${ksConfig.host}",
                    objectKey.toRequestBody(),
                    ksConfig.ak.toRequestBody(),
                    ksConfig.signature.toRequestBody(),
                    ksConfig.policy.toRequestBody(), part).map {
                KSFileInfo(ksConfig.bucket, objectKey)
            }
        }
    }

    override fun uploadFileAndGetUrl(file: File, key: String, keyInfix: String?, fileExt: String): Flowable<String> {
        // If no URL comes back, the stream ends with IllegalArgumentException as onError.
        return uploadFile(file,key,keyInfix,fileExt).flatMap { ksFileInfo ->
            configService.getKSAuthorizationUrls(KSKeysParam(listOf(ksFileInfo.toString())))
                    .map { it.data?.urls?.firstOrNull() ?: throw IllegalArgumentException("服务器参数错误") }
        }
    }

    /**
     * Sends the plain text as a form field with no media type.
     */
    private fun String.toRequestBody() = RequestBody.create(null, this)

    /**
     * Used only as the exception reported to CrashReport. It is never thrown here.
     */
    class KsUploadException(msg:String): RuntimeException(msg)

}

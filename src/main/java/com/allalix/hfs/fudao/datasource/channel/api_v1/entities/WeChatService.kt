package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.yxrequest.messagesPush.entity.TempLateInfo
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.POST

/**
 * Requests resolve against this base URL because the POST annotation carries only the "." relative path.
 */
@BaseUrl("https://backend.example/v1/appointments/")
interface WeChatService {

    /**
     * Takes no parameters; the result wraps TempLateInfo in HfsResult.
     */
    @POST(".")
    fun postPublicAccountLink(): Flowable<HfsResult<TempLateInfo>>
}

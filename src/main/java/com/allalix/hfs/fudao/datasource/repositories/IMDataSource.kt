package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMMessageRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMMessageStatusReq
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMSessionItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMUserInfo
import io.reactivex.Flowable

/**
 * Every call returns a bare stream, not wrapped in HfsResult.
 */
interface IMDataSource {
    /**
     * The page index is a Long while the page size is an Int.
     */
    fun getSessionList(pageIndex: Long,pageSize:Int):Flowable<List<IMSessionItem>>
    /**
     * Paging goes backwards from endTime, so pass the oldest loaded time to get earlier messages.
     */
    fun getMessageRecord(sessionId:String,endTime:Long,pageSize:Int,destinationId:String):Flowable<List<IMMessageRecord>>
    /**
     * The query is carried in a single request object.
     */
    fun getMessageStatus(imMessageStatusReq: IMMessageStatusReq):Flowable<List<IMMessageRecord>>
    /**
     * Fetches by a generic id, while getUserProfile fetches by user id.
     */
    fun getUserInfo(id:String): Flowable<IMUserInfo>
    /**
     * Returns the same IMUserInfo type as getUserInfo.
     */
    fun getTeacherUserInfo(userId: String): Flowable<IMUserInfo>
}

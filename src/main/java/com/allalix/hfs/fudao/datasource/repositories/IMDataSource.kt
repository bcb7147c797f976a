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
     * The start time is a Long while the page size is an Int.
     */
    fun getSessionList(startTime: Long,pageSize:Int):Flowable<List<IMSessionItem>>
    /**
     * Paging uses startTime as the page mark, so pass the oldest loaded time to get earlier messages.
     */
    fun getMessageRecord(sessionId:String,startTime:Long,pageSize:Int,order:String):Flowable<List<IMMessageRecord>>
    /**
     * The query is carried in a single request object.
     */
    fun getMessageStatus(imMessageStatusReq: IMMessageStatusReq):Flowable<List<IMMessageRecord>>
    /**
     * Fetches a student's info by user name, while getTeacherUserInfo fetches a teacher's.
     */
    fun getUserInfo(userName:String): Flowable<IMUserInfo>
    /**
     * Returns the same IMUserInfo type as getUserInfo.
     */
    fun getTeacherUserInfo(userName: String): Flowable<IMUserInfo>
}

package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * @param id {String} 流程 ID
 * @param time {Number} 时间
 */
data class RefInfoTransaction(val id:String = "",val time: Long=0):Serializable

/*
 * Contact entry whose userInfo is filled from the detail_info JSON key.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 通讯录联系人
 */
data class Contacts( val username: String,val face:String,@SerializedName("detail_info") val userInfo: UserInfo?): Serializable {
    /**
     * Falls back to username when userInfo or its displayName is null.
     */
    val realname:String get() = userInfo?.displayName ?: username
}

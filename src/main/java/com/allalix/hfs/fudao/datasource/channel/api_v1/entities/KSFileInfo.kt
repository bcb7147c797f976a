/*
 * Pairs a bucket with an object key.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class KSFileInfo(private val bucket:String,private val objectKey:String) : Serializable {
    /**
     * For example, bucket b and key x give /b/x.
     */
    override fun toString(): String {
        return "/$bucket/$objectKey"
    }
}

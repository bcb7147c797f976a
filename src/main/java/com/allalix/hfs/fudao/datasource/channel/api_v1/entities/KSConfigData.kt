/*
 * Serializable set of six configuration strings, including policy, signature, bucket and host;
 * each defaults to empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class KSConfigData(
        val ak:String = "",
        val policy: String  = "",
        val signature: String  = "",
        val bucket: String  = "",
        val host: String  = "",
        val keyPrefix: String  = ""
) : Serializable

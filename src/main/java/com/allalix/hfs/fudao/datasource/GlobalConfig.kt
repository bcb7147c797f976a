package com.allalix.hfs.fudao.datasource

import com.allalix.network.GlobalConfigHolder

/**
 * Settings of the tutoring module: build flags and the hosts of its web pages.
 */
object GlobalConfig {
    val isDebug: Boolean
        get() = GlobalConfigHolder.debug

    fun isMock() = false

    const val baseUrl = "https://www.tutoring.example"
    const val webHost = baseUrl
    const val appointmentRuleUrl = "$baseUrl/appointmentCourse.html"
    fun webBaseUrl() = baseUrl

    // Keys of the customer-service and WeChat accounts: none in this build.
    const val appKey = ""
    const val kefuAccessId = ""
    fun getWechatAppId() = ""
    fun getWechatSecret() = ""
    fun getWechatTemplateId() = ""
}

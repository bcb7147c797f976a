package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 奖品
 */
data class Present(
        val id: String = "",
        val intro: String = "",
        val name: String = "",
        val pictures: List<String> = listOf(),
        val type: TcpPresentType = TcpPresentType.REAL//礼品类型
) : Serializable

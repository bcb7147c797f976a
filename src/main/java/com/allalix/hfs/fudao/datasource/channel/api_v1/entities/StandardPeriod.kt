package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * @Description:标准课时
 */
data class StandardPeriod(val level: Int = 0, val value: Int = 0) : Serializable

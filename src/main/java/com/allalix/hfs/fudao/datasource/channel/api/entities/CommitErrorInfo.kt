package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

/**
 * 提交错题
 */
data class CommitErrorInfo(val res: Int, val msg: String) : Serializable

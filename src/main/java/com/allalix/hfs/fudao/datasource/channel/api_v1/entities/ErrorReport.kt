/*
 * Serializable feedback report: a required list of marked error points and a description that
 * defaults to empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ErrorReport(
        val errReportPoints: List<Int>,           // 标记的错误时间点
        val errReportDescription: String = ""    // 反馈问题描述
) : Serializable

package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * @param mode 跳转模式
 * @param target 原生页面路径
 * @param subTitle 大图描述
 */
data class AdData(val id: String = "",
                  val picUrl: String = "",
                  val mode: Int = 0,
                  val target: String = "",
                  val text: String = "",
                  val title: String = "",
                  val subTitle: String = "",
                  val data: AdDataData? = null,
                  val isNew:Boolean = false
) : Serializable

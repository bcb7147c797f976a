package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * 首页作业
 */

data class HomePageHomework constructor(

        val isNew: Boolean = false,
        val list: List<HomePageHomeworkItem> = emptyList()

)

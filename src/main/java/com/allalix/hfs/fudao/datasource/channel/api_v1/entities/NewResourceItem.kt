package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 资源
 */
data class NewResourceItem(
        val searchType: ResourceSearchType = ResourceSearchType.RESOURCE,//资源搜索类型
        val type: HfsResourceType? = null,//资源类型图标图标显示
        val fileType: String = "",// 文件类型后缀
        val url: String = "",//资源文件网址
        val grade: Grade? = null,//年纪
        val isFavorite: Boolean = false,//是否收藏
        val id: String = "",//资源id
        val subject: SubjectEnum? = null,//学科
        val title: String = "",//资源名字
        val createTime: Long,//上传时间
        val fdGrade: FdGrade//年级
) : Serializable

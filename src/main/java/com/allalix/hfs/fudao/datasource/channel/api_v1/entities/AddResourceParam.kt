/*
 * Serializable parameters for adding a resource, where only url and title are required.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class AddResourceParam(
        val url: String,
        val title: String,
        val type: HfsResourceType = HfsResourceType.PICTURE,
        val fileType: String = "png",
        val subject: SubjectEnum? = null,
        val grade: Grade? = null
) : Serializable

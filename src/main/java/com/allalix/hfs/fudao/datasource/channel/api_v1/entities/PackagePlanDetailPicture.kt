/*
 * Serializable holder for a named picture set, split into top and bottom PictureDetail lists that
 * default to empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PackagePlanDetailPicture(
        val name: String = "",
        val topPictures: List<PictureDetail> = emptyList(),
        val bottomPictures: List<PictureDetail> = emptyList()
) : Serializable

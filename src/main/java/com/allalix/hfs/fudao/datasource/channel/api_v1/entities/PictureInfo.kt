/*
 * Describes one picture: its source, send time, category and question or exam identifiers, with a
 * default for every field.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * sendTime takes the clock at construction, and data-class equality includes it, so default-built
 * instances made in different milliseconds are unequal; categoryId is the only nullable field.
 */
data class PictureInfo(val pictureFrom: PictureFrom = PictureFrom.COMMON,
                       val sendTime: Long = System.currentTimeMillis(),
                       val categoryId:String?=null,
                       val questionId: String = "",
                       val url: String = "",
                       val id: String = "",
                       val type: CardSource = CardSource.KB,
                       val key: String = "",
                       val paperId: String = "",
                       val examId: String = "",
                       val categoryName: String = "",
                       val categoryKnowledgeName: String = "") : Serializable

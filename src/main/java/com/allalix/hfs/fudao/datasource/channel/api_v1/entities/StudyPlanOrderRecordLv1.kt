/*
 * A list row holding a title, total period and tag; every instance reports item type 1 to a
 * multi-type adapter.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class StudyPlanOrderRecordLv1(
    val title: String,
    val totalPeriod: Int,
    val tag: String
) : MultiItemEntity, Serializable {
    override fun getItemType(): Int = 1
}

/*
 * Top-level row of an expandable list, holding a title, period total, time and tag. Its
 * StudyPlanOrderRecordLv1 children and expanded state are kept by the expandable base class.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 可展开列表的一级列表项
 */
data class StudyPlanOrderRecordLv0(
        val title: String,
        val totalPeriod: Int,
        val time: Long = 0L,
        val hasNextLevel: Boolean,
        val tag: String
) : AbstractExpandableItem<StudyPlanOrderRecordLv1>(), MultiItemEntity, Serializable {
    /**
     * Every instance reports item type 0 to the multi-type adapter.
     */
    override fun getItemType()= 0

    /**
     * Level 0 marks this as the outermost level of the expandable hierarchy.
     */
    override fun getLevel()=0

}

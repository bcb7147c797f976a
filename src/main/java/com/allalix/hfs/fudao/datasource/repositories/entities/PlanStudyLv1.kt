/*
 * Second-tier expandable list entry carrying study and class counts plus progress text, with
 * PlanStudyLv2 children; it reports item type and level 1.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class PlanStudyLv1(
        val title: String,
        val studyCount: Int,
        val classCount: Int,
        val comment: String,
        val index: String,
        val progress: String,
        val tag: String
) : AbstractExpandableItem<PlanStudyLv2>(), MultiItemEntity, Serializable {
    /**
     * Equality and hashCode use only the seven constructor values, never the inherited child list.
     */
    override fun getItemType() = 1

    override fun getLevel() = 1
}

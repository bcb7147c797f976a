/*
 * Top entry of an expandable, multi-type list, holding PlanStudyLv1 children and reporting item
 * type and level 0.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class PlanStudyLv0(
        val title: String,
        val tag: String
) : AbstractExpandableItem<PlanStudyLv1>(), MultiItemEntity, Serializable {
    /**
     * As a data class, equality uses only title and tag, not the inherited children.
     */
    override fun getItemType() = 0

    override fun getLevel() = 0
}

/*
 * Third-tier expandable entry, shaped like PlanStudyLv1 but without an index, holding PlanStudyLv3
 * children.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class PlanStudyLv2(
    val title: String,
    val studyCount: Int,
    val classCount: Int,
    val comment: String,
    val progress: String,
    val tag: String
) : AbstractExpandableItem<PlanStudyLv3>(), MultiItemEntity, Serializable {
    /**
     * Item type and level 2 differ from the values 0 and 1 used by the tiers above, so rows can be
     * told apart.
     */
    override fun getItemType() = 2

    override fun getLevel() = 2
}

/*
 * Middle row of the expandable study list. It reports level 1 and item type 1 and holds
 * StandardStudyLv2 children.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class StandardStudyLv1(val title: String, val classCount: Int, val index: String, val tag: String)
    : AbstractExpandableItem<StandardStudyLv2>(), MultiItemEntity, Serializable {

    override fun getLevel(): Int {
        return 1
    }

    /**
     * Level and item type match here, as in StandardStudyLv0.
     */
    override fun getItemType(): Int {
        return 1
    }
}

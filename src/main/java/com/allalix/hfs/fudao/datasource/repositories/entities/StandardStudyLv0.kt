/*
 * Top row of a three-level expandable list. It reports level 0 and item type 0, and
 * AbstractExpandableItem holds its StandardStudyLv1 children.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class StandardStudyLv0(val title: String, val tag: String)
    : AbstractExpandableItem<StandardStudyLv1>(), MultiItemEntity, Serializable {
    override fun getLevel(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 0
    }
}

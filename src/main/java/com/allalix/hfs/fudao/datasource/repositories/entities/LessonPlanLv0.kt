/*
 * Top-level row of an expandable lesson plan list, holding LessonPlanLv1 children through
 * AbstractExpandableItem.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import android.os.Parcelable

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LessonPlanLv0(
        val title: String,
        val classCount: Int,
        val comment: String,
        val index: String,
        val tag: String
) : AbstractExpandableItem<LessonPlanLv1>(), Parcelable, MultiItemEntity, Serializable {
    /**
     * Item type 0 lets a multi-type adapter tell this row apart from LessonPlanLv1, which returns
     * 1.
     */
    override fun getItemType(): Int = 0

    /**
     * Level 0 marks this row as the outermost one in the expand hierarchy.
     */
    override fun getLevel(): Int {
        return 0
    }
}

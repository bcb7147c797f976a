/*
 * Second-level row of the expandable lesson plan list, nested under LessonPlanLv0 and expandable
 * into LessonPlanLv2 children.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import android.os.Parcelable

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LessonPlanLv1(
        val title: String,
        val classCount: Int,
        val comment: String,
        val tryLook: Boolean,
        val tag: String
) : AbstractExpandableItem<LessonPlanLv2>(), Parcelable, MultiItemEntity, Serializable {
    /**
     * Item type 1 separates this row from level-0 rows in a multi-type adapter.
     */
    override fun getItemType(): Int = 1

    /**
     * Level 1 puts this row one step below LessonPlanLv0 in the expand hierarchy.
     */
    override fun getLevel(): Int = 1
}

/*
 * A unit that can be shown as an expandable list row, with projects as its children, and that can
 * be passed as a Parcelable or Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PackageUnit(val classCount: Int = 0,
                       val intro: String = "",
                       val id: String = "",
                       val projects: List<Project> = emptyList(),
                       val unitName: String = "") : AbstractExpandableItem<Project>(),
        Parcelable,
        MultiItemEntity, Serializable
{
    // Declared in the body, so it is not in the parcel, equals or copy, and it is empty again
    // after unparceling.
    var index: String = ""
    // Every unit reports item type 0 and level 0, so each one sits at the outermost list level.
    override fun getItemType(): Int = 0
    override fun getLevel(): Int = 0
}

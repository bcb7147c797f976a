/*
 * Describes one teaching package as an item in an expandable, multi-type list whose child items
 * are typed as Project, and lets it be passed as a Parcelable or Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class TeachingPackage(
    val description: String = "",
    val id: String = "",
    val progress: TcpUnitProgress? = null,
    val totalPeriod: Int = 0,
    val project: List<Project> = listOf(),
    val lessons: List<String> = emptyList(),
    val unitName: String = ""
) : AbstractExpandableItem<Project>(), Parcelable, MultiItemEntity, Serializable {
    /**
     * Always returns type 0, so every package shares one item layout in the adapter.
     */
    override fun getItemType(): Int {
        return 0;
    }

    /**
     * Level 0 places packages at the top of the expandable hierarchy.
     */
    override fun getLevel(): Int {
        return 0;
    }

    /**
     * Body properties are skipped by equals, hashCode and copy, and the parcel does not store
     * them, so after unparceling they go back to 1 and an empty string.
     */
    @IgnoredOnParcel
    var subject = 1

    @IgnoredOnParcel
    var curPosition: String = ""
}

/*
 * Holds a project's counts, lessons, progress, type, period and videos, and acts as an item in a
 * multi-item list adapter.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class Project(
        val classCount: Int = 0,
        val lessons: List<String> = listOf(),
        val name: String = "",
        val progress: TcpUnitProjectProgress? = null,
        val type: TcpProjectType? = null,
        val period: Int = 0,
        val videoInfo: List<VideoInfo> = listOf()
) : Parcelable, MultiItemEntity, Serializable {
    /**
     * Body properties are left out of equals, copy and the generated Parcel.
     */
    var subject: Int = 1
    var isTop: Boolean = false
    var isBottom: Boolean = false
    override fun getItemType(): Int {
        return 1
    }
}

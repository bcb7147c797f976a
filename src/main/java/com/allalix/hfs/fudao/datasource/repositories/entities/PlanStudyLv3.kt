/*
 * Bundles one list row's pre- and post-video lists, pre- and post-card lists, recorded videos,
 * color notes, linked lesson ids and a tag, plus a flag for whether review material may be viewed.
 * It is Serializable so the whole row can be passed as one value.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CardPreAfter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ColorNote
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordVideo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VideoPreAfter
import java.io.Serializable

data class PlanStudyLv3(
    val parentTitle: String,
    val couldSeeReview: Boolean,    // 是否可查看复习回看资料
    val viewPres: ArrayList<VideoPreAfter>,
    val viewAfters: ArrayList<VideoPreAfter>,
    val cardPres: ArrayList<CardPreAfter>,
    val cardAfters: ArrayList<CardPreAfter>,
    val recordVideos: ArrayList<RecordVideo>,
    val colorNotes: ArrayList<ColorNote>,
    val relLessonId: List<String>, // 练习的课堂id
    val tag: String,
): MultiItemEntity, Serializable{
    /**
     * The multi-item adapter maps each type number to a layout, so this fixed 3 selects this row's
     * layout.
     */
    override fun getItemType(): Int = 3
}

/*
 * Leaf row of the study list. It carries before and after video and card lists, recorded videos,
 * colour notes and related lesson ids, along with its parent's title.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CardPreAfter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ColorNote
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordVideo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VideoPreAfter
import java.io.Serializable

data class StandardStudyLv2(
        val parentTitle: String,
        val viewPres: ArrayList<VideoPreAfter>,
        val viewAfters: ArrayList<VideoPreAfter>,
        val cardPres: ArrayList<CardPreAfter>,
        val cardAfters: ArrayList<CardPreAfter>,
        val recordVideos: ArrayList<RecordVideo>,
        val colorNotes: ArrayList<ColorNote>,
        val relLessonId: List<String>,
        val tag: String
)
    : MultiItemEntity, Serializable {
    /**
     * Type 2 continues the 0 and 1 used by StandardStudyLv0 and StandardStudyLv1, so an adapter
     * switching on getItemType can tell all three apart. This class does not extend
     * AbstractExpandableItem, so it defines no level and has no children.
     */
    override fun getItemType(): Int {
        return 2
    }
}

/*
 * Holds one chapter-level lesson plan entry: its title, chapter tag, trial flag and six lists of
 * overview videos, cards, recorded videos and notes. It can be parcelled, serialized and shown as
 * a typed row in a multi-item list.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CardPreAfter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ColorNote
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordVideo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VideoPreAfter
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LessonPlanLv2(
        //前哨，后哨代表正式课之前和之后
        val parentTitle: String,
        val viewPres: ArrayList<VideoPreAfter>,//课程概览：学习目标
        val viewAfters: ArrayList<VideoPreAfter>,//课程概览：课程总结
        val cardPres: ArrayList<CardPreAfter>,//课前小卡片
        val cardAfters: ArrayList<CardPreAfter>,//课后小卡片
        val recordVideos: ArrayList<RecordVideo>,//知识点突破
        val colorNotes: ArrayList<ColorNote>,//课堂笔记
        val tryLook: Boolean,//是否是试看课 是：true 否：false
        val tag: String//第几章
) : Parcelable, MultiItemEntity, Serializable {

    override fun getItemType(): Int {
        // This fixed type 2 lets a multi-item adapter pick this entry's row layout, so it must
        // stay distinct from other row types in the same list.
        return 2
    }
}

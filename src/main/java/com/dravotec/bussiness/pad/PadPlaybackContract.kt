/*
 * Pairs the pad playback screen's view and presenter. The presenter fetches playback info by
 * lesson type and id, commits judgements and adds status. The view shows the info, new comments
 * and the playback page.
 */
package com.dravotec.bussiness.pad

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.base.DefaultView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem

interface PadPlaybackContract {
    interface View : BaseView<Presenter>, DefaultView {
        fun showPlaybackInfo(info: PlaybackInfo)
        fun showNewComment(item: PlaybackItem)
        fun showPlaybackPage(item: PlaybackItem)
    }
    interface Presenter : BasePresenter<View> {
        fun getPlaybackInfo(lessonType: LessonType, lessonId: String)
        fun commitJudgement(playbackItem: PlaybackItem)
        fun addStatus(playbackItem: PlaybackItem)
    }
}

/*
 * Defines the contract for the phone playback list: the presenter pages playback items and looks
 * up a clicked item's playback address, and the view shows the list and opens the playback page.
 */
package com.dravotec.bussiness.playback

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.mvp.presenters.LoadRefreshPresenter
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

interface PlaybackListContractForPhone {

    interface Presenter : LoadRefreshPresenter<PlaybackItem, View> {
        /**
         * 获取回放地址并跳转回放页面
         */
        fun fetchPlaybackUrl(playbackItem: PlaybackItem)
    }


    interface View : BaseView<Presenter>, LoadRefreshListView<PlaybackItem> {
        /**
         * 点击回放跳转页面
         */
        fun showPlaybackPage(playbackItem: PlaybackItem)
    }
}

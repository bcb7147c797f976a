/*
 * Pairs the view and presenter for the pad playback list on the shared load-and-refresh contracts.
 */
package com.dravotec.bussiness.pad.fragment

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.mvp.presenters.LoadRefreshPresenter
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

interface PadPlaybackListContract {

    interface View : BaseView<Presenter>, LoadRefreshListView<PlaybackItem>

    /**
     * Presenter loading and refreshing PlaybackItem pages.
     */
    interface Presenter: LoadRefreshPresenter<PlaybackItem, View>
}

/*
 * Shows a paged list of playback items on the phone screen and resolves a clicked item's playback
 * address. Paging comes from the user data source, filtered by the given lesson types. On a click,
 * the item's session id is sent to the playback data source. The item's status and URL are
 * rewritten from the returned record, and the item is then handed to the view's playback page,
 * with a progress indicator shown during the request.
 */
package com.dravotec.bussiness.playback

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CPlaybackStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import io.reactivex.disposables.CompositeDisposable

/**
 * Because types is a vararg placed before playbackDataSource, a caller can only pass
 * playbackDataSource by name.
 */
class PlaybackListPresenterForPhone(
    override val view: PlaybackListContractForPhone.View,
    private val dataSource: UserDataSource = kodein.instance(),
    vararg types: LessonType,
    private val playbackDataSource: PlaybackDataSource = kodein.instance()
) :
    PlaybackListContractForPhone.Presenter {

    private var loading: Boolean = false

    init {
        view.presenter = this
    }

    override val disposables = CompositeDisposable()

    /**
     * Built once at construction, with the lesson types spread into getPlaybackItems.
     */
    override var pagination: Pagination<PlaybackItem> = dataSource.getPlaybackItems(*types)


    override fun fetchPlaybackUrl(playbackItem: PlaybackItem) {
        view.showProgress("获取回放地址中")
        playbackDataSource.getPlaybackRecords(
            listOf(playbackItem.sessionId)
        ).uiSubscribeBy(
            onError = {
                view.toast(it.messageOrDefault())
            },
            onFinally = {
                view.dismissProgress()
            },
            onFail = {
                playbackItem.status = CPlaybackStatus.PLAYBACK_NOT_VIDEO
                view.showPlaybackPage(playbackItem)
            },
            onNext = { recordInfoList ->
                if (recordInfoList.isNotEmpty()) {
                    // Only the first record is used, because the request carried a single session
                    // id.
                    val recordInfo = recordInfoList[0]
                    playbackItem.status = recordInfo.status
                    if (recordInfo.status == CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED) {
                        // A generated record whose videoSize is -1 is treated as having no video,
                        // so the item is marked PLAYBACK_NOT_VIDEO and keeps whatever URL it
                        // already had.
                        if (recordInfo.videoSize != -1L) {
                            playbackItem.playbackUrl = recordInfo.videoUrl
                        } else {
                            //NOT_VIDEO
                            playbackItem.status = CPlaybackStatus.PLAYBACK_NOT_VIDEO
                        }
                    }
                    view.showPlaybackPage(playbackItem)
                } else {
                    //回放不存在
                    playbackItem.status = CPlaybackStatus.PLAYBACK_NOT_GENERATED
                    // An empty result still opens the playback page, with the item marked as not
                    // generated.
                    view.showPlaybackPage(playbackItem)
                }
            }
        )
    }

    override var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

}

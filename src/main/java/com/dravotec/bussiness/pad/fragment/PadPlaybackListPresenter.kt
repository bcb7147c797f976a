/*
 * Binds itself to the given view during construction and holds the paging state of playback items
 * for the given lesson types, fetched through the user data source.
 */
package com.dravotec.bussiness.pad.fragment

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import io.reactivex.disposables.CompositeDisposable

/**
 * 回放列表Presenter
 *
 */
class PadPlaybackListPresenter(
        override val view: PadPlaybackListContract.View,
        val dataSource: UserDataSource = kodein.instance(),
        vararg types: LessonType) : PadPlaybackListContract.Presenter {

    override var isLoading: Boolean = false

    /**
     * Kotlin runs initializers in declaration order, so view.presenter is set before the
     * disposables and the pagination below are created.
     */
    init {
        view.presenter = this
    }

    override val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The vararg is spread into the data source call. The fragment passes exactly one type.
     */
    override var pagination: Pagination<PlaybackItem> = dataSource.getPlaybackItems(*types)

}

package com.allalix.fudao

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.MiniClassParam

/** The lesson video list and its presenter (written from LessonVideoListActivity and LessonVideoListPresenter). */
interface LessonVideoContract {
    interface View : BaseView<Presenter> {
        fun showVideo(classInfoList: List<ClassInfo>)
        fun showVideoSize(size: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun requestClassInfo(param: MiniClassParam)
    }
}

/*
 * Contract between the photo question screen and its presenter. The presenter loads and updates
 * the user's answer for a homework and question index, compresses a photo at a path, and opens a
 * PDF detail. The view shows answers and compression results, advances, and exposes the current
 * question detail.
 */
package com.allalix.fudao.homework.homework.question.photo

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail

interface HomeworkPhotoQuestionContract {
    interface View : BaseView<HomeworkPhotoQuestionContract.Presenter> {

        fun next()

        var homeworkQuestionDetail: HomeworkQuestionDetail

        fun showCompressResult(content: String)

        fun showUserAnswer(homeworkAnswer: HomeworkAnswer)
    }

    interface Presenter : BasePresenter<View> {

        fun loadUserAnswer(homeworkId: String, index: Int, homeworkQuestionDetail: HomeworkQuestionDetail)

        fun updateUserAnswer(homeworkId: String, index: Int, questionId: String, homeworkAnswer: HomeworkAnswer)

        fun compressPhoto(path: String)

        fun showPdfDetail(homeworkId: String, homeworkPdfDetail: HomeworkPdfDetail)
    }
}

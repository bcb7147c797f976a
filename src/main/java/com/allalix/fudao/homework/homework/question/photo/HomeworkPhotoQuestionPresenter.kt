/*
 * Presenter behind the photo-question screen: it loads a saved answer for a question or a PDF,
 * submits an edited answer, and compresses a chosen photo into the homework cache directory. Every
 * result goes back through the view: answers through showUserAnswer, and the compressed file path
 * through showCompressResult.
 */
package com.allalix.fudao.homework.homework.question.photo

import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.bitmapcompress.ImageCompressor
import com.allalix.fudao.util.FileCacheUtil
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The data source defaults to the instance bound in the shared kodein container, so tests can pass
 * their own.
 */
class HomeworkPhotoQuestionPresenter(override val view: HomeworkPhotoQuestionContract.View,
                                      private val homeworkDataSource: HomeworkDataSource = kodein.instance()
) :HomeworkPhotoQuestionContract.Presenter{
    /**
     * The view receives each answer the data source emits for this question, in the order they are
     * emitted.
     */
    override fun loadUserAnswer(homeworkId: String, index: Int, questionDetail: HomeworkQuestionDetail) {
        homeworkDataSource.getHomeworkAnswer(homeworkId,index,questionDetail).map {
                    it
                }
                .normalUiSubscribeBy(
                        onNext = {
                            view.showUserAnswer(it)
                        }
                )
    }

    /**
     * Same flow as loadUserAnswer, except the answer is looked up from the PDF detail instead of a
     * question index.
     */
    override fun showPdfDetail(homeworkId: String, homeworkPdfDetail: HomeworkPdfDetail) {
        homeworkDataSource.getPdfAnswer(homeworkId,homeworkPdfDetail).map {
                    it
                }
                .normalUiSubscribeBy(
                        onNext = {
                            view.showUserAnswer(it)
                        }
                )
    }

    override fun updateUserAnswer(homeworkId: String, index: Int, questionId:String,homeworkAnswer: HomeworkAnswer) {
        // The view is shown the answer object that was passed in, not a result from the server, in
        // the onFinally callback.
        homeworkDataSource.submitAnswer(homeworkId,index,questionId,homeworkAnswer).uiSubscribeBy(
                onFinally = {
                    view.showUserAnswer(homeworkAnswer)

                }
        )
    }

    override fun compressPhoto(path: String) {
        view.showProgress("正在压缩图片")
        // The callable runs on the IO scheduler and emits one File, then completes; an exception
        // there reaches onError instead.
        Flowable.fromCallable {
            ImageCompressor.compressFileToDir(File(path), FileCacheUtil.getHomeworkDir().absolutePath)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.dismissProgress() }
                .subscribeBy(
                        onError = {
                            view.toast("压缩图片失败")

                        },
                        onComplete = {},
                        onNext = {compressPath->
                            view.showCompressResult(compressPath.absolutePath)

                        }
                ).addTo(view.compositeDisposable())
    }
}

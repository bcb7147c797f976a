/*
 * Loads a homework's basis info and then chooses between a question load and a PDF load by its
 * category. It also submits PDF answers by uploading local answer images and sending their URLs.
 * The intro and category are stored on the view first, and later loads read them back to post a
 * HomeworkBasisInfo on RxBus. Each load stores the current time as the data source's last sync
 * time, and submission reads it back to get the elapsed time. uploadedAnswerUrls lasts as long as
 * the presenter, so answers already uploaded can reuse their URL.
 */
package com.allalix.fudao.homework.homework.roughbook

import android.text.TextUtils
import com.github.salomonbrys.kodein.instance
import com.tencent.bugly.crashreport.CrashReport
import com.allalix.fudao.homework.FudaoHomeworkException
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkBasisInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbQuestionField
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.event.HomeworkRefreshEvent
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.datasource.repositories.KSCloudDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import timber.log.Timber

class HomeworkPresenter(override val view: HomeworkContract.View,
                        private val homeworkDataSource: HomeworkDataSource = kodein.instance()) : HomeworkContract.Presenter {
    /**
     * Maps a local answer file path to its uploaded URL. An entry is written only after an upload
     * returns a non-empty URL.
     */
    private val uploadedAnswerUrls = mutableMapOf<String, String>()

    init {
        // Links the view to this presenter as soon as it is constructed, before any load is
        // called.
        view.presenter = this
    }


    /**
     * Only clears the data source cache and starts no request itself.
     */
    override fun loadHomework() {
        homeworkDataSource.clearCache()
    }

    override fun loadPdfQuestion(homeworkId: String) {
        view.showProgress("加载题目")
        homeworkDataSource.getBasisInfo(homeworkId).uiSubscribeBy(onNext = {
            view.apply {
                // Kept on the view so getHomeworkAnswer and getPDFQuestion can later put them into
                // the HomeworkBasisInfo they post.
                homeworkCate = it.type
                intro = it.intro
            }

            when (it.type) {
                // A category that matches neither branch starts no further load.
                HomeworkCategory.QUESTION -> {
                    getQuestions(homeworkId, AfterClassTask.HOMEWORK)
                }
                HomeworkCategory.FILE -> {
                    getPDFQuestion(homeworkId)
                }
            }
        })
    }

    /**
     * Reloads the questions through the STAGE path (getHomeworkQuestions). No answer is sent from
     * here.
     */
    override fun submitAnswers(homeworkId: String) {
        getQuestions(homeworkId, AfterClassTask.STAGE)
    }

    private fun getQuestions(homeworkId: String, task: AfterClassTask) {
        // The current time goes to setLastSyncTime before each load. getPDFQuestion does the same.
        homeworkDataSource.setLastSyncTime(System.currentTimeMillis())
        // This when is an expression with no else, so its two branches must cover every
        // AfterClassTask value.
        val obs = when (task) {
            AfterClassTask.HOMEWORK -> homeworkDataSource.getKbQuestions(homeworkId, KbQuestionField.DEFAULT)
            AfterClassTask.STAGE -> homeworkDataSource.getHomeworkQuestions(homeworkId)

        }

        // An empty list shows the empty view. A non-empty list is saved and then its answers are
        // fetched. onFail gets a result that carries a code, while onError gets the throwable.
        obs.uiSubscribeBy(onNext = {
            if (it.isEmpty()) {
                view.showEmptyView()
            } else {
                view.removeEmptyErrorView()
                // The questions are saved before the answer request starts.
                homeworkDataSource.saveQuestions(it)
                getHomeworkAnswer(it, homeworkId)
            }
        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.showEmptyView(it.code)
        }, onError = {
            view.showErrorView(it)
        })
    }

    /**
     * The questions are shown only together with a non-empty answer list. An empty answer list
     * shows the empty view even when questions were loaded.
     */
    private fun getHomeworkAnswer(questionDetails: List<HomeworkQuestionDetail>, homeworkId: String) {
        homeworkDataSource.getAnswers(homeworkId).normalUiSubscribeBy(onNext = {
            if (it.isEmpty()) {
                view.showEmptyView()
            } else {
                view.apply {
                    removeEmptyErrorView()
                    showQuestions(questionDetails, it)
                    // intro and homeworkCate are the values loadPdfQuestion stored on the view.
                    RxBus.post(HomeworkBasisInfo("", intro, homeworkCate))
                }
            }
        }, onError = {
            Timber.i(it)
            view.showErrorView(it)
        })
    }

    /**
     * A PDF detail whose fileUrl is empty is treated as having no content.
     */
    private fun getPDFQuestion(homeworkId: String) {
        homeworkDataSource.setLastSyncTime(System.currentTimeMillis())
        val obs = homeworkDataSource.getPdfDetail(homeworkId)
        obs.uiSubscribeBy(onNext = {
            if (it.fileUrl.isEmpty()) {
                view.showEmptyView()
            } else {
                view.apply {
                    removeEmptyErrorView()
                    showPDFQuestion(it)
                    RxBus.post(HomeworkBasisInfo("", intro, homeworkCate))
                }
            }


        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.showEmptyView(it.code)
        }, onError = {
            view.showErrorView(it)
        })
    }

    /**
     * Fetches the answer, uploads each image on the io scheduler, switches to the main thread to
     * change the progress text, then submits on io. Any exception thrown in the map steps reaches
     * onError.
     */
    override fun showPdfQuestion(homeworkId: String, homeworkPdfDetail: HomeworkPdfDetail) {
        view.showProgress("正在上传答案图片")
        // Resolved from kodein on each call.
        val cloudDataSource: KSCloudDataSource = kodein.instance()
        val obs = homeworkDataSource.getPdfAnswer(homeworkId, homeworkPdfDetail)
                .subscribeOn(Schedulers.io())
                .map {
                    val answeUrlList = mutableListOf<String>()
                    it.tempAnswer.forEach {
                        // An empty path fails the whole submission, and the message shows the
                        // empty value.
                        if (TextUtils.isEmpty(it.answer)) {
                            throw IllegalArgumentException("文件校验出错，错误文件为：[${it.answer}]")
                        }
                        // A stored URL is reused only when isUpload is true and the map has an
                        // entry. An answer marked uploaded but missing from this presenter's map
                        // is uploaded again.
                        val uploadedUrl = if (it.isUpload) uploadedAnswerUrls[it.answer] else null
                        if (uploadedUrl != null) {
                            answeUrlList.add(uploadedUrl)
                        } else {
                            // A path with no existing file, or a file of zero bytes, stops the
                            // submission before any upload is made for it.
                            val answerFile = getExistingFileOrNull(it.answer)
                                    ?: throw IllegalArgumentException("上传文件不存在,文件路径为：[${it.answer}]")
                            if (answerFile.length() <= 0L) {
                                throw IllegalArgumentException("上传文件文件大小为0,文件路径为：[${it.answer}]")
                            }
                            // Runs synchronously inside map on the io thread. first holds the
                            // result code used in the error message, and second holds the URL.
                            val cloudResultArgs = cloudDataSource.uploadFileAndGetUrlWithSync(answerFile)
                            // An empty URL means the upload failed. The answer keeps isUpload
                            // false and the submit stops with an error. Its next submission will
                            // try the upload again.
                            if (TextUtils.isEmpty(cloudResultArgs.second)) {
                                // Failed upload: the answer stays marked as not uploaded and the submit stops
                                val errorMsg = "上传答案出错，错误编码：${cloudResultArgs.first}"
                                throw IllegalArgumentException(errorMsg)
                            } else {
                                answeUrlList.add(cloudResultArgs.second!!)
                                // Marking the answer as uploaded means a later submit of the same
                                // detail skips the upload. Its stored URL is then added to that
                                // later list.
                                uploadedAnswerUrls[it.answer] = cloudResultArgs.second!!
                                it.isUpload = true
                            }
                        }
                    }
                    // The URLs keep the order of tempAnswer. An empty tempAnswer submits an empty
                    // list.
                    answeUrlList
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Runs on the main thread because it touches the view, then passes the list on
                    // unchanged.
                    view.showProgress("正在提交答案")
                    it
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    // Time spent on the homework, never negative
                    val timeGap = System.currentTimeMillis() - homeworkDataSource.getLastSyncTime()
                    // For example, if the last sync time was 1,000 and now is 61,000, then 60,000
                    // is sent. If the clock has gone back, 0 is sent.
                    val newestTime = if (timeGap < 0) 0L else timeGap
                    homeworkDataSource.submitHomeworkAnswer(homeworkId, newestTime, HomeworkCategory.FILE, it)
                }
        // On success the cache is cleared before navigating, and HomeworkRefreshEvent tells RxBus
        // listeners to reload.
        obs.uiSubscribeBy(onNext = {
            homeworkDataSource.clearCache()
            view.navigateToResult(it)
            RxBus.post(HomeworkRefreshEvent())
        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.toast(it.msg)
        }, onError = {
            CrashReport.postCatchedException(FudaoHomeworkException(it, "提交pdf作业出错"))
            view.toast(it.messageOrDefault())
        })
    }


    /**
     * Returns the file only if it exists. A NullPointerException from building the File is
     * rethrown as IllegalArgumentException, so it reaches onError like the other checks.
     */
    private fun getExistingFileOrNull(filePath: String): File? {
        try {
            val file = File(filePath)
            return if (file.exists()) {
                file
            } else {
                null
            }
        } catch (e: NullPointerException) {
            throw java.lang.IllegalArgumentException("获取压缩文件出错，出错文件为：[${filePath}]")
        }
    }

}

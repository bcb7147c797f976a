/*
 * Loads a homework's analysis in two chained requests: basis info first, then either the PDF
 * detail or the knowledge-base question list, chosen by the returned type. The basis response sets
 * the view's category and stores the intro in homeworkExplain before the second request starts.
 * Both follow-up success handlers show their content and then pass that stored intro to the view.
 */
package com.allalix.fudao.homework.analyse

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbQuestionField
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault

/**
 * The data source defaults to an instance resolved from Kodein; a caller can pass its own to
 * replace it.
 */
class HomeworkAnalysePresenter(override val view: HomeworkAnalyseContract.View, private val homeworkDataSource: HomeworkDataSource = kodein().instance()) :
    HomeworkAnalyseContract.Presenter {
    /**
     * Empty until the basis request succeeds, and overwritten on every loadHomeworkAnalyse call.
     */
    private var homeworkExplain = ""

    init {
        // The presenter registers itself on the view as soon as it is constructed.
        view.presenter = this
    }

    private fun loadQuestionAnalyse(homeworkId: String) {
        homeworkDataSource.getKbQuestions(homeworkId, KbQuestionField.DEFAULT)
            .uiSubscribeBy(onError = {
                view.toast(it.messageOrDefault())
            }, onFinally = {
                view.dismissProgress()
            }, onFail = {
                view.toast(it.msg)
            }) {
                view.showHomeworkAnalyse(it)
                view.setHomeworkExplain(homeworkExplain)
            }
    }

    private fun loadPdfAnalyse(homeworkId: String) {
        homeworkDataSource.getPdfDetail(homeworkId)
            .uiSubscribeBy(onError = {
                view.toast(it.messageOrDefault())
            }, onFinally = {
                view.dismissProgress()
            }, onFail = {
                view.toast(it.msg)
            }) {
                view.showHomeworkPDFAnalyse(it)
                view.setHomeworkExplain(homeworkExplain)
            }
    }

    /**
     * The progress shown here is dismissed in the onFinally of the second load; if the basis
     * request itself fails, or the type matches neither branch, it is dismissed here.
     */
    override fun loadHomeworkAnalyse(homeworkId: String) {
        view.showProgress("加载报告")
        homeworkDataSource.getBasisInfo(homeworkId).uiSubscribeBy(onError = {
            view.dismissProgress()
            view.toast(it.messageOrDefault())
        }, onFail = {
            view.dismissProgress()
            view.toast(it.msg)
        }) {
            // The category is set before the branch runs.
            view.homeworkCategory = it.type
            homeworkExplain = it.intro
            when (it.type) {
                HomeworkCategory.FILE -> loadPdfAnalyse(homeworkId)
                HomeworkCategory.QUESTION -> loadQuestionAnalyse(homeworkId)
                else -> view.dismissProgress()
            }
        }
    }
}

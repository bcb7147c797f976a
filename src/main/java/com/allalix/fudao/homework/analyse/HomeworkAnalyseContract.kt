/*
 * Declares the contract for a homework analysis screen: a presenter is asked to load the analysis
 * for one homework id, and the view can show explanation text, a list of question details or a PDF
 * detail.
 */
package com.allalix.fudao.homework.analyse

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail

interface HomeworkAnalyseContract {
    /**
     * Presenter and View name each other through the generic base types, so each side is typed to
     * its counterpart.
     */
    interface Presenter : BasePresenter<View> {
        fun loadHomeworkAnalyse(homeworkId: String)
    }


    interface View : BaseView<Presenter> {
        /**
         * 显示讲解
         * @param explain String
         */
        fun setHomeworkExplain(explain: String)

        /**
         * 显示讲解内容
         */
        fun showHomeworkAnalyse(list: List<HomeworkQuestionDetail>)

        /**
         * 显示PDF讲解
         * @param detail HomeworkPdfDetail
         */
        fun showHomeworkPDFAnalyse(detail: HomeworkPdfDetail)

        /**
         * 当前讲解所对应的作业分类
         */
        var homeworkCategory: HomeworkCategory
    }
}

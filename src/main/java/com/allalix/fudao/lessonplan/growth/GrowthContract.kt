/*
 * Declares the contract between a growth screen's presenter and view. The presenter loads follow
 * info, credit info, study plan filters and study plan lists. The view shows each of these, or an
 * empty or error state.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.base.RefreshAble
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExtendStatInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlan

interface GrowthContract {

    /**
     * The presenter is typed to View through BasePresenter's type parameter.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * 刷新数据
         */
        fun refresh()

        /**
         * 加载关注老师信息
         */
        fun getFollowInfo()

        /**
         * 加载成长学分信息
         */
        fun getCreditInfo()

        /**
         * 加载学习计划
         */
        fun getStudyPlanList(grade: String?, subject: String?, semester: String?)

        /**
         * 加载学习计划栏目筛选条件
         */
        fun getStudyPlanFilter()

        /**
         * This takes no parameters, so any dialog content must come from the presenter's own
         * state.
         */
        fun showGetPackageDialog()

    }

    interface View : BaseView<Presenter>, RefreshAble {

        /**
         * This takes no argument, so the empty and error cases share one display path.
         */
        fun showEmptyOrErrorView()

        /**
         * 显示老师最后跟进信息
         */
        fun showFollowInfo(followInfoProto: FollowInfo?)

        /**
         * 显示学分信息
         */
        fun showCreditInfo(info: ExtendStatInfo)

        /**
         * 显示学习计划筛选数据
         */
        fun showStudyPlanFilter(data: Map<String, Map<String, List<String>>>)

        /**
         * Plans arrive as a non-null list, unlike showFollowInfo, whose argument may be null.
         */
        fun showStudyPlanList(planList: List<StudyPlan>)

    }

}

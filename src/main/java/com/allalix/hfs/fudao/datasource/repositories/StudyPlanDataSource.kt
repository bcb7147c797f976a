/*
 * Declares study-plan reads, each returning a Flowable of HfsResult. Two methods are keyed by a
 * StudyPlanIds object, two by a single studyPlanId string, and one by a PackagePlans object.
 * getStudyPlans takes optional subject, grade and semester filters, and getStudyPlanMap takes no
 * input.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearningGoalDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyImproveDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlans
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanIds

import io.reactivex.Flowable

/**
 * getPackagePlanItems yields MultiItemEntity values from the com.chad.library adapter package, so
 * its items are already typed for a multi-type list adapter. getStudyPlanMap nests two maps: a
 * String key leads to a map of String keys to String lists.
 */
interface StudyPlanDataSource {

    /**
     * 获取学习计划map
     *
     */
    fun getStudyPlanMap(): Flowable<HfsResult<Map<String, Map<String, List<String>>>>>

    /**
     * 获取学习计划包
     *
     * @param planIds 学习计划id列表
     */
    fun getPackagePlanItems(planIds: PackagePlans): Flowable<HfsResult<List<MultiItemEntity>>>

    /**
     * 获取默认的目标详情
     */
    fun getLearningGoalDetail(
            planIds: StudyPlanIds): Flowable<HfsResult<LearningGoalDetail>>

    /**
     * 获取素养详情
     */
    fun getLiteracyDetail(studyPlanId: String): Flowable<HfsResult<LiteracyDetail>>

    /**
     * 获取知识计划列表
     */
    fun getStudyPlans(
            subject: String?,
            grade: String?,
            semester: String?): Flowable<HfsResult<List<StudyPlan>>>

    /**
     * 获取知识图谱
     */
    fun getPlanDetails(
            planIds: StudyPlanIds): Flowable<HfsResult<List<PlanDetail>>>

    /**
     * 素养提升能力
     */
    fun getLiteracyImproveDetail(studyPlanId: String)
            : Flowable<HfsResult<LiteracyImproveDetail>>

}

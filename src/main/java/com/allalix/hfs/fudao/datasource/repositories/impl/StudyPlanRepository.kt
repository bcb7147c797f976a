/*
 * Forwards study-plan requests to the service and returns its Flowables, reshaping some payloads
 * on the way. Literacy detail gets radar series, averaged scores, a progress percentage and
 * display titles filled in. Improve detail gets per-record and total scores summed. Learning-goal
 * detail is rebuilt from point snapshots grouped by progress. The remaining calls pass the
 * response through unchanged or hand it to closures.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.StudyPlanService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DimensionDirection
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearningGoalDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyImproveDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlans
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PointLevel
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanIds
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanProgress
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.onSuccess
import io.reactivex.Flowable
import java.text.DecimalFormat

class StudyPlanRepository(private val studyPlanService: StudyPlanService) : StudyPlanDataSource {

    /**
     * Returns the service's filter map as is, with no post-processing.
     */
    override fun getStudyPlanMap(): Flowable<HfsResult<Map<String, Map<String, List<String>>>>> {
        return studyPlanService.getStudyPlanFilter()
    }

    /**
     * 素养
     */


    private val decimalFormat: DecimalFormat = DecimalFormat("#.#")

    /**
     * Relies on data being non-null and on radarData already holding at least four lists. Values
     * are appended, so any entries already in those lists also count toward the averages.
     */
    override fun getLiteracyDetail(studyPlanId: String): Flowable<HfsResult<LiteracyDetail>> {
        return studyPlanService.getLiteracyDetail(studyPlanId)
                .onSuccess {
                    val detail = it.data!!
                    for (d in detail.dimension) {
                        // Series order is fixed: 0 initial, 1 current, 2 average, 3 goal. Each
                        // dimension adds one point to every series.
                        detail.radarData[0].add(d.initScore)
                        detail.radarData[1].add(d.curScore)
                        detail.radarData[2].add(d.avgScore)
                        detail.radarData[3].add(d.goalsScore)
                    }
                    // The empty check avoids average() returning NaN for a plan with no
                    // dimensions. Series 2 is never averaged here.
                    detail.initScore = if (detail.radarData[0].isEmpty()) 0F else detail.radarData[0].average().toFloat()
                    detail.curScore = if (detail.radarData[1].isEmpty()) 0F else detail.radarData[1].average().toFloat()
                    detail.goalScore = if (detail.radarData[3].isEmpty()) 0F else detail.radarData[3].average().toFloat()

                    val up = detail.curScore - detail.initScore
                    val total = detail.goalScore - detail.initScore
                    // For initial 60, current 75 and goal 90: up is 15, total is 30, so progress
                    // is 50. When current is not above initial, or goal is not above initial, the
                    // result is 0. When current passes the goal (60, 95, 90), the result is 116.
                    detail.progress = if (up <= 0F || total <= 0F) 0 else ((up / total) * 100).toInt()
                    for (d in detail.dimension) {
                        // "#.#" keeps at most one decimal, so 82.46 shows as "82.5" and 80.0 shows
                        // as "80".
                        detail.dimensionTitle.add("${d.name}(${decimalFormat.format(d.curScore)})")
                        detail.dimensionDescription.add(DimensionDirection(d.name, d.desc))
                    }
                }
    }

    /**
     * A null payload is replaced by an empty LiteracyImproveDetail, so callers get an object
     * instead of null.
     */
    override fun getLiteracyImproveDetail(studyPlanId: String): Flowable<HfsResult<LiteracyImproveDetail>> {
        return studyPlanService.getLiteracyImproveDetail(studyPlanId)
                .onSuccess(false) {
                    val p = if (it.data != null) {
                        val detail = it.data!!
                        var totalScore = 0F
                        // recordScore is the sum of that record's dimension scores. Records with
                        // dimensions [3, 4] and [5] score 7 and 5.
                        for (r in detail.records) {
                            var s = 0F
                            for (d in r.dimensions) {
                                s += d.score
                            }
                            r.recordScore = s
                        }

                        // Runs after every recordScore is set, so the total is 12 in the example
                        // above.
                        for (r in detail.records) {
                            totalScore += r.recordScore
                        }
                        detail.totalScore = totalScore
                        it.data
                    } else {
                        it.data = LiteracyImproveDetail()
                        it.data
                    }
                    // In both branches p is the same object now held in it.data.
                    p
                }
    }

    /**
     * Only snapshots at PointLevel.POINT are counted. Other levels and unmatched progress values
     * affect neither bucket nor total.
     */
    override fun getLearningGoalDetail(studyPlanIds: StudyPlanIds): Flowable<HfsResult<LearningGoalDetail>> {
        return studyPlanService.getPlanDetails(studyPlanIds)
                .mapSuccessOr(LearningGoalDetail()) {
                    val datas = it.data!!
                    val result = hashMapOf<String, ArrayList<String>>()
                    // All three keys are created up front, so the later !! lookups and ?.add calls
                    // always find a list.
                    result["已掌握"] = arrayListOf()
                    result["未掌握"] = arrayListOf()
                    result["未学习"] = arrayListOf()
                    for (data in datas) {
                        for (snapshot in data.pointSnapshots) {
                            if (snapshot.level == PointLevel.POINT) {
                                when (snapshot.progress) {
                                    // COMPLETE and NO_NEED both go into the first bucket, which is
                                    // the one counted as finished.
                                    StudyPlanProgress.COMPLETE ->
                                        result["已掌握"]?.add(snapshot.name)
                                    StudyPlanProgress.NO_NEED ->
                                        result["已掌握"]?.add(snapshot.name)
                                    StudyPlanProgress.IN_PROGRESS ->
                                        result["未掌握"]?.add(snapshot.name)
                                    StudyPlanProgress.UNCOMPLETE ->
                                        result["未学习"]?.add(snapshot.name)
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                    val totalCount = result["已掌握"]!!.size + result["未掌握"]!!.size + result["未学习"]!!.size
                    val finishedCount = result["已掌握"]!!.size
                    // With 3 finished out of 8, the result is 37 (truncated from 37.5). With no
                    // points at all, 0f/0 is NaN, and toInt turns it into 0.
                    val progress = ((finishedCount.toFloat() / totalCount) * 100).toInt()
                    LearningGoalDetail(totalCount, finishedCount, progress, result)
                }
    }

    /**
     * Same endpoint as getLearningGoalDetail, but the list is handed to
     * StudyPlanRepositoryGetPlanDetailsClosure instead of being summarised.
     */
    override fun getPlanDetails(studyPlanIds: StudyPlanIds): Flowable<HfsResult<List<PlanDetail>>> {
        return studyPlanService.getPlanDetails(studyPlanIds)
                .onSuccess(false, StudyPlanRepositoryGetPlanDetailsClosure)
    }


    /**
     * An empty list is the fallback value. Otherwise the response is converted to adapter items by
     * the closure.
     */
    override fun getPackagePlanItems(planIds: PackagePlans): Flowable<HfsResult<List<MultiItemEntity>>> {
        return studyPlanService.getStudyPlanOrderRecords(planIds)
                .mapSuccessOr(emptyList()) { StudyPlanRepositoryGetStudyPlanOrderRecordClosure(it) }
    }

    /**
     * Each successful response is passed to StudyPlanRepositoryGetStudyPlanListClosure.
     */
    override fun getStudyPlans(subject: String?, grade: String?, semester: String?): Flowable<HfsResult<List<StudyPlan>>> {
        return studyPlanService.getStudyPlans(subject, grade, semester).onSuccess { StudyPlanRepositoryGetStudyPlanListClosure(it) }
    }
}

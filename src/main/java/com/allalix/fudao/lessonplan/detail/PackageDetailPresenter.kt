/*
 * Loads one lesson package's plan detail and turns it into data for the detail screen: a tree of
 * list items, cumulative-period chart points and a literacy radar summary. loadPackageDetail shows
 * progress, fetches the detail, passes it to the view, then picks the standard or plan assembly by
 * package type. Each assembly method starts a background task with an empty list, this presenter
 * and the detail. buildLessonPlanList refills the points and totalPeriods fields that
 * buildChartEntries reads, so the chart must be built after the list for the same detail.
 */
package com.allalix.fudao.lessonplan.detail

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.mikephil.charting.data.Entry
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageTypeV3
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DimensionDirection
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Point
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PointSnapshot
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.PackagePlanDataSource
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv0
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv1
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv2
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import java.text.DecimalFormat
import org.jetbrains.anko.doAsync
import timber.log.Timber

/**
 * 课程包详情
 */
class PackageDetailPresenter(
    override val view: PackageDetailContract.View,
    private val planDataSource: PackagePlanDataSource = kodein().instance()) : PackageDetailContract.Presenter {


    /**
     * A type other than SCP or TCP still reaches initView but gets no list assembled.
     */
    override fun loadPackageDetail(planId: String, packageId: String) {
        view.showProgress("正在加载...")
        // Failures that carry a message are toasted, and raw errors are only logged. Both show the
        // error view, and onFinally dismisses the progress in every case.
        planDataSource.getPackagePlanDetail(planId, packageId).uiSubscribeBy(onNext = {
            view.initView(it)
            when (it.type) {
                ClassPackageTypeV3.SCP -> assembleStandardPackageList(it)
                ClassPackageTypeV3.TCP -> assemblePlanPackageList(it)
            }
        }, onFail = {
            view.toast(it.msg)
            view.showErrorView()
        }, onError = {
            Timber.e(it)
            view.showErrorView()
        }, onFinally = {
            view.dismissProgress()
        })
    }

    /**
     * 方案包处理
     */
    internal fun assemblePlanPackageList(detail: PackagePlanDetail) {
        val packageList = mutableListOf<PackageDetailMultipleEntity>()
        // The background task gets the new empty list, this presenter and the detail. It fills and
        // delivers the list off the calling thread.
        packageList.doAsync(task = PackageDetailPresenterAssemblePlanPackageListInlinedRunLambda1(packageList, this, detail))
    }

    /**
     * 标准包处理
     */
    internal fun assembleStandardPackageList(detail: PackagePlanDetail) {

        val packageList = mutableListOf<PackageDetailMultipleEntity>()
        packageList.doAsync(task = PackageDetailPresenterAssembleStandardPackageListInlinedRunLambda1(packageList, this, detail))
    }

    internal fun buildLessonPlanList(detail: PackagePlanDetail): MutableList<MultiItemEntity> {
        val packageList = mutableListOf<MultiItemEntity>()
        // Clears the shared state first, so repeated calls do not pile up key points or periods
        // from an earlier detail.
        points.clear()
        totalPeriods = 0f
        // In "同步" mode each section becomes one top-level item. A mode that matches neither branch
        // returns an empty list.
        if (detail.mode == "同步") {
            //按层级创建数据
            var chapterPos = 0
            // mindIndex numbers top-level items across all books as two digits ("03" for the
            // third). chapterIndex counts key points across the whole package, and the boolean
            // given to Lv1 and Lv2 is true only for the first two.
            var mindIndex = 0
            var chapterIndex = 0
            detail.books.forEach { book ->
                var sectionIndex = 0
                book.points.forEach { section ->
                    mindIndex++
                    LessonPlanLv0(section.name,
                            section.totalPeriod,
                            section.examComment,
                            String.format("%02d", mindIndex),
                            "$chapterPos$sectionIndex").apply {
                        // Position keys join zero-based indices with no separator, for example
                        // book 0, section 2, path 1, key 0 gives "0210".
                        var pathPos = 0
                        section.child.forEach { path ->
                            var keyIndex = 0
                            path.child.forEach { keyPoint ->
                                totalPeriods += keyPoint.period
                                points.add(keyPoint)
                                chapterIndex++
                                LessonPlanLv1(keyPoint.name, keyPoint.totalPeriod,
                                        keyPoint.examComment,
                                        chapterIndex <= 2, "$chapterPos$sectionIndex$pathPos$keyIndex").apply {
                                    // The snapshot key is the id followed by the level value, so
                                    // id 42 with level value 3 looks up "423". A missing entry
                                    // falls back to an empty PointSnapshot, so the Lv2 row is
                                    // still built.
                                    val s = detail.pointMap[keyPoint.id.toString() + keyPoint.level.value] ?: PointSnapshot()
                                    addSubItem(LessonPlanLv2(keyPoint.name,
                                            s.viewPres,
                                            s.viewAfters,
                                            s.cardPres,
                                            s.cardAfters,
                                            s.recordVideos,
                                            s.colorNotes,
                                            chapterIndex <= 2, "$chapterPos$sectionIndex$pathPos$keyIndex"))
                                }.also {
                                    // Each Lv1 holds exactly one Lv2 child with the same name and
                                    // key. It is attached to the section item only after that
                                    // child is added.
                                    addSubItem(it)
                                }
                                keyIndex++
                            }
                            pathPos++
                        }
                        // The section item is listed only after all its paths' key points are
                        // attached to it.
                        packageList.add(this)
                    }
                    sectionIndex++
                }
                chapterPos++
            }
        }
        // In "冲刺" mode sections are not items themselves. Each path becomes a top-level item, and
        // its key includes pathPos.
        if (detail.mode == "冲刺") {
            //按层级创建数据
            var chapterPos = 0
            var mindIndex = 0
            var chapterIndex = 0
            detail.books.forEach { book ->
                var sectionIndex = 0
                book.points.forEach { section ->
                    var pathPos = 0
                    section.child.forEach { path ->
                        mindIndex++
                        LessonPlanLv0(path.name,
                                path.totalPeriod,
                                path.examComment,
                                String.format("%02d", mindIndex),
                                "$chapterPos$sectionIndex$pathPos"
                        ).apply {
                            var keyIndex = 0
                            path.child.forEach { keyPoint ->
                                totalPeriods += keyPoint.period
                                points.add(keyPoint)
                                chapterIndex++
                                LessonPlanLv1(keyPoint.name, keyPoint.totalPeriod,
                                        keyPoint.examComment,
                                        chapterIndex <= 2, "$chapterPos$sectionIndex$pathPos$keyIndex").apply {
                                    val s = detail.pointMap[keyPoint.id.toString() + keyPoint.level.value] ?: PointSnapshot()
                                    addSubItem(LessonPlanLv2(keyPoint.name,
                                            s.viewPres,
                                            s.viewAfters,
                                            s.cardPres,
                                            s.cardAfters,
                                            s.recordVideos,
                                            s.colorNotes,
                                            chapterIndex <= 2, "$chapterPos$sectionIndex$pathPos$keyIndex"))
                                }.also {
                                    addSubItem(it)
                                }
                                keyIndex++
                            }
                            // One top-level item is added per path, not per section.
                            packageList.add(this)
                        }
                        pathPos++
                    }
                    sectionIndex++
                }
                chapterPos++
            }
        }
        return packageList
    }

    /**
     * Running period total and ordered key points. They are written by buildLessonPlanList and
     * read by buildChartEntries.
     */
    private var totalPeriods = 0f
    private var points = mutableListOf<Point>()
    /**
     * Formats with at most one decimal place and no trailing zero, so 3.46 gives "3.5" and 2.0
     * gives "2".
     */
    private val decimalFormat = DecimalFormat("#.#")

    // 按 0%、20% … 100% 的知识点进度取累计课时，作为图表数据点
    internal fun buildChartEntries(): MutableList<Entry> {
        val chartEntries = mutableListOf<Entry>()
        (0..10 step 2).forEach { step ->
            (step / 10.0f).let {
                // The endpoints are scaled directly: fraction 0 gives (0, 0) and fraction 1 gives
                // (point count, total periods).
                if (it == 0.0f || it == 1.0f) {
                    chartEntries += Entry(points.size * it, totalPeriods * it)
                } else {
                    // x rounds up to a whole key-point count. If it does not pass the previous x,
                    // it moves one further, so x strictly increases.
                    var i = Math.ceil((points.size * it).toDouble()).toFloat()
                    if (i <= chartEntries.last().x) {
                        i += 1
                    }
                    // Reaching the last point appends the end entry and returns early, so fewer
                    // than six entries are possible. With 3 points: 0.2 gives 1, 0.4 gives 2, and
                    // 0.6 gives 2, which bumps to 3 and ends with (3, total).
                    if (i >= points.size) {
                        chartEntries += Entry(points.size.toFloat(), totalPeriods)
                        return chartEntries
                    }
                    var f = 0f
                    // y is the sum of the periods of the first i key points. For 7 points the x
                    // values run 0, 2, 3, 5, 6, 7.
                    for (index in 0 until i.toInt()) {
                        f += points[index].period
                    }
                    chartEntries += Entry(i, f)
                }
            }
        }
        return chartEntries
    }

    internal fun buildLiteracyDetail(detail: PackagePlanDetail): LiteracyDetail {
        val literacyDetail = LiteracyDetail(
                detail.subjectGoalsName,
                detail.subjectGoalsDesc,
                detail.dimension
        )
        // Rows 0 to 3 of radarData get the initial, current, average and goal scores, one value
        // per dimension and in dimension order.
        literacyDetail.dimension.forEach { d ->
            literacyDetail.radarData[0].add(d.initScore)
            literacyDetail.radarData[1].add(d.curScore)
            literacyDetail.radarData[2].add(d.avgScore)
            literacyDetail.radarData[3].add(d.goalsScore)
        }

        literacyDetail.initScore = literacyDetail.radarData[0].sum()
        literacyDetail.curScore = literacyDetail.radarData[1].sum()
        literacyDetail.goalScore = literacyDetail.radarData[3].sum()
        // progress is the percent of the goal gain reached, truncated. With init 10, current 16
        // and goal 22 it gives 600 / 12 = 50. It is not capped, so a current score above the goal
        // gives more than 100.
        val scaledGain = (literacyDetail.curScore - literacyDetail.initScore) * 100
        val goalGain = (literacyDetail.goalScore - literacyDetail.initScore)
        // Zero when there is no gain or the goal is not above the initial score, which also keeps
        // the division away from zero or negative divisors.
        if (scaledGain <= 0f || goalGain <= 0f) {
            literacyDetail.progress = 0
        } else {
            literacyDetail.progress = ((scaledGain / goalGain).toInt())
        }
        literacyDetail.dimension.forEach {
            // A current score that rounds to "0" (for example 0.04) shows the bare name. Otherwise
            // the rounded score is added in brackets, such as "Name(3.5)".
            if (decimalFormat.format(it.curScore) == "0") {
                literacyDetail.dimensionTitle += it.name
            } else {
                literacyDetail.dimensionTitle += (it.name + "(" + decimalFormat.format(it.curScore) + ")")
            }
            // Each dimension also adds one name-and-description pair, in the same order as the
            // titles.
            literacyDetail.dimensionDescription += DimensionDirection(it.name, it.desc)
        }
        return literacyDetail
    }
}

/*
 * Shows a lesson plan as a list in one of two ways. A ready list of units passed in the intent
 * goes straight into a flat adapter. A plan container left in LessonPlanListDataHelper is instead
 * built, off the main thread, into a three-level tree of chapter, lesson and lesson detail for an
 * expandable adapter. When both exist, the expandable adapter is set later and replaces the flat
 * one. The container is cleared on a real destroy but kept across configuration changes, so a
 * recreated activity can rebuild from it.
 */
package com.allalix.fudao.lessonplan.planlist

import android.os.Bundle
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.detail.DetailPackageListAdapter
import com.allalix.fudao.lessonplan.detail.adapter.LessonPlanExpandableItemAdapter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanLoadMoreContainer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PointSnapshot
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv0
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv1
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv2
import com.allalix.hfs.fudao.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_lesson_plan_list.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LessonPlanListActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key for a serializable List of MultiItemEntity; if the extra is missing or
         * is not a list, the flat list is skipped.
         */
        const val LESSON_PLAN_INFO = "lesson_plan_info"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_plan_list)
        // The plan detail's "全部" passes its units under LESSON_PLAN_INFO.
        (intent.getSerializableExtra(LESSON_PLAN_INFO) as? List<MultiItemEntity>)?.let {
            recyclerView.adapter = DetailPackageListAdapter().apply { setNewData(it) }
        }
        // A fresh list is made for each run and filled entirely on the background thread, so the
        // adapter only receives it once fillPlanItems has finished.
        LessonPlanListDataHelper.container?.let {
            val data = mutableListOf<MultiItemEntity>()
            doAsync {
                fillPlanItems(data, it)
                uiThread {
                    recyclerView.adapter = LessonPlanExpandableItemAdapter(data).apply {
                        bindToRecyclerView(recyclerView)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation recreates the activity and onCreate reads the container again, so it is kept
        // then; on a real exit it is dropped so a later opening does not show stale data.
        if (!isChangingConfigurations) {
            LessonPlanListDataHelper.container = null
        }
    }

    /**
     * Appends one LessonPlanLv0 per chapter to data, in book order; each holds one LessonPlanLv1
     * per lesson, and each lesson has exactly one LessonPlanLv2 built from that lesson's snapshot.
     * A mode other than the two handled here leaves data unchanged.
     */
    fun fillPlanItems(data: MutableList<MultiItemEntity>, plans: PackagePlanLoadMoreContainer) {
        // Only the first two lesson items are marked as expanded
        var defaultExpandCount = 0
        // Sync mode walks book, chapter point, point and lesson point; the middle point level gets
        // no row, and its lesson points all hang directly off the chapter.
        if (plans.mode == "同步") {
            var i = 0
            // i numbers chapters across all books, so the third chapter overall gets "03" and the
            // hundredth gets "100".
            plans.books.forEachIndexed { bookIndex, book ->
                book.points.forEachIndexed { chapterPointIndex, chapterPoint ->
                    val lessonPlanLv0 = LessonPlanLv0(
                        chapterPoint.name,
                        chapterPoint.totalPeriod,
                        chapterPoint.examComment,
                        String.format("%02d", ++i),
                        "$bookIndex$chapterPointIndex"
                    )
                    // Lesson keys extend the chapter key with the point and lesson indices, joined
                    // with no separator: book 0, chapter 3, point 2, lesson 1 gives "0321".
                    chapterPoint.child.forEachIndexed { pointIndex, point ->
                        point.child.forEachIndexed { smallPointIndex, lessonPoint ->
                            defaultExpandCount++
                            val lessonPlanLv1 = LessonPlanLv1(
                                lessonPoint.name,
                                lessonPoint.totalPeriod,
                                lessonPoint.examComment,
                                defaultExpandCount <= 2,
                                "$bookIndex$chapterPointIndex$pointIndex$smallPointIndex"
                            )
                            // The lookup key is the point id's text followed by its level value; a
                            // lesson with no entry gets a default-constructed snapshot, so it
                            // still gets a detail row.
                            var snapshot = plans.pointMap[lessonPoint.id.toString() + lessonPoint.level.value]
                            if (snapshot == null) {
                                snapshot = PointSnapshot()
                            }
                            val lessonPlanLv2 = LessonPlanLv2(
                                lessonPoint.name,
                                snapshot.viewPres,
                                snapshot.viewAfters,
                                snapshot.cardPres,
                                snapshot.cardAfters,
                                snapshot.recordVideos,
                                snapshot.colorNotes,
                                defaultExpandCount <= 2,
                                "$bookIndex$chapterPointIndex$pointIndex$smallPointIndex"
                            )
                            // Each lesson gets a single detail child and is added to its chapter
                            // straight away, so lessons keep their source order.
                            lessonPlanLv1.addSubItem(lessonPlanLv2)
                            lessonPlanLv0.addSubItem(lessonPlanLv1)
                        }
                    }
                    // A chapter is added even when it has no lessons, and then it appears with no
                    // children.
                    data.add(lessonPlanLv0)
                }
            }
        }
        // Sprint mode has one more level: book, point kind, chapter point and point. Chapters of
        // all kinds share one running number, and their keys include the kind index.
        if (plans.mode == "冲刺") {
            var i = 0
            plans.books.forEachIndexed { bookIndex, book ->
                book.points.forEachIndexed { pointKindsIndex, pointKinds ->
                    pointKinds.child.forEachIndexed { chapterPointIndex, chapterPoint ->
                        val lessonPlanLv0 = LessonPlanLv0(
                            chapterPoint.name,
                            chapterPoint.totalPeriod,
                            chapterPoint.examComment,
                            String.format("%02d", ++i),
                            "$bookIndex$pointKindsIndex$chapterPointIndex"
                        )
                        // Here a chapter's direct children become lessons. The expand counter is
                        // not reset per chapter, so if chapter one has two lessons, no lesson in
                        // chapter two starts expanded.
                        chapterPoint.child.forEachIndexed { smallPointIndex, point ->
                            defaultExpandCount++
                            val lessonPlanLv1 = LessonPlanLv1(
                                point.name,
                                point.totalPeriod,
                                point.examComment,
                                defaultExpandCount <= 2,
                                "$bookIndex$pointKindsIndex$chapterPointIndex$smallPointIndex"
                            )
                            // Uses the same id-plus-level lookup as sync mode and falls back to a
                            // default snapshot when the key is absent.
                            val snapshot = plans.pointMap[point.id.toString() + point.level.value] ?: PointSnapshot()
                            val lessonPlanLv2 = LessonPlanLv2(
                                point.name,
                                snapshot.viewPres,
                                snapshot.viewAfters,
                                snapshot.cardPres,
                                snapshot.cardAfters,
                                snapshot.recordVideos,
                                snapshot.colorNotes,
                                defaultExpandCount <= 2,
                                "$bookIndex$pointKindsIndex$chapterPointIndex$smallPointIndex"
                            )
                            lessonPlanLv1.addSubItem(lessonPlanLv2)
                            lessonPlanLv0.addSubItem(lessonPlanLv1)
                        }
                        data.add(lessonPlanLv0)
                    }
                }
            }
        }
    }
}

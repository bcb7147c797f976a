/*
 * Shows a study plan as a four-level expandable list: book, point, sub-point and a leaf detail.
 * onActivityCreated reads a Mode from the fragment arguments and fills the header text from it.
 * initData then loads the plan details for the mode's package ids. On success it stores them in
 * planDetails and passes them through buildItems to the adapter, filtering by the optional
 * progress value. A missing mode or a failed load shows an error page; its button either finishes
 * the activity or calls initData again.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Mode
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PointSnapshot
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanIds
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanProgress
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv0
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv1
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv2
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv3
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.page.YxPage2A

import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.fragment_plan_study.*

import timber.log.Timber

class PlanStudyFragment : BaseFragment() {

    /**
     * Stays null when the "tcpMode" argument is absent or is not a Mode; buildItems and
     * showErrorPage both branch on this.
     */
    private var mode: Mode? = null

    /**
     * Created lazily by showErrorPage from a ViewStub, so it stays null until the first error;
     * every other use goes through a safe call.
     */
    internal var errorPage: YxPage2A? = null

    /**
     * Keeps the last successful response; it is cleared and refilled only in the initData success
     * path.
     */
    internal val planDetails: MutableList<PlanDetail> = mutableListOf()

    /**
     * When null, buildItems keeps every leaf; otherwise it keeps only leaves whose progress equals
     * this value.
     */
    internal var progress: StudyPlanProgress? = null
    internal var progressPicker: StudyPlanProgressPicker? = null

    private val studyPlanDataSourceLazy = lazy(PlanStudyFragmentStudyPlanDataSourceClosure2)
    private inline val studyPlanDataSource: StudyPlanDataSource
        get() = studyPlanDataSourceLazy.value

    /**
     * The adapter starts with an empty list and gets its items through setNewData after a load.
     */
    private val mAdapterLazy = lazy { PlanStudyAdapter(mutableListOf()) }
    internal inline val mAdapter: PlanStudyAdapter
        get() = mAdapterLazy.value

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_plan_study, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Mode must be resolved before the branch below, because initData and showErrorPage both
        // read the field.
        mode = arguments?.getSerializable("tcpMode") as? Mode
        if (mode == null) {
            showErrorPage()
        } else {
            errorPage?.visibility = View.INVISIBLE
            initData()
        }
        mode?.let {
            // Shows only the first character of the subject, or an empty string when the subject
            // is empty.
            subjectTv.text = it.subject.getOrNull(0)?.toString() ?: ""
            titleTv.text = "${it.grade}${it.subject}学习规划成长路径"
            gradeTv.text = it.grade
            schoolTermTv.text = it.semester
            buyPackageCount.text = "共购买规划课时包：${it.packages.size}个"
        }
        scheduleTv.setClickListener(PlanStudyFragmentOnActivityCreatedClosure2(this))
        planRecycler.adapter = mAdapter
    }

    private fun initData() {
        mode?.let { mode ->
            val ids = mode.packages.map { it.id }
            showProgress("正在加载...")
            // The first handler logs the error and shows the error page, and onFinish hides the
            // loading dialog. The subscription goes into the fragment's composite disposable.
            studyPlanDataSource.getPlanDetails(StudyPlanIds(ids)).subscribeUi({
                Timber.e(it)
                showErrorPage()
            }, onFinish = {
                dismissProgress()
            }, onFail = {
                toast(it.msg)
                showErrorPage()
            }, onSuccess = {
                errorPage?.visibility = View.INVISIBLE
                planDetails.clear()
                planDetails.addAll(it)
                mAdapter.setNewData(buildItems(it))
            }).addTo(compositeDisposable())
        }
    }

    /**
     * Flattens the details into the adapter's tree. The "同步" or "冲刺" layout is picked from the
     * first detail's mode only. Any other mode gives an empty list, and so does an empty input.
     * Keys are the loop indices joined as text; for example, details 0, book 2, point 1 gives
     * "021".
     */
    internal fun buildItems(planDetail: List<PlanDetail>): List<MultiItemEntity> {
        val list = mutableListOf<MultiItemEntity>()
        if (planDetail.isEmpty()) {
            return list
        }
        // counts the leaf items built over the whole list
        var lv1Count = 0
        when (planDetail[0].mode) {
            "同步" -> {
                planDetail.forEachIndexed { i, detail ->
                    detail.books.forEachIndexed { j, book ->
                        val bookItem = PlanStudyLv0(book.name, "" + i + j)
                        // Numbers only the points that keep at least one leaf, so the labels stay
                        // consecutive after filtering: if the second point is dropped, the third
                        // is labelled "02".
                        var pointIndex = 1
                        book.points.forEachIndexed { k, point ->
                            val pointItem = PlanStudyLv1(point.name, point.totalCompletePeriod, point.totalPeriod, point.examComment, String.format("%02d", pointIndex), point.progress, "" + i + j + k)
                            point.child.forEachIndexed { x, point2 ->
                                point2.child.forEachIndexed { y, point3 ->
                                    if (progress?.value == point3.progress || progress == null) {
                                        val itemLv2 = PlanStudyLv2(point3.name, point3.totalCompletePeriod, point3.totalPeriod, point3.examComment, point3.progress, "" + i + j + k + x + y)
                                        // Looks up the snapshot by the id text followed by the
                                        // level value; an entry that is not found falls back to a
                                        // default PointSnapshot.
                                        val pointSnapshot = detail.pointMap[point3.id.toString() + point3.level.value] ?: PointSnapshot()
                                        // Only the first two leaves built across the whole list
                                        // get true here, because the counter is never reset
                                        // between books or details.
                                        val item = PlanStudyLv3(point3.name, lv1Count < 2, pointSnapshot.viewPres, pointSnapshot.viewAfters, pointSnapshot.cardPres, pointSnapshot.cardAfters, pointSnapshot.recordVideos, pointSnapshot.colorNotes, pointSnapshot.relLessonIds, "" + i + j + k + x + y)
                                        itemLv2.addSubItem(item)
                                        lv1Count++
                                        pointItem.addSubItem(itemLv2)
                                    }
                                }
                            }
                            // Drops points whose sub-points were all filtered out, and leaves
                            // pointIndex unchanged for them.
                            if (!pointItem.subItems.isNullOrEmpty()) {
                                bookItem.addSubItem(pointItem)
                                pointIndex++
                            }

                        }
                        // Drops books left with no points.
                        if (!bookItem.subItems.isNullOrEmpty()) {
                            list.add(bookItem)
                        }
                    }
                }
            }
            "冲刺" -> {
                planDetail.forEachIndexed { i, detail ->
                    detail.books.forEachIndexed { j, book ->
                        val bookItem = PlanStudyLv0(book.name, "" + i + j)
                        // In this branch each sub-point becomes its own level-one row, and the
                        // top-level point adds no row.
                        book.points.forEachIndexed { k, point ->
                            point.child.forEachIndexed { x, point2 ->
                                val pointItem = PlanStudyLv1(point2.name, point2.totalCompletePeriod, point2.totalPeriod, point2.examComment, String.format("%02d", x + 1), point2.progress, "" + i + j + k + x)
                                point2.child.forEachIndexed { y, point3 ->
                                    if (progress?.value == point3.progress || progress == null) {
                                        val itemLv2 = PlanStudyLv2(point3.name, point3.totalCompletePeriod, point3.totalPeriod, point3.examComment, point3.progress, "" + i + j + k + x + y)
                                        val pointSnapshot = detail.pointMap[point3.id.toString() + point3.level.value] ?: PointSnapshot()
                                        val item = PlanStudyLv3(point3.name, lv1Count < 2, pointSnapshot.viewPres, pointSnapshot.viewAfters, pointSnapshot.cardPres, pointSnapshot.cardAfters, pointSnapshot.recordVideos, pointSnapshot.colorNotes, pointSnapshot.relLessonIds, "" + i + j + k + x + y)
                                        itemLv2.addSubItem(item)
                                        lv1Count++
                                        pointItem.addSubItem(itemLv2)
                                    }
                                }
                                // As in the other branch, a row is added only when at least one
                                // leaf passed the progress filter.
                                if (!pointItem.subItems.isNullOrEmpty()) {
                                    bookItem.addSubItem(pointItem)
                                }
                            }
                        }
                        if (!bookItem.subItems.isNullOrEmpty()) {
                            list.add(bookItem)
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Inflates the stub only on the first call. It needs the fragment's view to exist, because of
     * the view!! access.
     */
    private fun showErrorPage() {
        // The text and the button action are fixed when the page is inflated, based on whether
        // mode was null at that moment. Later calls only make the page visible again.
        if (errorPage == null) {
            errorPage = view!!.findViewById<ViewStub>(R.id.errorVs).inflate() as YxPage2A
            errorPage?.let { errorPage ->
                if (mode == null) {
                    errorPage.titleView.text = "获取规划Id出错，请回到上级页面刷新重试哦~"
                    errorPage.btnView.text = "退出"
                    // Without a mode, a reload cannot work, so the button closes the hosting
                    // activity.
                    errorPage.btnView.setClickListener {
                        requireActivity().finish()
                    }
                } else {
                    errorPage.titleView.text = "哎呀~信号可能跑到外星球了"
                    errorPage.btnView.text = "重新加载"
                    // A retry reruns the load; if it succeeds, the success handler hides this page
                    // again.
                    errorPage.btnView.setClickListener {
                        initData()
                    }
                }
            }
        }
        errorPage?.visibility = View.VISIBLE
    }
}

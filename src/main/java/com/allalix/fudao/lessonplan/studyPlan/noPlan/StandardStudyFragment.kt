/*
 * Shows one study plan as a three-level list of books, knowledge points and each point's study
 * activity, under a header with the subject's first character, the plan name and a lesson count.
 * onActivityCreated reads the plan arguments. A missing plan id goes straight to the error page;
 * otherwise initData fetches the plan details. buildStudyItems nests the fetched details into
 * level 0/1/2 items for the adapter. The error page is inflated once, on first failure; later
 * failures only show it again, and a successful load hides it.
 */
package com.allalix.fudao.lessonplan.studyPlan.noPlan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PointSnapshot
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanIds
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource
import com.allalix.hfs.fudao.datasource.repositories.entities.StandardStudyLv0
import com.allalix.hfs.fudao.datasource.repositories.entities.StandardStudyLv1
import com.allalix.hfs.fudao.datasource.repositories.entities.StandardStudyLv2
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.page.YxPage2A
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_standard_study.*
import kotlinx.android.synthetic.main.item_standard_study_header.view.*
import timber.log.Timber

class StandardStudyFragment : BaseFragment() {

    /**
     * An empty planId means the arguments were missing. It selects both whether data loads and
     * which action the error page's button gets.
     */
    private var planId = ""
    private var planName = ""
    private var planSubject = ""
    private var lessonCount = 0

    /**
     * Null until the first showErrorPage call, so the hide calls before then do nothing.
     */
    private var errorPage: YxPage2A? = null

    private val studyPlanDataSource by lazy {
        kodein().instance<StudyPlanDataSource>()
    }

    private val mAdapter by lazy { StandardStudyAdapter(mutableListOf()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_standard_study, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            planId = it.getString("scpId", "")
            planName = it.getString("scpName", "")
            planSubject = it.getString("scpSubject", "")
            lessonCount = it.getInt("scpCount", 0)
        }
        if (planId.isEmpty()) {
            showErrorPage()
        } else {
            errorPage?.visibility = View.INVISIBLE
            initData()
        }
        // The header is added whether or not loading starts. Only the subject's first character is
        // shown, so "Math" gives "M"; an empty subject is checked first because first() throws on
        // an empty string.
        mAdapter.addHeaderView(
                createHeaderView(
                        if (planSubject.isNotEmpty()) {
                            planSubject.first().toString()
                        } else {
                            ""
                        },
                        planName, lessonCount
                )
        )
        standardRecycler.adapter = mAdapter
    }

    private fun initData() {
        showProgress("正在加载...")
        // The single planId is wrapped in a list, since the request takes a list of ids.
        studyPlanDataSource
                .getPlanDetails(
                        StudyPlanIds(
                                listOf(
                                        planId
                                )
                        )
                )
                .subscribeUi({
                    // This first handler gets thrown errors, while onFail gets a failure result
                    // carrying a message. Both show the error page, and onFinish dismisses the
                    // progress dialog.
                    Timber.e(it)
                    showErrorPage()
                }, onFinish = {
                    dismissProgress()
                }, onFail = {
                    toast(it.msg)
                    showErrorPage()
                }) {
                    // Hides an error page left visible from an earlier failed attempt before the
                    // new data replaces the list.
                    errorPage?.visibility = View.INVISIBLE
                    mAdapter.setNewData(buildStudyItems(it))
                }.addTo(compositeDisposable())
    }


    private fun createHeaderView(subject: String, title: String, count: Int): View {
        // Inflated without a parent, so the layout's root is not attached to any container here;
        // addHeaderView takes it as given.
        return LayoutInflater.from(requireContext())
                .inflate(R.layout.item_standard_study_header, null).apply {
                    subjectTv.text = subject
                    titleTv.text = title
                    classReadyStudy.text = "已学课时：${count}课时"
                }
    }

    private fun buildStudyItems(
            list: List<PlanDetail>
    ): List<MultiItemEntity> {
        val items = mutableListOf<MultiItemEntity>()
        list.forEachIndexed { outerIndex, planDetail ->
            planDetail.books.forEachIndexed { index, book ->
                // 书本
                val lv0 = StandardStudyLv0(book.name, "$outerIndex$index")
                book.points.forEachIndexed { pIndex, point ->
                    // 知识点
                    val lv1 = StandardStudyLv1(point.name, point.totalCompletePeriod, String.format("%02d", pIndex + 1), "$outerIndex$index$pIndex")
                    // The snapshot key is the point id followed by its level value, e.g. id 35 at
                    // level 2 gives "352". A missing entry falls back to an empty PointSnapshot,
                    // so every point still gets one level 2 child.
                    val pointSnapshot = planDetail.pointMap[point.id.toString() + point.level.value.toString()] ?: PointSnapshot()
                    lv1.apply {
                        addSubItem(
                                StandardStudyLv2(
                                        point.name,
                                        pointSnapshot.viewPres,
                                        pointSnapshot.viewAfters,
                                        pointSnapshot.cardPres,
                                        pointSnapshot.cardAfters,
                                        pointSnapshot.recordVideos,
                                        pointSnapshot.colorNotes,
                                        pointSnapshot.relLessonIds,
                                        "$outerIndex$index$pIndex")
                        )
                    }
                    lv0.addSubItem(lv1)
                }
                // A book is added after its points are attached, so a book with no points still
                // appears with no children.
                items.add(lv0)
            }
        }
        return items
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showErrorPage() {
        if (errorPage == null) {
            // The ViewStub can be inflated only once, which is why this is guarded by the null
            // check. It also needs the fragment's view to exist, or the !! throws.
            errorPage = view!!.findViewById<ViewStub>(R.id.errorVs).inflate() as YxPage2A
            errorPage?.let {
                // The button's action is fixed here at first inflation, based on planId at that
                // moment.
                if (planId.isEmpty()) { // 参数丢失
                    it.titleView.text = "获取规划Id出错，请回到上级页面刷新重试哦~"
                    it.btnView.text = "退出"
                    it.btnView.setClickListener {
                        requireActivity().finish()
                    }
                } else {
                    // Retry reruns the whole load. The page stays visible until a successful
                    // result hides it.
                    it.setOnRefreshClickListener2 {
                        initData()
                    }
                }
            }
        }
        errorPage?.visibility = View.VISIBLE
    }
}

/*
 * Shows a list of recommended class packages fetched from PackagePlanDataSource, with empty and
 * error overlays added to containerFl. onActivityCreated installs an empty PackageListAdapter,
 * loads the data, and reloads it on every RecommendRefreshEvent from RxBus. loadData shows
 * progress, then either shows the empty or error view, or hides both and replaces the adapter's
 * data with typed entries. The overlay views are created only on first need and are then just
 * toggled, and each show method hides the other overlay.
 */
package com.allalix.fudao.lessonplan.classpackage

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageTypeV3
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.event.RecommendRefreshEvent
import com.allalix.hfs.fudao.datasource.repositories.PackagePlanDataSource
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageMultipleEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageType
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.page.YxPage2A
import io.reactivex.rxkotlin.addTo
import kotlin.NoWhenBranchMatchedException
import kotlinx.android.synthetic.main.fragment_recommend_package_list.*

class RecommendPackageListFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recommend_package_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must be set before loadData, because the success path casts
        // recyclerView.adapter back to PackageListAdapter.
        val packageListAdapter = PackageListAdapter(emptyList(), "command_list")
        recyclerView.adapter = packageListAdapter
        packageListAdapter.bindToRecyclerView(recyclerView)
        loadData()
        subscribeRecommendRefresh()
    }


    // bindLifecycle ties the subscription to this fragment. Each event runs a full reload,
    // including the progress dialog.
    private fun subscribeRecommendRefresh() {
        RxBus.add(RecommendRefreshEvent::class.java)
                .subscribe {
                    loadData()
                }.bindLifecycle(this)
    }

    // Lazy, so the Kodein lookup happens on the first loadData call.
    private val packagePlanDataSource: PackagePlanDataSource by lazy { kodein.instance<PackagePlanDataSource>() }
    private var errorView: View? = null
    private var emptyView: View? = null

    private fun showEmptyView() {
        errorView?.visibility = View.INVISIBLE
        // The first call inflates and adds the view. Later calls only make it visible, so
        // containerFl never gets a second empty view.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.empty_buy_period_list, containerFl, false)
            containerFl.addView(emptyView)
        } else {
            emptyView?.visibility = View.VISIBLE
        }
    }

    private fun showErrorView() {
        emptyView?.visibility = View.INVISIBLE
        if (errorView == null) {
            errorView = YxPage2A(requireContext()).apply {
                btnView.setClickListener {
                    loadData()
                }
            }
            // The MATCH_PARENT sizes make the error page cover the whole container. Its button
            // retries loadData.
            this@RecommendPackageListFragment.containerFl.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            errorView?.visibility = View.VISIBLE
        }
    }

    // Hides both overlays without removing them, so they stay in containerFl for reuse.
    private fun hideStatusViews() {
        errorView?.visibility = View.INVISIBLE
        emptyView?.visibility = View.INVISIBLE
    }

    // onFail shows the empty view and toasts the returned message. onError shows the error page
    // with its retry button. onFinish dismisses the progress dialog.
    private fun loadData() {
        showProgress("正在加载...")
        packagePlanDataSource.getPackagePlanList()
                .subscribeUi(onError = {
                    showErrorView()
                }, onFinish = {
                    dismissProgress()
                }, onFail = {
                    showEmptyView()
                    toast(it.msg)
                }) {
                    if (it.list.isEmpty()) {
                        showEmptyView()
                        return@subscribeUi
                    }
                    // Any container without packages makes the whole list count as empty
                    for (classPackageContainer in it.list) {
                        if (classPackageContainer.packages.isEmpty()) {
                            showEmptyView()
                            return@subscribeUi
                        }
                    }
                    hideStatusViews()
                    // This cast relies on the adapter installed in onActivityCreated. A different
                    // adapter would make it throw ClassCastException.
                    val packageListAdapter = (recyclerView.adapter as PackageListAdapter)
                    val list: MutableList<LessonPackageMultipleEntity> = mutableListOf()
                    it.list.forEach { classPackageContainer ->
                        classPackageContainer.serviceTime = it.serviceTime
                        // Branch order matters: any container with more than one package is a
                        // combination, whatever its type. For example, an SCP container with 2
                        // packages becomes LESSON_COMBINATION_PACKAGE. A single-package container
                        // that is neither SCP nor TCP throws inside the success callback.
                        val type = when {
                            classPackageContainer.packages.size > 1 -> LessonPackageType.LESSON_COMBINATION_PACKAGE
                            classPackageContainer.type == ClassPackageTypeV3.SCP -> LessonPackageType.STANDARD_PACKAGE
                            classPackageContainer.type == ClassPackageTypeV3.TCP -> LessonPackageType.PLAN_PACKAGE
                            else -> throw NoWhenBranchMatchedException()
                        }
                        list.add(LessonPackageMultipleEntity(type, classPackageContainer))
                    }
                    // setNewData replaces the adapter's contents rather than appending, so
                    // repeated refreshes do not duplicate entries.
                    packageListAdapter.setNewData(list)
                }.addTo(compositeDisposable())
    }
}

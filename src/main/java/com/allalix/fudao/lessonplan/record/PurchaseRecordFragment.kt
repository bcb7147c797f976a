/*
 * Shows the package plan items for a list of ids passed in the fragment arguments.
 * onActivityCreated copies the "ids" string list into the ids field, then attaches the adapter to
 * the recycler. It starts a load only when that list is non-empty, and the error page's refresh
 * button runs the same load again. initData sends the stored ids to StudyPlanDataSource and, on
 * success, hides the error page and passes the items to the adapter; on an error callback it shows
 * the error page. The subscription is added to the base class's compositeDisposable.
 */
package com.allalix.fudao.lessonplan.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlans
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.mvp.BaseFragment
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_purchase_record.*
import timber.log.Timber

class PurchaseRecordFragment : BaseFragment() {
    private val dataSource: StudyPlanDataSource by lazy {
        kodein().instance<StudyPlanDataSource>()
    }

    /**
     * Starts with an empty list, and only a non-empty result replaces its data, so an empty reload
     * keeps the rows already shown.
     */
    private val mAdapter: PurchaseRecordAdapter by lazy { PurchaseRecordAdapter(listOf()) }
    /**
     * Set only from the "ids" argument and never changed by a load, so every refresh asks for the
     * same ids.
     */
    private val ids: MutableList<String> by lazy { mutableListOf<String>() }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_record, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing or empty "ids" list sends no request, which leaves the list empty.
        arguments?.getStringArrayList("ids")?.let {
            if (it.isNotEmpty()) {
                ids.clear()
                ids.addAll(it)
                initData()
            }
        }
        recordRecycler.apply {
            adapter = mAdapter
        }
        errorPage.setOnRefreshClickListener2 {
            initData()
        }
    }

    private fun initData() {
        showProgress("正在加载...")
        dataSource.getPackagePlanItems(PackagePlans(ids))
                .subscribeUi(onFinish = { dismissProgress() }, onFail = {
                    toast(it.msg)
                }, onSuccess = {
                    errorPage.visibility = View.GONE
                    if (it.isEmpty()) {
                        // An empty result still hides the error page but keeps the adapter's
                        // current data.
                        toast("暂无数据")
                    } else {
                        mAdapter.setNewData(it)
                    }
                }, onError = {
                    Timber.e(it)
                    errorPage.visibility = View.VISIBLE
                }).addTo(compositeDisposable())

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

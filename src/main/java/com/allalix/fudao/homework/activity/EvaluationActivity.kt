/*
 * Loads the list of subjects from the evaluation data source and shows one EvaluationFragment per
 * subject in a tabbed pager. A progress dialog covers the request. The result then switches the
 * screen to one of three states: the content, an empty view or an error view. The empty and error
 * views come from view stubs, which are inflated on first use. The error view's button re-runs the
 * same load, so `loadSubjects` can run many times over the activity's life.
 */
package com.allalix.fudao.homework.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.evaluation.EvaluationFragment
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.EvaluationDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.page.YxPage2A

import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_evaluation.*

@Route(path = "/fd_homework/evaluationActivity")
class EvaluationActivity : BaseActivity(){

    // Resolved from the kodein container on first access, not when the activity is constructed.
    private val evaluationDataSource by lazy {
        kodein.instance<EvaluationDataSource>()
    }

    // Null until the error stub is first inflated; after that only its visibility is toggled.
    private var errorView:View ?= null

    private var emptyView:View ?= null

    private val mRecyclerPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    // Returns the same pool on every call, created once per activity instance.
    val recyclerPool: RecyclerView.RecycledViewPool
        get() = mRecyclerPool

    // Backs the adapter's page count, tab titles and fragment arguments, in the order the data
    // source returned them.
    private val subjectNames = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation)
        // The tab strip follows the pager's adapter, so the adapter set next and later data-set
        // changes decide which tabs appear.
        stageTab.setupWithViewPager(stageVp)
        // Starts with zero pages, because `subjectNames` is still empty until the load succeeds.
        stageVp.adapter = TabAdapter()
        loadSubjects()
    }

    private fun loadSubjects() {
        showProgress("正在加载...")
        // Both `onError` and `onFail` lead to the error view, and the progress dialog is dismissed
        // through `onFinish`.
        evaluationDataSource.getSubjects()
                .subscribeUi(
                        onError = { showErrorView() },
                        onFinish = { dismissProgress() },
                        onFail = { showErrorView() },
                        onSuccess = {
                            if (it.isEmpty()) {
                                showEmptyView()
                            } else {
                                showContent()
                                // Clearing first keeps a retry from appending the same subjects
                                // twice.
                                subjectNames.clear()
                                it.forEach {
                                    subjectNames.add(it.text)
                                }
                                // Makes the pager re-read `getCount` and the tabs re-read their
                                // titles from the refilled list.
                                stageVp.adapter?.notifyDataSetChanged()
                            }
                        })
                .addTo(compositeDisposable())
    }

    private fun showContent() {
        // Views that were never inflated are still null and are skipped by the safe call.
        errorView?.visibility = View.INVISIBLE
        emptyView?.visibility = View.INVISIBLE
        content.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        content.visibility = View.INVISIBLE
        errorView?.visibility = View.INVISIBLE
        // A ViewStub can only be inflated once, because inflating replaces it in the layout, so
        // later calls just show the view already kept.
        if (emptyView == null) {
            emptyView = emptyVs.inflate()
        } else {
            emptyView?.visibility = View.VISIBLE
        }
    }

    private fun showErrorView() {
        content.visibility = View.INVISIBLE
        emptyView?.visibility = View.INVISIBLE
        if (errorView == null) {
            // The cast gives access to `btnView`. Its click handler is attached only once, and it
            // calls `loadSubjects` again, which reshows the progress dialog.
            errorView = (errorVs.inflate() as YxPage2A).apply {
                btnView.setClickListener {
                    loadSubjects()
                }
            }
        } else {
            errorView?.visibility = View.VISIBLE
        }
    }

    private inner class TabAdapter: FragmentPagerAdapter(supportFragmentManager){
        /**
         * Positions run from 0 to size minus 1 of `subjectNames`, and each page's fragment is
         * built from the subject name at that index.
         */
        override fun getItem(position: Int): Fragment {
            return EvaluationFragment.newInstance(subjectNames[position])
        }

        override fun getCount(): Int {
            return subjectNames.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return subjectNames[position]
        }

    }
}

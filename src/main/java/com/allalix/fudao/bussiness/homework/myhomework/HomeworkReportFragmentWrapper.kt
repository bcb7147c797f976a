/*
 * Hosts a HomeworkReportFragment in fragmentContainer, passes it the title and homework id, and
 * turns its clicks into navigation. Tapping a result entry or the analysis entry replaces the
 * content of containerId in the activity with a HomeworkAnalyseFragmentWrapper. The three fields
 * come from newInstance and survive recreation via onSaveInstanceState and onCreate, which must
 * use the same plain string keys.
 */
package com.allalix.fudao.bussiness.homework.myhomework

import android.os.Bundle
import android.support.annotation.IdRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.report.HomeworkReportFragment
import com.allalix.fudao.homework.report.HomeworkResultAdapter
import com.allalix.hfs.fudao.extensions.fragment.addChildFragment
import com.allalix.hfs.fudao.extensions.fragment.replaceFragmentWithAnimation
import com.allalix.hfs.fudao.mvp.BaseFragment

// 作业报告包装
class HomeworkReportFragmentWrapper : BaseFragment() {

    /**
     * Id of the activity container that the analysis screen replaces. It stays 0 unless set
     * through newInstance or restored from saved state.
     */
    var containerId = 0
    private var homeworkId: String = ""
    private var title: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt("containerId", containerId)
            homeworkId = savedInstanceState.getString("homeworkId") ?: homeworkId
            title = savedInstanceState.getString("title") ?: title
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_homework_report_wrapper, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = R.id.fragmentContainer
        // This follows the same add-or-reuse rule as the analysis wrapper: only a fresh start adds
        // a child unconditionally, and after recreation the existing child is reused when found.
        val reportFragment = if (savedInstanceState == null) {
            HomeworkReportFragment.newInstance().also {
                addChildFragment(it, id)
            }
        } else {
            // a restored state may still lack the child fragment
            childFragmentManager.findFragmentById(id) as HomeworkReportFragment?
                ?: HomeworkReportFragment.newInstance().also {
                    addChildFragment(it, id)
                }
        }.apply {
            title = this@HomeworkReportFragmentWrapper.title
            homeworkId = this@HomeworkReportFragmentWrapper.homeworkId
            // The second lambda argument becomes the analysis start position, for example i = 3
            // opens the wrapper with position 3. Here this.homeworkId refers to the child report
            // fragment and is read at click time, not taken from the wrapper's field. The title
            // passed is always the fixed literal and expired is always false.
            adapter = HomeworkResultAdapter { _, i ->
                requireActivity().replaceFragmentWithAnimation(HomeworkAnalyseFragmentWrapper.newInstance(i, this.homeworkId, "试题解析", false), containerId)
            }
            // The analysis entry always opens at position 0.
            onAnalusisClick = {
                requireActivity().replaceFragmentWithAnimation(HomeworkAnalyseFragmentWrapper.newInstance(0, this.homeworkId, "试题解析", false), containerId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
        outState.putString("homeworkId", homeworkId)
        outState.putString("title", title)
    }

    companion object {

        fun newInstance(homeworkId: String, title: String, @IdRes containerId: Int): HomeworkReportFragmentWrapper = HomeworkReportFragmentWrapper().apply {
            this.homeworkId = homeworkId
            this.title = title
            this.containerId = containerId
        }
    }
}

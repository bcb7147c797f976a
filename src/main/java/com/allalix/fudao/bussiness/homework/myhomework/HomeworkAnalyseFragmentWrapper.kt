/*
 * Hosts a HomeworkAnalyseFragment as a child in fragmentContainer and hands it the question index,
 * homework id and expired flag kept by this wrapper. newInstance sets the fields,
 * onSaveInstanceState writes them under wrapper_-prefixed keys, and onCreate reads them back.
 * Because onViewCreated runs after onCreate, it sees the current values when it configures the
 * child.
 */
package com.allalix.fudao.bussiness.homework.myhomework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.analyse.HomeworkAnalyseFragment
import com.allalix.hfs.fudao.extensions.fragment.addChildFragment
import com.allalix.hfs.fudao.mvp.BaseFragment

class HomeworkAnalyseFragmentWrapper : BaseFragment() {
    /**
     * These fields are set only through newInstance and are not saved in arguments; they are kept
     * in the saved instance state so they survive recreation.
     */
    private var position: Int = 0
    private var homeworkId: String = ""
    private var title: String = ""
    private var isExpired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment restores anything here. Each read falls back to the field's
        // current value when its key is absent, and a null string keeps the current value too.
        savedInstanceState?.let {
            position = it.getInt(KEY_POSITION, position)
            homeworkId = it.getString(KEY_HOMEWORK_ID) ?: homeworkId
            title = it.getString(KEY_TITLE) ?: title
            isExpired = it.getBoolean(KEY_EXPIRED, isExpired)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_POSITION, position)
        outState.putString(KEY_HOMEWORK_ID, homeworkId)
        outState.putString(KEY_TITLE, title)
        outState.putBoolean(KEY_EXPIRED, isExpired)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_homework_report_wrapper, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = R.id.fragmentContainer
        // On a fresh start a new child is always added. After recreation the fragment manager has
        // already restored any child in the container, so adding another unconditionally would put
        // two fragments in it.
        val solutionFragment = if (savedInstanceState == null) {
            HomeworkAnalyseFragment.newInstance().also {
                addChildFragment(it, id)
            }
        } else {
            // a restored state may still lack the child fragment
            childFragmentManager.findFragmentById(id) as HomeworkAnalyseFragment?
                ?: HomeworkAnalyseFragment.newInstance().also {
                    addChildFragment(it, id)
                }
        }.apply {
            // This block runs on every view creation, restored or not, so the child is configured
            // from the wrapper's fields each time. Inside apply, unqualified names resolve to the
            // child, so title receives the fixed literal while homeworkId and isExpired are
            // qualified to copy the wrapper's values.
            targetIndex = position
            homeworkId = this@HomeworkAnalyseFragmentWrapper.homeworkId
            title="试题解析"
            isExpired = this@HomeworkAnalyseFragmentWrapper.isExpired
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_POSITION = "wrapper_position"
        private const val KEY_HOMEWORK_ID = "wrapper_homework_id"
        private const val KEY_TITLE = "wrapper_title"
        private const val KEY_EXPIRED = "wrapper_expired"

        fun newInstance(position: Int = 0, homeworkId: String, title: String, expired: Boolean = false): HomeworkAnalyseFragmentWrapper = HomeworkAnalyseFragmentWrapper().apply {
            this.position = position
            this.homeworkId = homeworkId
            this.title = title
            this.isExpired = expired
        }
    }
}

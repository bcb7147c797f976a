/*
 * Shows a vertical list of package plan feedback entries passed in through the fragment's
 * arguments. onActivityCreated reads the parcelable list, sets up the RecyclerView with a layout
 * manager and the recyclerview_divider_half divider, and hands the list to a lazily built
 * BaseQuickAdapter. The adapter's convert callback fills each row through fillItem. Tapping a
 * screenshot opens PreviewActivity with all of that entry's screenshot URLs and the tapped index.
 */
package com.allalix.fudao.lessonplan.feedback

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.PreviewActivity
import com.allalix.fudao.lessonplan.widget.FriendsCircleImageLayout
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetailFeedback
import com.allalix.hfs.fudao.mvp.BaseFragment
import kotlinx.android.synthetic.main.fragment_lesson_feedback_list.*
import org.jetbrains.anko.support.v4.startActivity

class LessonFeedbackListFragment : BaseFragment() {
    companion object {
        const val LESSON_FEEDBACK_INFO = "lesson_feedback_info"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lesson_feedback_list, container, false)
    }

    /**
     * Built on first access in onActivityCreated, after the view exists. The same instance is
     * attached to the RecyclerView and receives setNewData.
     */
    private val feedbackAdapter by lazy {
        object : BaseQuickAdapter<PackagePlanDetailFeedback, BaseViewHolder>(R.layout.item_lesson_feedback) {
            override fun convert(helper: BaseViewHolder, item: PackagePlanDetailFeedback) {
                fillItem(helper, item)
            }
        }
    }

    /**
     * Declared as an adapter extension so that convert can call it, and it returns the same helper
     * after the chained setText calls.
     */
    private fun BaseQuickAdapter<PackagePlanDetailFeedback, BaseViewHolder>.fillItem(helper: BaseViewHolder, item: PackagePlanDetailFeedback) = helper.apply {
        // Only the first character of the student's name is shown
        setText(R.id.textName, item.studentName.substring(0, 1) + "**")
                .setText(R.id.textLearnTime, "已在辅导学习${item.studyDays}天，辅导${item.studyPeriods}课时")
                .setText(R.id.textDescribe, item.reason)
        // The click callback receives the tapped image's position, which is passed on as the index
        // extra together with the full URL list.
        getView<FriendsCircleImageLayout>(R.id.layoutImages).setImageUrls(item.screenshots) {
            startActivity<PreviewActivity>("urls" to item.screenshots, "index" to it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This is null when no arguments or no list were set, and the result is passed to
        // setNewData as it is.
        val feedbackInfoList = arguments?.getParcelableArrayList<PackagePlanDetailFeedback>(LESSON_FEEDBACK_INFO)
        super.onActivityCreated(savedInstanceState)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // If the drawable cannot be loaded, the decoration keeps its default divider.
                ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_half)?.run {
                    setDrawable(this)
                }
            })
            adapter = feedbackAdapter
        }
        feedbackAdapter.setNewData(feedbackInfoList)
    }
}

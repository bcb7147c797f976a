/*
 * Shows a plan's literacy improvement score and its timeline of records. onCreate reads the plan
 * id from the intent and creates the presenter. It also binds an adapter to dataList and then asks
 * the presenter to load the plan. onGetData fills the title, replaces the contents of dataList and
 * either hides the body or refreshes the adapter.
 */
package com.allalix.fudao.lessonplan.goal.literacyimprovegoal

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyImproveDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyRecord
import com.allalix.hfs.fudao.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_literacy_improve.*
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * @Description ： 素养提升页面
 */
class LiteracyImproveGoalActivity : BaseActivity(), LiteracyImproveContract.View {
    companion object {
        const val LITERACY_IMPROVE_GOAL_PLAN_ID = "literacy_improve_goal_plan_id"
    }

    override lateinit var presenter: LiteracyImproveContract.Presenter

    lateinit var literacyAdapter: BaseQuickAdapter<LiteracyRecord, BaseViewHolder>

    /**
     * The adapter holds this same list object, so onGetData refills it in place instead of
     * swapping in a new list.
     */
    val dataList = ArrayList<LiteracyRecord>()

    /**
     * The pattern keeps at most one decimal digit and drops a trailing zero, so 7.0 shows as "7"
     * and 7.46 as "7.5".
     */
    private val scoreFormat = DecimalFormat("#.#")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_literacy_improve)
        val planId = intent.getStringExtra(LITERACY_IMPROVE_GOAL_PLAN_ID)
        presenter = LiteracyImprovePresenter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        literacyAdapter = object : BaseQuickAdapter<LiteracyRecord, BaseViewHolder>(R.layout.item_literacy_point, dataList) {

            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

            override fun convert(helper: BaseViewHolder, item: LiteracyRecord) {
                with(item) {
                    helper.setText(R.id.nameTv, type.toString())
                            .setText(R.id.descriptionTv, dateFormat.format(time) + "完成")
                            .setText(R.id.valueTv, "能力值${scoreFormat.format(recordScore)}")
                    // The connector lines are hidden at the ends of the timeline. With three
                    // items, position 0 has no top line and position 2 has no bottom line. A
                    // single item has neither line.
                    helper.setVisible(R.id.topLine, helper.adapterPosition > 0)
                            .setVisible(R.id.bottomLine, helper.adapterPosition < itemCount - 1)
                }
            }
        }
        recyclerView.adapter = literacyAdapter
        // When the extra is missing, nothing is loaded and the page keeps its layout defaults.
        if (planId != null) {
            presenter.loadLiteracyImproveDetail(planId)
        }
    }

    override fun onGetData(literacyDetail: LiteracyImproveDetail) {
        currentLiteracyTitleTv.text = "当前素养提升值：${scoreFormat.format(literacyDetail.totalScore)}"
        dataList.clear()
        dataList.addAll(literacyDetail.records)
        // With a total of exactly 0 the body is hidden. The list is still refilled, but the
        // adapter is notified only on the visible branch.
        if (literacyDetail.totalScore == 0f) {
            bodyGroup.visibility = View.GONE
        } else {
            bodyGroup.visibility = View.VISIBLE
            literacyAdapter.notifyDataSetChanged()
        }
    }


}

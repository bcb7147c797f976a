/*
 * Shows each Plan as a row with a check icon and keeps at most one plan selected. A tap toggles
 * the selection and rebinds every row so the icons follow selectedPlan. selectPlan sets the
 * selection from outside without rebinding.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Plan
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener

class SelectPlanAdapter : BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.item_select_plan) {

    var selectedPlan: Plan? = null
        private set

    override fun convert(helper: BaseViewHolder, item: Plan) {
        bindPlanItem(helper, item)
    }

    @SuppressLint("SetTextI18n")
    protected fun bindPlanItem(helper: BaseViewHolder, item: Plan) {
        val mPlanName = helper.getView<TextView>(R.id.planNameTv)
        val mPlanGoalName = helper.getView<TextView>(R.id.goalNameTv)
        val mLiteracyName = helper.getView<TextView>(R.id.literacyNameTv)
        val mImg = helper.getView<ImageView>(R.id.checkIv)

        // The name is the four fields joined with no separator, followed by the fixed suffix.
        mPlanName.text = item.mode + item.grade + item.subject + item.semester + "规划"
        mPlanGoalName.text = "学习任务：" + item.studyGoalsDesc
        mLiteracyName.text = "学科素养训练：" + item.subjectGoalsDesc

        // The comparison uses Plan's equals, so an equal but separate instance still counts as
        // selected.
        if (selectedPlan == item) {
            mImg.setImageDrawable(mContext.getDrawableCompat(R.drawable.course_icon_select_selected))
        } else {
            mImg.setImageDrawable(mContext.getDrawableCompat(R.drawable.course_icon_select_default))
        }
        // Clicking the selected plan again clears the selection
        helper.itemView.setClickListener {
            // Example: with A selected, tapping B selects B, tapping A again clears it, and with
            // nothing selected a tap selects that row.
            if (selectedPlan == null) {
                selectedPlan = item
            } else {
                if (selectedPlan != item) {
                    selectedPlan = item
                } else {
                    selectedPlan = null
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the icons only change when rows are next bound.
     */
    fun selectPlan(plan: Plan) {
        selectedPlan = plan
    }

}

/*
 * Fills each package row: convert hands every item to bindPackageItem, which sets the name, a
 * summary line, the class count and the current price, then decides whether the original price
 * appears.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage

/**
 * 未购买的课时套餐列表的适配器
 */
class LessonPlanNoBuyAdapter : BaseQuickAdapter<PeriodPackage, BaseViewHolder>(R.layout.item_lesson_plan_nobuy) {

    override fun convert(helper: BaseViewHolder, item: PeriodPackage) {
        bindPackageItem(helper, item)
    }

    protected fun bindPackageItem(helper: BaseViewHolder, item: PeriodPackage) {
        // Fees are divided by 100 as a float in the price texts, so a finalFee of 1990 shows as
        // ¥19.9.
        helper.setText(R.id.planNameTv, item.name)
                .setText(R.id.timeCycleTv, "${item.packageLevel.levelText()}课时" +
                        "  建议每周${item.suggestStudyFrequency}次" +
                        "  学习${item.suggestDurationMonth}个月")
                .setText(R.id.timeCountTv, "${item.classCount}节课")
                .setText(R.id.priceNowTv, "¥${item.finalFee / 100f}")
        helper.getView<TextView>(R.id.priceBeforeTv).apply {
            if (item.allFee == item.finalFee) {
                // INVISIBLE rather than GONE keeps the price's space in the row when there is no
                // discount.
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                // OR-ing adds the strike-through without dropping flags already set on the paint.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = "¥${item.allFee / 100f}"
            }
        }
    }
}

/*
 * Binds each package plan to a list row: checkbox state, name, basic info, the first period's
 * level and lesson count, and a description built from at most two service names. It also renders
 * the price with the yuan part large and bold. Toggling a row's checkbox writes the new state into
 * the adapter's data and then calls onChecked.
 */
package com.allalix.fudao.lessonplan.combinationPackage

import android.graphics.Typeface
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanInfo
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.widget.span.buildSpans

class PlanCombinationListAdapter(private val onChecked: () -> Unit) :
        BaseQuickAdapter<PackagePlanInfo, BaseViewHolder>(R.layout.item_com_plan_package) {
    override fun convert(helper: BaseViewHolder, item: PackagePlanInfo) {
        bindPlanInfo(helper, item)
    }

    protected fun bindPlanInfo(helper: BaseViewHolder, item: PackagePlanInfo) {
        // Returns before binding when there are no periods, because later lines read periods[0].
        if (item.periods.isEmpty()) {
            return
        }
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        // Detaches the old listener before setting isChecked, so restoring state on a recycled
        // view does not write into another item or fire onChecked.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.isCheck

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            val adapterPosition = helper.adapterPosition
            // The position is read at toggle time because the holder is reused; -1 means it has no
            // position, and then nothing is written.
            if (helper.adapterPosition != -1) {
                data[adapterPosition].isCheck = isChecked
                onChecked()
            }
        }
        helper.setText(R.id.packageNameTv, item.name)
        helper.setText(R.id.basicInfoTv, "基础信息：${item.subject}　${item.grade}　${item.semester}")

        if (item.periods.isNotEmpty()) {
            helper.setText(R.id.gradeTv, item.periods[0].level.levelText())
        }
        helper.setText(R.id.classCountTv, "课时数量：${item.periods[0].period}课时")
        helper.setText(R.id.studyFrequency, "学习频率：每周${item.frequency}课时/${item.subject}　学习${item.duration}个月")

        if (item.services.isNotEmpty()) {
            val services = item.services
            val des = StringBuilder()
            // Only the first two service names are joined with "丨"; a single service shows just
            // its own name.
            if (services.size >= 2) {
                des.append(services[0].name)
                des.append("丨")
                des.append(services[1].name)
            } else {
                des.append(services[0].name)
            }
            helper.setText(R.id.descriptionTv, des.toString())
        } else {
            helper.setText(R.id.descriptionTv, "一对一辅导丨无限次回放")
        }
        helper.setText(R.id.priceTv, createPriceText(item.prices))
    }

    // 金额文本
    private fun createPriceText(price: Int): CharSequence {
        // Expects exactly one '.' in the formatted price; for "12.50", "12." is drawn large and
        // bold and "50" small, while any other shape gives empty text.
        val priceTexts = formatFen(price).split(".")
        if (priceTexts.size != 2) {
            return ""
        }
        return buildSpans {
            absoluteSize(smallSize) {
                text("¥")
            }
            style(Typeface.BOLD) {
                absoluteSize(bigSize) {
                    text(priceTexts[0] + ".")
                }
            }
            absoluteSize(smallSize) {
                text(priceTexts[1])
            }
        }
    }

    /**
     * Resolved from mContext once, on the first price render.
     */
    private val bigSize by lazy {
        mContext.resources.getDimension(R.dimen.T11)
    }

    private val smallSize by lazy {
        mContext.resources.getDimension(R.dimen.T05)
    }
}

/*
 * Binds package plan entries into list rows, each with a checkbox, a grade and period summary, a
 * total lesson count, the study frequency, a service line and a styled price. convert hands every
 * row to bindItem. A checkbox change writes back into the adapter's data list and then calls
 * onChecked so the owner can react. The price comes from splitting the formatFen text on its
 * decimal point and sizing each part with lazily read dimensions.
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

class StandardCombinationListAdapter(private val onChecked: () -> Unit) :
        BaseQuickAdapter<PackagePlanInfo, BaseViewHolder>(R.layout.item_com_standard_package) {
    override fun convert(helper: BaseViewHolder, item: PackagePlanInfo) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: PackagePlanInfo) {
        // An entry with no periods returns here, so no view on its row is set.
        if (item.periods.isEmpty()) return
        val checkView = helper.getView<CheckBox>(R.id.checkbox)
        // Clearing the listener first stops the isChecked assignment below from running a listener
        // left on this recycled view by another row.
        checkView.setOnCheckedChangeListener(null)
        checkView.isChecked = item.isCheck
        checkView.setOnCheckedChangeListener { buttonView, isChecked ->
            helper.adapterPosition.takeIf { i -> i != -1 }?.also {
                // The state is kept on the item so it is restored when the row is bound again
                // after recycling.
                data[helper.adapterPosition].isCheck = isChecked
                onChecked()
            }
        }

        if (item.periods.isNotEmpty()) {
            if (item.isCustom) {
                val period = item.periods[0]
                helper.setText(
                        R.id.gradeTv,
                        "${period.level.levelText()}"
                )
            } else {
                val periods = item.periods
                val builderGrade = StringBuilder()
                val build = { builder: StringBuilder, i: Int ->
                    builder.append(periods[i].level.levelText())
                    builder.append("${periods[i].period}课时")
                    builder
                }
                // Builds the summary from the first period, then adds a slash before each further
                // one: two periods of 10 and 20 give "<level>10课时/<level>20课时".
                build(builderGrade, 0)
                (1 until periods.size).forEach {
                    builderGrade.append("/")
                    build(builderGrade, it)
                }
                helper.setText(R.id.gradeTv, "${builderGrade}")
            }
        }
        helper.setText(R.id.packageNameTv, item.name)
        helper.setText(R.id.basicInfoTv, "基础信息：${item.grade}")
        var count = 0
        item.periods.forEach { count += it.period }
        helper.setText(R.id.classCountTv, "课时数量：${count}课时")
        helper.setText(
                R.id.studyFrequency,
                "学习频率：每周${item.frequency}课时　学习${item.duration}个月"
        )
        if (item.services.isNotEmpty()) {
            val builder = StringBuilder()
            // At most the first two service names are shown, joined by 丨. With no services a fixed
            // default text is used.
            if (item.services.size >= 2) {
                builder.apply {
                    append(item.services[0].name)
                    append("丨")
                    append(item.services[1].name)
                }
            } else {
                builder.append(item.services[0].name)
            }
            helper.setText(R.id.descriptionTv, "${builder}")
        } else {
            helper.setText(R.id.descriptionTv, "一对一辅导丨无限次回放")
        }
        helper.setText(R.id.priceTv, createPriceText(item.prices))
    }

    private fun createPriceText(prices: Int): CharSequence {
        val split = formatFen(prices).split(".")

        // If the formatted amount does not split into exactly two parts, the price text is empty.
        if (split.size != 2) return ""

        // Currency sign and fraction small, integer part bold and large
        return buildSpans {
            absoluteSize(smallSize) { text("¥") }
            style(Typeface.BOLD) { absoluteSize(bigSize) { text("${split[0]}.") } }
            absoluteSize(smallSize) { text(split[1]) }
        }
    }

    private val bigSize by lazy { mContext.resources.getDimension(R.dimen.T11) }
    private val smallSize by lazy { mContext.resources.getDimension(R.dimen.T05) }
}

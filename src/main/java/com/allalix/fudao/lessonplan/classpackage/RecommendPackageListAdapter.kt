/*
 * Binds every PeriodPackage to one fixed card: a struck-out full price, a name built from the
 * lesson count, the grade, a level summary and a styled final price. convert hands off to
 * bindPackage, which builds the price spans through createPriceText. The two text sizes are read
 * from resources on first use and then cached.
 */
package com.allalix.fudao.lessonplan.classpackage

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.GradeUtil
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.widget.span.buildSpans

class RecommendPackageListAdapter : BaseQuickAdapter<PeriodPackage, BaseViewHolder>(R.layout.item_old_standard_package) {
    private val bigSize by lazy {
        mContext.resources.getDimension(R.dimen.T11)
    }

    private val smallSize by lazy {
        mContext.resources.getDimension(R.dimen.T05)
    }

    override fun convert(holder: BaseViewHolder, item: PeriodPackage) {
        bindPackage(holder, item)
    }

    protected fun bindPackage(helper: BaseViewHolder, item: PeriodPackage) {
        helper.getView<TextView>(R.id.oldPriceTv).run {
            // Adds strike-through to the paint's existing flags and keeps the others.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            text = item.allFee.formatFen()
        }

        helper.setText(R.id.saleTv, "限时特惠")

        helper.setText(R.id.packageNameTv, "${item.classCount}课时")
        helper.setText(R.id.classTv, item.fdGrade?.let { "适合年级：${GradeUtil.toLabel(it)}" } ?: "")
        // Passing true shows gradeTv again, because a recycled row may have been hidden by the
        // empty-classes branch below.
        helper.setGone(R.id.gradeTv, true)
        if (item.isDefault) {
            helper.setText(R.id.gradeTv, "课时等级：${item.packageLevel.levelText()}${item.classCount}课时")
        } else {
            // For non-default packages, each sub-class becomes its level text plus its count,
            // joined by 、. For example, counts 10 and 20 give <level>10课时、<level>20课时.
            item.classes?.apply {
                if (this.isEmpty()) {
                    helper.setGone(R.id.gradeTv, false)
                } else {
                    fun StringBuilder.appendItem(i: Int) {
                        append("${this@apply[i].packageLevel.levelText()}")
                        append("${this@apply[i].classCount}课时")
                    }
                    helper.setText(R.id.gradeTv, buildString {
                        appendItem(0)
                        for (i in 1 until size) {
                            append("、")
                            appendItem(i)
                        }
                    })
                }
            }

        }

        helper.setText(R.id.descriptionTv, "1对1辅导 | 无限次回放")
        helper.getView<TextView>(R.id.priceTv).text = createPriceText(item.finalFee)
    }

    /**
     * Splits the formatted amount at the dot. For example, 199.00 renders a small ¥, then a bold
     * large "199.", then a small "00".
     */
    private fun createPriceText(i: Int): CharSequence? {
        val list = i.formatFen().split(".")
        return buildSpans {
            absoluteSize(smallSize) {
                text("¥")
            }
            style(Typeface.BOLD){
                absoluteSize(bigSize) {
                    text("${list[0]}.")
                }
            }
            absoluteSize(smallSize) {
                text(list[1])
            }
        }
    }
}

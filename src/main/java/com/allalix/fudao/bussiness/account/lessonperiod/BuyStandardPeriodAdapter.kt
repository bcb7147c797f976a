/*
 * Binds each PeriodPackage to a row of the standard package list. convert delegates to
 * convertPackage, which builds the period description from either the package itself or its
 * sub-classes. It then fills the suggestion texts and prices and registers the buy button as a
 * child click for the adapter's listener.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import android.graphics.Paint
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein

class BuyStandardPeriodAdapter : BaseQuickAdapter<PeriodPackage, BaseViewHolder>(R.layout.item_buy_lesson_period) {
    /**
     * Computed once per adapter from the cached grade. A missing grade counts as 0, so grade 0 or
     * 1 gets three subjects and any higher grade gets nine.
     */
    private val subjectList: String = run {
            val grade = kodein.instance<UserInfoCache>().grade
            when ((grade?.value ?: 0) <= 1) {
                true -> "语文、数学、英语"
                else -> "语文、数学、英语、物理、化学、生物、政治、历史、地理"
            }
        }

    override fun convert(holder: BaseViewHolder, item: PeriodPackage) {
        convertPackage(holder, item)
    }

    protected fun convertPackage(helper: BaseViewHolder, item: PeriodPackage){
        if(item.isDefault) {
            helper.setVisible(R.id.levelText, false)
            helper.setVisible(R.id.tabImage, false)
            helper.setText(R.id.periodDetail, item.packageLevel.levelText()+item.classCount+"课时")

        } else {
            helper.setVisible(R.id.levelText, true)
            helper.setVisible(R.id.tabImage, true)

            // Each sub-class becomes level text plus count plus 课时, joined by 、, so two classes
            // give "A10课时、B20课时". A null or empty list leaves periodDetail unchanged, keeping any
            // text from a previous binding.
            item.classes?.run {
                if(isNotEmpty()) {
                    val sb = StringBuilder()
                    sb.append(this[0].packageLevel.levelText()).append(this[0].classCount).append("课时")
                    for (i in 1 until size) {
                        sb.append("、").append(this[i].packageLevel.levelText()).append(this[i].classCount).append("课时")
                    }
                    helper.setText(R.id.periodDetail, sb.toString())
                }
            }

        }
        // Fees are integers divided by 100f, so a finalFee of 12900 shows as ￥129.0.
        helper.setText(R.id.availableSubject, subjectList)
                .setText(R.id.classFrequency, "最低每周${item.suggestStudyFrequency}课时/科")
                .setText(R.id.subjectCount, item.suggestSubjectCount.toString()+"科")
                .setText(R.id.periodCountTip, "建议学习${item.suggestDurationMonth}个月")
                .setText(R.id.periodCount, "${item.classCount}课时")

                .setText(R.id.priceNow, "￥${item.finalFee/100f}")
        val priceBefore: TextView = helper.getView(R.id.priceBefore)
        // INVISIBLE rather than GONE keeps the original price's space in the row.
        if(item.allFee == item.finalFee) {
            priceBefore.visibility = INVISIBLE
        }else {
            priceBefore.visibility = VISIBLE
            priceBefore.paintFlags  = priceBefore.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            priceBefore.text = "￥${item.allFee/100f}"
        }

        helper.addOnClickListener(R.id.buyNow)
    }


}

/*
 * Binds each PeriodPackage to a teaching-plan row. convert delegates to convertPackage, which
 * writes the name, subjects, suggested schedule, class count and current price. It shows the
 * original price struck through only when allFee differs from finalFee.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import android.graphics.Paint
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage

class BuyTeachingPeriodAdapter : BaseQuickAdapter<PeriodPackage, BaseViewHolder>(R.layout.item_lesson_plan_teaching) {

    override fun convert(holder: BaseViewHolder, item: PeriodPackage) {
        convertPackage(holder, item)
    }

    protected fun convertPackage(helper: BaseViewHolder, item: PeriodPackage) {
        // A null suitSubjects makes the safe call yield null, which the template prints as "null".
        // Otherwise the subject texts are joined with a full-width comma.
        helper.setText(R.id.planNameTv, item.name)
                .setText(R.id.planSubjectTv, "科目：${item.suitSubjects?.joinToString("，"){ it.text }}")
                .setText(R.id.timeCycleTv, "${item.packageLevel.levelText()}课时  建议每周${item.suggestStudyFrequency}次  学习${item.suggestDurationMonth}个月")
                .setText(R.id.timeCountTv, "${item.classCount}节课")
                .setText(R.id.priceNowTv, "¥${item.finalFee/100f}")
        // As in the standard adapter, fees are hundredths: an allFee of 15000 displays as ¥150.0.
        val priceBefore: TextView = helper.getView(R.id.priceBeforeTv)
        if(item.allFee == item.finalFee) {
            priceBefore.visibility = INVISIBLE
        }else {
            priceBefore.visibility = VISIBLE
            priceBefore.paintFlags  = priceBefore.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            priceBefore.text = "¥${item.allFee/100f}"
        }
    }

}

/*
 * Binds each PeriodPackage to a package-card row: convert hands the holder to bindItem, which
 * fills the name, grade, level and fixed labels, strikes through the allFee price and renders
 * finalFee through createPriceText. Both fees are divided by 100 before display, and two cached
 * text sizes shape the styled price.
 */
package com.allalix.fudao.lessonplan.classpackage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lessonplan.GradeUtil
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage
import com.allalix.hfs.fudao.widget.span.buildSpans
import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView

/**
 * 单课程套餐
 */
class TeachingPackageListAdapter : BaseQuickAdapter<PeriodPackage, BaseViewHolder>(com.allalix.fudao.lesson.R.layout.item_old_standard_package) {

    protected fun bindItem(helper: BaseViewHolder, item: PeriodPackage) {
        helper.getView<TextView>(com.allalix.fudao.lesson.R.id.oldPriceTv).apply {
            // Adding strike-through to the existing paint flags crosses out the original price.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // The old price is shown as the float's plain string, so 9990 becomes "99.9" with no
            // padding, unlike the styled price below.
            text = (item.allFee / 100f).toString()
        }
        helper.setText(R.id.saleTv, "限时特惠")
        helper.setText(R.id.packageNameTv, item.name)
        // With a null grade, classTv is cleared so a recycled holder shows no earlier grade.
        item.fdGrade?.let {
            helper.setText(R.id.classTv, "适合年级：" + GradeUtil.toLabel(it))
        } ?: helper.setText(R.id.classTv, "")
        helper.setText(R.id.gradeTv, "课时等级：" + item.packageLevel.levelText())
        helper.setText(R.id.descriptionTv, "1对1辅导|无限次回放")
        helper.getView<TextView>(com.allalix.fudao.lesson.R.id.priceTv).text = createPriceText(
                (item.finalFee / 100f).toString())
    }

    /**
     * Read lazily from the adapter's context on first use, then cached; bigSize styles the whole
     * part of the price, smallSize the symbol and fraction.
     */
    private val bigSize: Float by lazy { mContext.resources.getDimension(com.allalix.fudao.lesson.R.dimen.T11) }

    private val smallSize: Float by lazy { mContext.resources.getDimension(com.allalix.fudao.lesson.R.dimen.T05) }

    private fun createPriceText(priceText: String): CharSequence {
        // Splits on the decimal point: a finalFee of 12345 gives "123.45", so texts is ["123",
        // "45"].
        val texts = priceText.split(".")
        return buildSpans {
            // "¥"
            absoluteSize(smallSize) {
                text("¥")
            }
            style(Typeface.BOLD) {
                absoluteSize(bigSize) {
                    text(texts[0] + ".")
                }
            }
            absoluteSize(smallSize) {
                // Pads the fraction to two digits: "123.0" yields "00" and "199.9" yields "90".
                text(if (texts.size == 1) "00" else texts[1].padEnd(2, '0'))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: PeriodPackage) {
        bindItem(helper, item)
    }
}

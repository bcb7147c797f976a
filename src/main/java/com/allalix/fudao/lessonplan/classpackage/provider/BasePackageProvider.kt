/*
 * Base for list-row providers of LessonPackageMultipleEntity, giving subclasses shared helpers for
 * clearing a recycled row, turning a price into a styled currency string, and counting whole days
 * between two millisecond timestamps. The text sizes are read once from the provider's context on
 * the first price render.
 */
package com.allalix.fudao.lessonplan.classpackage.provider

import android.graphics.Typeface
import com.allalix.fudao.lesson.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageMultipleEntity
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.widget.span.buildSpans

abstract class BasePackageProvider : BaseItemProvider<LessonPackageMultipleEntity, BaseViewHolder>() {

    private val bigSize: Float by lazy { mContext.resources.getDimension(com.allalix.fudao.lesson.R.dimen.T11) }

    private val smallSize: Float by lazy { mContext.resources.getDimension(com.allalix.fudao.lesson.R.dimen.T05) }

    /**
     * Clears a recycled row's labels, for a container with no package or periods to show.
     */
    protected fun clearPackageRow(helper: BaseViewHolder) {
        helper.setText(R.id.packageNameTv, "")
        helper.setText(R.id.basicInfoTv, "")
        helper.setText(R.id.gradeTv, "")
        helper.setText(R.id.classCountTv, "")
        helper.setText(R.id.studyFrequency, "")
        helper.setText(R.id.descriptionTv, "")
        helper.setText(R.id.priceTv, "")
        // With false, setGone hides the sale badge and the old price instead of showing them.
        helper.setGone(R.id.saleTv, false)
        helper.setGone(R.id.oldPriceTv, false)
    }

    protected fun formatPrice(lessonPrice: Int): CharSequence {
        val lessonPriceText = formatFen(lessonPrice)

        val texts = lessonPriceText.split(".")
        // Any formatFen output without exactly one decimal point yields an empty price rather than
        // a malformed span.
        return if (texts.size != 2) {
            ""
        } else buildSpans {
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
                text(texts[1])
            }
        }
    }

    protected fun daysBetween(beginMiles:Long,endMiles:Long):Int{
        // Rounds partial days up: a 36-hour gap of 129,600,000 ms gives 2, and equal times give 0.
        return Math.ceil((endMiles - beginMiles).toDouble() / (1000 * 60 * 60 * 24)).toInt()
    }
}

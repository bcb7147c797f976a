/*
 * Binds each RecordDetailData row into item_record_detail. The title is padded out to a shared
 * character width, and the name and extra texts are colored by their DetailTextColor.
 * setTitleWidth has to be called before rows bind for the titles to line up; the fragment does
 * this with the longest title length just before setNewData.
 */
package com.allalix.fudao.bussiness.record

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ScaleXSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DetailTextColor
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordDetailData
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.widget.span.buildSpans
import android.widget.TextView

class RecordDetailAdapter : BaseQuickAdapter<RecordDetailData, BaseViewHolder>(R.layout.item_record_detail) {

    /**
     * Character count of the longest title. At 0 no title is shorter, so every title is shown
     * unpadded.
     */
    private var titleWidth = 0

    override fun convert(helper: BaseViewHolder, item: RecordDetailData) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: RecordDetailData) {
        helper.getView<TextView>(R.id.titleTv).text = buildSpacedText(item.title.textContext, titleWidth)
        helper.getView<TextView>(R.id.nameTv).text = item.name.textContext + item.extra.textContext
        helper.getView<TextView>(R.id.nameTv).text = buildSpans {
            // For the name, RED maps to r25 and GREEN to g05, and any other value keeps the
            // default text color.
            if (item.name.textColor == DetailTextColor.RED) {
                foregroundColor(mContext.getColorCompat(R.color.r25)) {
                    item.name.textContext.text()
                }
            } else if (item.name.textColor == DetailTextColor.GREEN) {
                foregroundColor(mContext.getColorCompat(R.color.g05)) {
                    item.name.textContext.text()
                }
            } else {
                item.name.textContext.text()
            }
            // For the extra text only RED is colored; GREEN and every other value fall through to
            // plain text.
            if (item.extra.textColor == DetailTextColor.RED) {
                foregroundColor(mContext.getColorCompat(R.color.r25)) {
                    item.extra.textContext.text()
                }
            } else {
                item.extra.textContext.text()
            }
        }
    }

    fun setTitleWidth(width: Int) {
        this.titleWidth = width
    }

    // Stretches a title shorter than [width] characters by putting scaled full-width spaces between its characters
    private fun buildSpacedText(str: String, width: Int): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        if (TextUtils.isEmpty(str)) {
            return spannableStringBuilder
        }
        val chars = str.toCharArray()
        // Single-character titles are left alone because lastIndex would be 0 and the scale would
        // divide by zero. Titles already at or over the width are appended unchanged.
        if (chars.size < width && chars.size != 1) {
            val length = chars.size
            val lastIndex = length - 1
            // The missing cells are split evenly over the gaps. A 2-character title with width 5
            // gets (5 - 2) / 1 = 3.0, so its single gap spans three cells. A 3-character title
            // with width 5 gets (5 - 3) / 2 = 1.0 per gap.
            val scale = (width - length).toFloat() / lastIndex
            for (i in 0 until length) {
                spannableStringBuilder.append(chars[i])
                if (i != lastIndex) {
                    // U+3000 is the full-width ideographic space, roughly one CJK character wide,
                    // so the scale counts in character cells.
                    val space = SpannableString("\u3000")
                    space.setSpan(ScaleXSpan(scale), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.append(space)
                }
            }
            return spannableStringBuilder
        }
        return spannableStringBuilder.append(str)
    }

}

/*
 * Shows a strip of days, each labelled with a weekday name or "今" for the current day, plus
 * month/day, with one day highlighted. The highlight starts on targetData and moves through
 * setSelectedData or a row tap. Both store the day and rebind all rows, and a tap also sends the
 * day to onItemClick.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.today
import com.allalix.hfs.fudao.widget.calendar.weekdayName

class WeekAdapter(
        val targetData: YearMonthDay,
        val onItemClick: (YearMonthDay) -> Unit
) : BaseQuickAdapter<YearMonthDay, BaseViewHolder>(R.layout.item_week_and_data) {
    /**
     * Each bound item is compared to this by equality, so only rows equal to it get the black oval
     * and c01 text colour.
     */
    private var selectedData: YearMonthDay = targetData

    fun setSelectedData(data: YearMonthDay) {
        selectedData = data
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: YearMonthDay) {
        bindItem(helper, item)
    }

    protected open fun bindItem(helper: BaseViewHolder, item: YearMonthDay) {
        val weekTv = helper.getView<TextView>(R.id.weekTv)
        // This check runs before weekdayName, so the current day shows the short label instead of
        // its weekday.
        if (item == today()) {
            weekTv.text = "今"
        } else {
            weekTv.text = item.weekdayName()
        }
        val dataTv = helper.getView<TextView>(R.id.dataTv)
        // Month and date are not padded, so a day with month 3 and date 7 reads "3/7".
        dataTv.text = "${item.month}/${item.date}"
        val backgroundV = helper.getView<View>(R.id.backgroundV)
        if (selectedData == item) {
            backgroundV.backgroundDrawable = mContext.getDrawableCompat(R.drawable.shape_oval_black_12dp)
            weekTv.setTextColor(mContext.getColorCompat(R.color.c01))
            dataTv.setTextColor(mContext.getColorCompat(R.color.c01))
        } else {
            backgroundV.backgroundDrawable = mContext.getDrawableCompat(R.drawable.shape_oval_white_12dp)
            weekTv.setTextColor(mContext.getColorCompat(R.color.r12))
            dataTv.setTextColor(mContext.getColorCompat(R.color.r10))
        }
        helper.itemView.setClickListener {
            selectedData = item
            // Rows are rebound before the callback, so the highlight has already moved when
            // onItemClick runs. Unlike setSelectedData, a tap also notifies the listener.
            notifyDataSetChanged()
            onItemClick.invoke(item)

        }
    }

}

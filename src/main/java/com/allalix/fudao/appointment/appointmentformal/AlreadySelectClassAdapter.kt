/*
 * Shows the appointment classes already selected, one row per class with its date and time span,
 * and handles deleting a row. Rows are held as Any, so every item added must be an
 * AppointmentClassInfo or binding fails with a cast error. A delete logs an event, removes the
 * class from the list and the shared AppointmentClassCache, and redraws. It then passes the new
 * count to onDataChanged and the remaining list to closeDialog.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.appointment.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.view.setClickListener
import java.text.SimpleDateFormat

/**
 *已选课程适配器
 */
class AlreadySelectClassAdapter(
        val closeDialog: (List<AppointmentClassInfo?>) -> Unit,
        val onDataChanged: (count: Int) -> Unit = {}
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_select_class) {

    private val dateFormat = SimpleDateFormat("MM月dd日")
    private val timeFormat = SimpleDateFormat("HH:mm")

    private val appointmentClassCache: AppointmentClassCache = kodein.instance()

    override fun convert(helper: BaseViewHolder, item: Any?) {
        bindItem(helper, item as AppointmentClassInfo)
    }

    protected fun bindItem(helper: BaseViewHolder, item: AppointmentClassInfo) {
        helper.getView<TextView>(R.id.timeTv).apply {
            // No space separates the date from the time here; a period of 1 starting at 09:00 ends
            // at 09:45.
            text = "${dateFormat.format(item.begin)}" +
                    "${timeFormat.format(item.begin)}~${timeFormat.format(item.begin +
                            item.period * 45 * 60 * 1000)}"
        }
        helper.getView<ImageView>(R.id.deleteIv).setClickListener {
            if (data.size <= 0) return@setClickListener
            EventCollector.recordEvent("kf_ykxq_yykc_Sckc")
            data.remove(item)
            // The count is read after removal, so deleting the last row reports 0.
            onDataChanged(data.size)
            appointmentClassCache.removeAppointmentClass(item)
            notifyDataSetChanged()
            @Suppress("UNCHECKED_CAST")
            closeDialog(data as List<AppointmentClassInfo?>)
        }
    }
}

/*
 * Lists the appointment classes already chosen, showing each as a date plus a start and end time,
 * and lets the user delete one. A delete tap updates three things in order: the adapter's own
 * list, the shared AppointmentClassCache, and the rows on screen. It then reports the removal
 * through the constructor callback with isNewAdd false and isRemove true.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.view.setClickListener
import java.text.SimpleDateFormat

class AlreadySelectClass4PadAdapter(
        val onSelectedClassItemClick: (AppointmentClassInfo, isNewAdd: Boolean, isRemove: Boolean) -> Unit = { _, _, _ -> {} }
) : BaseQuickAdapter<AppointmentClassInfo, BaseViewHolder>(R.layout.item_select_class) {

    private val dateFormat = SimpleDateFormat("MM月dd日")
    private val timeFormat = SimpleDateFormat("HH:mm")

    private val appointmentClassCache: AppointmentClassCache = kodein.instance()

    override fun convert(helper: BaseViewHolder, item: AppointmentClassInfo) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: AppointmentClassInfo) {
        helper.getView<TextView>(R.id.timeTv).apply {
            // The end time adds period units of 45 minutes, in milliseconds, to begin; for
            // example, a start of 14:00 with period 2 gives 14:00-15:30.
            text = "${dateFormat.format(item.begin)} " +
                    "${timeFormat.format(item.begin)}-${timeFormat.format(item.begin + item.period * 45 * 60 * 1000)}"
        }
        helper.getView<ImageView>(R.id.deleteIv).setClickListener {
            // A tap that arrives after the list is already empty does nothing.
            if (data.size <= 0) return@setClickListener
            data.remove(item)
            appointmentClassCache.removeAppointmentClass(item)
            notifyDataSetChanged()
            onSelectedClassItemClick.invoke(item, false, true)
        }
    }
}

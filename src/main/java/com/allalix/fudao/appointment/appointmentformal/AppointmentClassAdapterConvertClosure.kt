/*
 * Click handler for one free-time cell. Behind a single-click check, it turns the cell's time
 * range into a class entry. That entry is then added to the selection with merging or removed,
 * depending on the cell's state; other states do nothing.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.view.View
import com.allalix.fudao.check.SingleClick
import com.allalix.fudao.check.runChecks
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo

internal class AppointmentClassAdapterConvertClosure(
        private val adapter: AppointmentClassAdapter,
        private val item: FreeTimeInfo
) : (View) -> Unit {
    override fun invoke(v: View) {
        runChecks(listOf(SingleClick)) {
            when (adapter.computeTimeType(item)) {
                // The class count is the slot length divided by 2,700,000 ms and truncated. A
                // 90-minute slot gives 5,400,000 / 2,700,000 = 2 classes, a 60-minute slot gives
                // 1, and a 30-minute slot gives 0.
                AppointmentClassAdapter.AppointmentClassTimeType.ENABLE -> {
                    // 每节课 45 分钟
                    val info = AppointmentClassInfo(
                            item.startOfDay + item.startOffsetMilliseconds,
                            ((item.endOffsetMilliseconds - item.startOffsetMilliseconds) / 2700000).toInt(),
                            adapter.cache.startTimeType
                    )
                    adapter.selectWithMerge(info)
                }
                AppointmentClassAdapter.AppointmentClassTimeType.SELECTED -> {
                    // Built exactly as in the ENABLE branch, so the entry passed to removal has
                    // the same start time, count and start time type.
                    val info = AppointmentClassInfo(
                            item.startOfDay + item.startOffsetMilliseconds,
                            ((item.endOffsetMilliseconds - item.startOffsetMilliseconds) / 2700000).toInt(),
                            adapter.cache.startTimeType
                    )
                    adapter.removeClass(info)
                }
                else ->{

                }
            }
        }
    }
}

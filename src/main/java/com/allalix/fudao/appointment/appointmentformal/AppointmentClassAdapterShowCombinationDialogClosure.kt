/*
 * Fills in the reminder dialog that offers to merge the given classes. OK merges them, and Cancel
 * adds only the entry at addIndex to the selection.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.view.View
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.ui2.DialogViewA01

internal class AppointmentClassAdapterShowCombinationDialogClosure(
        private val adapter: AppointmentClassAdapter,
        private val contentView: View,
        private val infos: List<AppointmentClassInfo>,
        private val addIndex: Int
) : (DialogViewA01) -> Unit {

    override fun invoke(dialog: DialogViewA01) {
        // Not cancellable, so the user must choose one of the two buttons.
        dialog.setCancelable(false)
        dialog.setDialogTitle("约课提醒")
        dialog.setContentView(contentView)
        dialog.setOkButton("确定") {
            adapter.mergeClasses(infos, addIndex)
        }
        dialog.setCancelButton("取消") {
            // addIndex must be a valid index into infos, or this throws.
            adapter.addToSelection(infos[addIndex], true)
        }
    }
}

/*
 * Runs when the delete dialog is confirmed. It records an event, asks the presenter to delete the
 * checked lessons, and passes whether in-progress downloads were selected too. It then updates the
 * fragment's list right away, resets select-all and leaves edit mode. It reaches the fragment
 * through the outer closure.
 */
package com.allalix.fudao.offlinelesson

import android.app.Dialog
import android.view.View

import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.EditStatus
import com.allalix.hfs.fudao.datasource.event.EditEvent

import kotlinx.android.synthetic.main.fragment_offline_lesson.*

internal class OfflineLessonFragmentShowDeleteDialogClosure1x1(private val outer: OfflineLessonFragmentShowDeleteDialogClosure) : (Dialog) -> Unit {


    override fun invoke(dialog: Dialog) {
        EventCollector.recordEvent("kf_ydy_sc_Bsc")
        // The checked rows must be taken before the next line filters them out, or the presenter
        // would get an empty list.
        outer.fragment.presenter.deleteLessons(outer.fragment.adapter.data.filter { it.isChecked },
                outer.fragment.offlineCb.isChecked)
        outer.fragment.adapter.setNewData(outer.fragment.adapter.data.filter { !it.isChecked })
        outer.fragment.allChecked = false
        outer.fragment.check_allTv.text = "全选"

        // Nothing left to edit: no downloaded items and no pending downloads kept
        if (outer.fragment.adapter.data.size <= 0 && outer.fragment.downloadingRl.visibility
                == View.VISIBLE && outer.fragment.offlineCb.isChecked
                || outer.fragment.adapter.data.size <= 0 && outer.fragment.downloadingRl.visibility
                != View.VISIBLE) {
            RxBus.post(EditEvent(EditStatus.SHOW_OR_GONE, true))
        }
        outer.fragment.editing = false
        // Leaving edit mode hides the checkboxes and shows the storage gauge again.
        outer.fragment.setEditMode(outer.fragment.editing)
        // Read after the empty check above has used it. Unchecking also fires the fragment's
        // listener, which recounts the delete button.
        if (outer.fragment.offlineCb.isChecked) {
            outer.fragment.downloadingRl.visibility = View
                    .GONE
            outer.fragment.offlineCb.isChecked = false
        }
    }

}

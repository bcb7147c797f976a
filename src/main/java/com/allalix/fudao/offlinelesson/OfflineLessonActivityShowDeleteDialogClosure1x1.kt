/*
 * Runs the confirmed delete. It asks the presenter to delete the checked lessons, and the
 * in-progress downloads too if offlineCb is checked. It then drops those lessons from the list,
 * resets select-all and leaves edit mode.
 */
package com.allalix.fudao.offlinelesson

import android.app.Dialog
import android.view.View

import com.allalix.fudao.log.EventCollector

import kotlinx.android.synthetic.main.activity_offline_lesson.*

internal class OfflineLessonActivityShowDeleteDialogClosure1x1(private val closure: OfflineLessonActivityShowDeleteDialogClosure) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        EventCollector.recordEvent("kf_ydy_sc_Bsc")

        closure.activity.presenter.deleteLessons(closure.activity.adapter.data.filter { it.isChecked }, closure.activity.offlineCb.isChecked)
        closure.activity.adapter.setNewData(closure.activity.adapter.data.filter { !it.isChecked })
        closure.activity.allChecked = false
        closure.activity.check_allTv.text = "全选"
        // Must run before offlineCb is cleared below. For example, with no lessons left, the edit
        // control stays visible only if downloads remain because they were not selected.
        closure.activity.afdTitleBar.rightView.visibility = if (closure.activity.adapter.data.size > 0 || (closure.activity.downloadingRl.visibility == View.VISIBLE && !closure.activity.offlineCb.isChecked)) View.VISIBLE else View.GONE
        closure.activity.editMode = false
        closure.activity.setEditMode(closure.activity.editMode)
        // Unchecking fires offlineCb's listener, which recounts the delete label.
        if (closure.activity.offlineCb.isChecked) {
            closure.activity.downloadingRl.visibility = View.GONE
            closure.activity.offlineCb.isChecked = false
        }
    }
}

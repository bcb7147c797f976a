/*
 * Shows a bottom popup that lists the selected classes, with a count badge and a submit button,
 * and dims the host activity while it is open. initPopup must run before setSelectedClasses, show
 * or dismiss, because it builds the lateinit view, adapter and PopupWindow they use. The dismiss
 * listener restores the window alpha, clears isShowing and calls onDismiss, however the popup
 * closes.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.extensions.screenWidth
import com.allalix.hfs.fudao.extensions.view.setClickListener
import kotlinx.android.synthetic.main.dialog_aready_select.view.*

class AppointmentBottomPop(
        val activity: Activity,
        val onclick: () -> Unit = {},
        val onDismiss: () -> Unit,
        val onSubmit: () -> Unit = {}

) {

    private lateinit var popupWindow: PopupWindow
    private lateinit var popView: View
    private lateinit var alreadySelectClassAdapter: AlreadySelectClassAdapter
    // Set true by show and false only in the dismiss listener, so repeated show calls neither
    // re-dim nor re-show.
    private var isShowing: Boolean = false
    private lateinit var dialogCountTv: TextView

    fun initPopup() {
        popView = View.inflate(activity, R.layout.dialog_aready_select, null)
        dialogCountTv = popView.findViewById(R.id.dialogCountTv)
        // The first callback gets the remaining list: if it is empty, the badge is hidden and the
        // popup closes; otherwise the badge shows its size. onclick runs in both cases. The second
        // callback writes a number straight into the badge.
        alreadySelectClassAdapter = AlreadySelectClassAdapter({
            if (it.isEmpty()) {
                popView.findViewById<TextView>(R.id.dialogCountTv).visibility = View.GONE
                dismiss()
            } else {
                popView.findViewById<TextView>(R.id.dialogCountTv).visibility = View.VISIBLE
                popView.findViewById<TextView>(R.id.dialogCountTv).text = it.size.toString()
            }
            onclick()
        }, {
            dialogCountTv.text = it.toString()

        })
        val layoutManager = LinearLayoutManager(popView.selected_classesRv.context)
        popView.selected_classesRv.apply {
            this.layoutManager = layoutManager
            adapter = alreadySelectClassAdapter
        }
        // A tap anywhere on the popup's root view closes it.
        popView.setClickListener {
            dismiss()
        }
        // Dismissing first means alpha is restored and onDismiss has run before onSubmit.
        popView.dialogCommitTv.setOnClickListener {
            dismiss()
            onSubmit()

        }
        // Full screen width, height wrapping the content.
        popupWindow = PopupWindow(popView.context.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.contentView = popView
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        // A transparent background goes with isOutsideTouchable so outside touches can close the
        // popup.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.animationStyle = R.style.anim_menu_bottombar
        popupWindow.setOnDismissListener {
            // restore the dimmed activity window
            val lp = activity.window.attributes
            isShowing = false
            lp.alpha = 1f
            activity.window.attributes = lp
            onDismiss()
        }


    }

    // The badge mirrors the list size, so three classes show "3" and an empty list hides the
    // badge.
    fun setSelectedClasses(selectedClasses: List<AppointmentClassInfo>) {
        if (selectedClasses.isEmpty()) {
            popView.findViewById<TextView>(R.id.dialogCountTv).visibility = View.GONE
        } else {
            popView.findViewById<TextView>(R.id.dialogCountTv).visibility = View.VISIBLE
            popView.findViewById<TextView>(R.id.dialogCountTv).text = selectedClasses.size.toString()
        }
        alreadySelectClassAdapter.setNewData(selectedClasses)
    }

    fun show(view: View) {

        val lp = activity.window.attributes
        if (!isShowing) {
            // Dims the activity to 30% opacity while the popup is open.
            lp.alpha = 0.3f
            activity.window.attributes = lp
            popupWindow.showAtLocation(view,
                    Gravity.BOTTOM, 0, 0)
            isShowing = true
        }

    }

    fun dismiss() {
        if (isShowing) {
            popupWindow.dismiss()
        }
    }
}

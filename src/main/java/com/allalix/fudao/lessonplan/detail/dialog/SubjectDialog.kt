/*
 * Shows a bottom-sheet dialog that lets the user pick one subject from a list and passes the
 * picked index to a callback. The index lives in the local selectPosition, which is shared by the
 * row click listeners and the confirm button. Tapping a row's check image toggles that row and
 * redraws the whole list, so at most one row looks selected. Cancel and confirm both dismiss the
 * dialog, and the dialog can also be cancelled by a tap outside it.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.getScreenHeight
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView
import org.jetbrains.anko.dip

object SubjectDialog {

    fun show(activity: Activity, subjects: List<String>, onConfirm: (Int) -> Unit) {
        val context = activity.applicationContext
        // -1 means nothing is selected, and the confirm button stays disabled while it holds that
        // value.
        var selectPosition = -1
        BottomDialog(activity).setContent(R.layout.layout_bottom_dialog_c) { view, dialog ->
            val title = view.findViewById<TextView>(R.id.title)
            title.text = "选择科目"
            val confirmTv = view.findViewById<TextView>(R.id.confirmTv)
            confirmTv.isEnabled = false
            val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
            recyclerView.setBackgroundResource(R.color.c03)
            val maxHeight = getScreenHeight(context) / 2
            // The list is capped at half of getScreenHeight minus 120dp in pixels. For example,
            // 1920 and a dip(120) of 360 give a cap of 600.
            recyclerView.maxHeight = maxHeight - recyclerView.context.dip(120)
            recyclerView.layoutManager = LinearLayoutManager(context)
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_half)?.let {
                divider.setDrawable(it)
            }
            recyclerView.addItemDecoration(divider)
            recyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_subject, subjects) {

                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.setText(R.id.name, item)
                    val selectImage = helper.getView<ImageView>(R.id.selectImage)
                    // Selection is taken from selectPosition rather than from the reused view's
                    // own state, so recycled rows cannot show a stale check mark.
                    selectImage.isSelected = selectPosition == helper.adapterPosition
                    selectImage.setOnClickListener {
                        selectImage.isSelected = !selectImage.isSelected
                        // Tapping the checked row again clears the selection back to -1.
                        selectPosition = if (selectImage.isSelected) {
                            helper.adapterPosition
                        } else {
                            -1
                        }
                        confirmTv.isEnabled = selectPosition != -1
                        // Rebinds every row so that the previously checked row is unchecked.
                        notifyDataSetChanged()
                    }
                }

            }
            val cancelTv = view.findViewById<View>(R.id.cancelTv)
            cancelTv.setClickListener { dialog.dismiss() }
            confirmTv.setClickListener {
                // Passes the index into subjects, not the subject text.
                onConfirm(selectPosition)
                dialog.dismiss()
            }
        }.setCancelable(true).setCanceledOnTouchOutside(true).show()
    }
}

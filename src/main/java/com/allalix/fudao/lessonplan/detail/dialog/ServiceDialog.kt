/*
 * Shows a bottom sheet with a title, a list of class services and a close button. BottomDialog
 * inflates the layout and calls the hide lambda with the inflated view and itself. The lambda then
 * sets the title, caps the list height and attaches an adapter that binds each service. The sheet
 * can be dismissed with the back key, by touching outside it, or with the close button.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassService
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView

import org.jetbrains.anko.dip

object ServiceDialog {

    fun show(activity: Activity, classService: List<ClassService>, title: String = "服务") {
        // The application context is used for the screen height and the layout manager, so the
        // list does not hold on to the activity.
        val context = activity.applicationContext
        val hide = { view: View, dialog: BottomDialog ->
            view.findViewById<TextView>(R.id.title).text = title
            view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView).apply {
                // at most half of the screen height
                maxHeight = context.screenHeight / 2 - dip(50)
                layoutManager = LinearLayoutManager(context)
                adapter = object : BaseQuickAdapter<ClassService, BaseViewHolder>(R.layout.item_service, classService) {
                    override fun convert(helper: BaseViewHolder, data: ClassService) = bindItem(helper, data)

                    private fun bindItem(helper: BaseViewHolder, item: ClassService) {
                        helper.setText(R.id.name, item.name)
                                .setText(R.id.content, item.intro)
                        // The divider is hidden only on the last row, so with three services only
                        // position 2 loses its line.
                        if (helper.adapterPosition == classService.size-1) {
                            helper.getView<View>(R.id.line).visibility = View.GONE
                        } else {
                            // Rows are recycled, so the line must be shown again explicitly, or a
                            // reused last-row view would stay hidden.
                            helper.getView<View>(R.id.line).visibility = View.VISIBLE
                        }
                    }
                }
            }
            view.findViewById<ImageView>(R.id.close).setClickListener {
                // The close button dismisses the same dialog that was passed in with the view.
                dialog.dismiss()
            }
        }

        BottomDialog(activity)
                .setContent(R.layout.layout_bottom_dialog_d, hide)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show()
    }
}

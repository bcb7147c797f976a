/*
 * Shows a cancelable bottom sheet that lists the given presents, each with its name, intro and a
 * picture grid whose taps open PreviewActivity. All wiring happens inside the setContent callback,
 * which receives the inflated view and the dialog so the list, the adapter and the close button
 * can be built before show().
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.PreviewActivity
import com.allalix.fudao.lessonplan.widget.FriendsCircleImageLayout
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Present
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity

object GiveAwayDialog {

    fun show(activity: Activity,presents:List<Present>){
        // The application context serves the layout manager, the drawable lookup and the screen
        // height, while the activity itself hosts the dialog and starts the preview.
        val context = activity.applicationContext

        BottomDialog(activity)
                .setContent(R.layout.layout_bottom_dialog_d) { view, dialog ->
                    val title = view.findViewById<TextView>(R.id.title)
                    title.text = "赠送"

                    val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
                    // Caps the list at half the screen minus 50dp, so a long list scrolls. For
                    // example, a 1920px screen at density 3 gives 960 - 150 = 810px.
                    recyclerView.maxHeight = context.screenHeight/2 - recyclerView.dip(50)
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    // If the drawable cannot be found, the decoration keeps its default divider.
                    ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_half)
                            ?.let {
                                itemDecoration.setDrawable(it)
                            }
                    recyclerView.addItemDecoration(itemDecoration)
                    // Binds each Present from the passed list to one item_give_away row.
                    recyclerView.adapter = object : BaseQuickAdapter<Present, BaseViewHolder>(R.layout.item_give_away,presents){
                        override fun convert(helper: BaseViewHolder, item: Present) {
                            helper.setText(R.id.name, item.name)
                                    .setText(R.id.content, item.intro)

                            // Tapping a picture opens the preview at that picture's index
                            helper.getView<FriendsCircleImageLayout>(R.id.imageLayout).setImageUrls(item.pictures,{
                                // The extras "urls" and "index" carry every picture of this
                                // present plus the tapped position.
                                activity.startActivity<PreviewActivity>("urls" to item.pictures,"index" to it)
                            })
                        }

                    }

                    val close = view.findViewById<ImageView>(R.id.close)
                    // Only this button dismisses explicitly. Back press and outside touches cancel
                    // through the flags set below.
                    close.setClickListener {
                        dialog.dismiss()
                    }
                }
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show()
    }
}

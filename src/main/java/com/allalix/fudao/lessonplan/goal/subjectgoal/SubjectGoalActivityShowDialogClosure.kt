/*
 * Implements the content builder for a bottom dialog as a function object taking the dialog's
 * inflated view and the dialog itself. Invoking it sets the title and configures the list, in
 * order: a height cap, a vertical layout, a divider, then an adapter bound to the given presents.
 * It finally wires the close icon to a listener holding the same dialog. The context supplies the
 * screen size and resources, so it must belong to the screen showing the dialog.
 */
package com.allalix.fudao.lessonplan.goal.subjectgoal

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DimensionDirection
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView
import org.jetbrains.anko.dip

class SubjectGoalActivityShowDialogClosure(private val context: Context, private val presents: List<DimensionDirection>) : (View, BottomDialog) -> Unit {
    override fun invoke(view: View, dialog: BottomDialog) {
        view.findViewById<TextView>(R.id.title).text = "指标说明"
        val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
        // Caps the list at half the screen minus 50dp, so long lists scroll instead of growing the
        // dialog; for example, a 1920px screen at density 3 gives 960 − 150 = 810px.
        recyclerView.maxHeight = context.screenHeight / 2 - recyclerView.dip(50)
        recyclerView.layoutManager = LinearLayoutManager(context)
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If the drawable cannot be loaded, the decoration keeps its default divider instead
            // of failing.
            ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_half)?.let {
                this.setDrawable(it)
            }
            recyclerView.addItemDecoration(this)
        }
        // Each item uses the knowledge-direction row layout, and this closure instance is passed
        // along to the adapter.
        recyclerView.adapter = SubjectGoalActivityShowDialogSpecialInlinedApplyLambda1x1(R.layout.item_knowledge_direction, presents, this)
        val close = view.findViewById<ImageView>(R.id.close)
        close.setClickListener(SubjectGoalActivityShowDialogClosure1x2(dialog))
    }
}

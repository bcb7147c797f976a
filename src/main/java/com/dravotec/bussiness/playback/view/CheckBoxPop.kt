/*
 * Shows a full-width popup with one checkable row per list item, where only the row at
 * selectedIndex is checked. The constructor inflates the layout, builds the rows and makes a tap
 * on outV close the popup. Tapping a row or its box sets selectedIndex, re-syncs every box,
 * dismisses, then hands the item to itemClickListener.
 */
package com.dravotec.bussiness.playback.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.extensions.view.dismissIfShowing

abstract class CheckBoxPop<T>(context: Context, list: List<T>, private val itemClickListener: (T) -> Unit) : PopupWindow(context) {
    private val inflater = LayoutInflater.from(context)
    lateinit var itemContainer: LinearLayout
    var selectedIndex = 0

    /**
     * Called for each item while this base class is being constructed, before any subclass
     * initializers have run.
     */
    abstract fun getItemText(item: T): String

    init {
        contentView = inflater.inflate(R.layout.pop_ask_grade_selection, null)
        itemContainer = contentView.findViewById<LinearLayout>(R.id.gradeLl)
        initItems(itemContainer, list)
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // Posted, so the dismiss runs after the current click dispatch rather than inside it.
        contentView.findViewById<View>(R.id.outV).setOnClickListener {
            contentView.post {
                dismissIfShowing()
            }
        }

    }

    private fun initItems(group: ViewGroup, list: List<T>) {
        list.forEachIndexed { i, gradeInfo ->
            val item = inflater.inflate(R.layout.item_playback_type, group, false) as LinearLayout
            item.findViewById<TextView>(R.id.palyback_typeTv).text = getItemText(gradeInfo)
            item.findViewById<CheckBox>(R.id.playback_typeCb).isChecked = i == selectedIndex
            group.addView(item)
            // Shared by the row and its box. A box click has already flipped that box, so the
            // refresh restores the rule; for example, tapping the checked box unchecks it, and the
            // refresh checks it again.
            val setChecked = {
                selectedIndex = i
                refreshCheckedState()
                dismissIfShowing()
                itemClickListener.invoke(gradeInfo)
            }
            item.findViewById<CheckBox>(R.id.playback_typeCb).setOnClickListener {
                setChecked()
            }
            item.setOnClickListener {
                setChecked()
            }
        }
    }

    /**
     * Relies on child index matching list index, which holds because initItems adds one row per
     * item in list order.
     */
    fun refreshCheckedState() {
        for (index in 0 until itemContainer.childCount) {
            val view = itemContainer.getChildAt(index)
            val cb = view.findViewById<CheckBox>(R.id.playback_typeCb)
            cb.isChecked = index == selectedIndex
        }
    }
}

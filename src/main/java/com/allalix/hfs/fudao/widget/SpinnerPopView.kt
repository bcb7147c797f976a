/*
 * Turns a CheckBox into a dropdown trigger. init builds a modal ListPopupWindow anchored to this
 * view, and after that each click toggles the popup. Picking an item copies its label into the
 * box, passes the matching data item to the caller and closes the popup. Closing the popup in any
 * way unchecks the box.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.support.v7.widget.ListPopupWindow
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import com.allalix.afd.widget.R

class SpinnerPopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CheckBox(context, attrs, defStyleAttr) {

    /**
     * Created only in init. The click listener that uses it is also attached only in init, so
     * clicks before init never touch it.
     */
    private lateinit var pop: ListPopupWindow

    var onClickListener: (() -> Unit)? = null

    fun <Data> init(list: List<Data>,
                    itemTextProvider: (List<Data>) -> List<String>,
                    onItemClick: (Data) -> Unit) {
        // The returned labels are matched to list by position. They must hold at least as many
        // entries as list does, or a click on a later item goes out of range.
        val strings = itemTextProvider(list)
        val adapter = ArrayAdapter(context, R.layout.item_ask_spinner, strings)
        pop = ListPopupWindow(context)
        pop.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            anchorView = this@SpinnerPopView
            isModal = true
            setAdapter(adapter)
            setOnItemClickListener { parent, view, position, id ->
                text = strings[position]
                onItemClick(list[position])
                dismiss()
            }
            setOnDismissListener {
                // Closing after a pick, a second click or a tap outside all end here, which keeps
                // the checked state tied to whether the popup is open.
                isChecked = false
            }
        }

        this.setOnClickListener {
            // Runs before the popup is shown or dismissed.
            onClickListener?.invoke()
            if (pop.isShowing) {
                pop.dismiss()
            } else {
                pop.show()
            }
        }
    }

}

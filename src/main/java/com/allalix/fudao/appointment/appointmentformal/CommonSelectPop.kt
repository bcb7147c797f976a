/*
 * Shows a list of items as colored text rows in a popup and reports which item was tapped. The
 * constructor inflates the layout, renders the rows once, sizes the popup by orientation and wires
 * up dismissal. Rows are colored only when they are rendered, so showAsDropDown renders them again
 * to show a selection made through setSelectedItem. Subclasses supply formatItem for each row's
 * text.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.extensions.getScreenWidth
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.view.dismissIfShowing

abstract class CommonSelectPop<T>(context: Context,
                                  list: List<T>,
                                  private val onItemClick: ((T) -> Unit),
                                  val onDismiss: (() -> Unit)) : PopupWindow(context) {

    val items = list
    private val inflater = LayoutInflater.from(context)
    /**
     * Starts at the first item, so an empty list makes construction throw.
     */
    private var selectedItem = items.first()

    init {
        contentView = inflater.inflate(R.layout.pop_common_selection, null)
        contentView.findViewById<ViewGroup>(R.id.gradeLl).renderItems(items)

        if (context.isPortrait()) {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        } else {
            // Landscape leaves 80dp off the screen width. For example, 1080 px at density 3 gives
            // 1080 - 240 = 840 px.
            width = (getScreenWidth(context) - context.dpToPx(80)).toInt()
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true
        // A tap on outV closes the popup through post, so the close runs after the click has been
        // handled.
        contentView.findViewById<View>(R.id.outV).setOnClickListener { contentView.post { dismissIfShowing() } }

        // Forwards each close of the popup to the caller's onDismiss.
        setOnDismissListener { onDismiss() }
    }

    abstract fun formatItem(item: T): String

    private fun ViewGroup.renderItems(list: List<T>) {
        removeAllViews()

        list.forEach { item ->
            val tv = (inflater.inflate(R.layout.item_common_list, this, false) as TextView)
                    .apply { text = formatItem(item) }
            addView(tv)
            // Items are matched with equals, so every item equal to selectedItem gets r01 and the
            // rest get r12.
            if (selectedItem == item) {
                tv.setTextColor(ContextCompat.getColor(tv.context, com.allalix.fudao.api.R.color.r01))
            } else {
                tv.setTextColor(ContextCompat.getColor(tv.context, com.allalix.fudao.api.R.color.r12))
            }
            // A row tap closes the popup, then passes that row's item to onItemClick.
            tv.setOnClickListener {
                dismissIfShowing()
                onItemClick(item)
            }
        }
    }

    fun setSelectedItem(item: T) {
        selectedItem = item
    }

    override fun showAsDropDown(anchor: View) {
        contentView.findViewById<ViewGroup>(R.id.gradeLl).renderItems(items)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Limit the popup to the space below the anchor
            val rect = Rect().apply { anchor.getGlobalVisibleRect(this) }
            // On API 24 and up, the height is the screen height minus the anchor's visible bottom,
            // e.g. 1920 - 400 = 1520 px. Older versions keep the height set in init.
            height = contentView.context.screenHeight - rect.bottom
            super.showAsDropDown(anchor, 0, 0)
        } else {
            super.showAsDropDown(anchor, 0, 0)
        }
    }
}

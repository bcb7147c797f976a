/*
 * Wraps a PopupWindow holding a RecyclerView of strings, shown as a drop-down under an anchor
 * view. The constructor builds the window, list and adapter once. setData stores the list both
 * here and in the adapter, and the show methods do nothing until a non-empty list has been set.
 * Row taps go from PopListAdapter through an inner forwarding listener to the listener given to
 * setItemClickListener, and any dismissal of the window reaches the OnPopDismissListener. Row
 * highlighting follows the adapter's selectedPosition, which starts at 0.
 */
package com.allalix.fudao.lessonplan.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.allalix.fudao.lesson.R

/**
 * mContext inflates the popup layout and is passed to the adapter for its own inflation and colour
 * lookups.
 */
class CommonListPop(private val mContext: Context) {
    private var itemClickListener: OnItemClickListener? = null
    private var dismissListener: OnPopDismissListener? = null
    private var recyclerView: RecyclerView? = null
    private var popupWindow: PopupWindow? = null
    private var items: MutableList<String>? = null
    private var adapter: PopListAdapter? = null

    init {
        initView()
    }

    /**
     * This is valid at any time after construction, since init always creates the window.
     */
    fun isShowing() = popupWindow!!.isShowing

    private fun initView() {
        popupWindow = PopupWindow()
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window, null)
        recyclerView = view.findViewById(R.id.pop_recycler_view)
        recyclerView!!.layoutManager = LinearLayoutManager(mContext)
        adapter = PopListAdapter(mContext)
        // This forwarding listener is set once and reads itemClickListener only when a row is
        // tapped, so setItemClickListener works whether it is called before or after construction.
        adapter!!.setItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, data: String) {
                itemClickListener?.onItemClick(position, data)
            }
        })
        // outView belongs to the inflated popup layout, and tapping it closes the popup through
        // dismiss().
        view.findViewById<View>(R.id.outView).setOnClickListener {
            dismiss()
        }
        recyclerView!!.adapter = adapter
        // Both flags start false, so by default touches outside the content do not close the
        // window; setOutsideTouchable and setFocusable change this.
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.isFocusable = false
        popupWindow!!.contentView = view
        // This fires on every dismissal, whether it comes from dismiss() or from the window
        // itself.
        popupWindow!!.setOnDismissListener {
            dismissListener?.onDismiss2()
        }
    }

    fun setOutsideTouchable(outsideTouchable: Boolean) {
        this.popupWindow!!.isOutsideTouchable = outsideTouchable
    }

    fun setFocusable(focusable: Boolean) {
        this.popupWindow!!.isFocusable = focusable
    }

    /**
     * Shows the popup below parent, spanning the full width of its container. With no data set, it
     * returns without showing anything.
     */
    fun showFullWidth(parent: View) {
        if (items.isNullOrEmpty()) {
            return
        }
        if (popupWindow == null) {
            initView()
        }
        popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow!!.showAsDropDown(parent)
    }


    /**
     * This works like showFullWidth, but the popup takes parent's current width in pixels, so a
     * 300 px anchor gives a 300 px popup.
     */
    fun showMatchParentWidth(parent: View) {
        if (items.isNullOrEmpty()) {
            return
        }
        if (popupWindow == null) {
            initView()
        }
        popupWindow!!.width = parent.width
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow!!.showAsDropDown(parent)
    }

    /**
     * The popup has the anchor's width but is shifted right by that width. For a 300 px anchor at
     * x=0, the popup's left edge sits at x=300, below the anchor.
     */
    fun showAtParentWidth(parent: View) {
        if (items.isNullOrEmpty()) {
            return
        }
        if (popupWindow == null) {
            initView()
        }
        popupWindow!!.width = parent.width
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow!!.showAsDropDown(parent, parent.width, 0)
    }


    /**
     * Redraws all rows so that only the row at position is highlighted.
     */
    fun setSelectedPosition(position: Int) {
        adapter!!.setSelectedPosition(position)
    }


    /**
     * The same list reference is kept here and in the adapter. Binding reads this field, while the
     * item count reads the adapter's reference.
     */
    fun setData(data: MutableList<String>) {
        this.items = data
        adapter!!.setData(items)
    }

    /**
     * Resets the highlight to row 0 without redrawing, so the change shows on the next bind.
     */
    fun clearSelection() {
        adapter!!.clearSelection()
    }


    fun dismiss() {
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()

        }
    }

    interface OnPopDismissListener {
        fun onDismiss2()
    }


    fun setDismissListener(listener: OnPopDismissListener) {
        this.dismissListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: String)
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }


    inner class PopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val textView: TextView
        internal val divider: View

        init {
            textView = itemView.findViewById(R.id.item_tv) as TextView
            divider = itemView.findViewById(R.id.divider) as View
        }
    }

    /**
     * selectedPosition starts at 0, so the first row is highlighted until another position is set.
     */
    inner class PopListAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var itemClickListener: OnItemClickListener? = null
        private var data: MutableList<String>? = null
        private var selectedPosition: Int = 0

        fun setItemClickListener(listener: OnItemClickListener) {
            this.itemClickListener = listener
        }


        fun clearSelection() {
            selectedPosition = 0
        }


        fun setData(data: MutableList<String>?) {
            this.data = data
            notifyDataSetChanged()
        }

        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_item, parent, false)
            return PopViewHolder(view)
        }

        /**
         * Row text comes from the outer items list rather than from data; both refer to the list
         * passed to setData.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (items.isNullOrEmpty()) {
                return
            }
            val holder = viewHolder as PopViewHolder
            holder.textView.text = items!![position]
            if (selectedPosition == position) {
                holder.textView.setTextColor(mContext.resources.getColor(R.color.r25))
            } else {
                holder.textView.setTextColor(mContext.resources.getColor(R.color.c12))
            }
            // The tapped row is coloured at once, but selectedPosition is not changed, so a later
            // rebind restores the previous highlight unless the caller sets the position.
            // holder.adapterPosition is read at tap time, so it reflects the row's current place.
            holder.textView.setOnClickListener {
                holder.textView.setTextColor(mContext.resources.getColor(R.color.r25))
                itemClickListener?.onItemClick(holder.adapterPosition, items!![holder.adapterPosition])
            }
            // Hides the divider under the last row only. Other rows get VISIBLE explicitly because
            // holders are recycled.
            if (position == items!!.size -1){
                holder.divider.visibility = View.INVISIBLE
            }else  {
                holder.divider.visibility = View.VISIBLE
            }
        }

        /**
         * Returns 0 when data is null or empty.
         */
        override fun getItemCount(): Int = if (data.isNullOrEmpty()) {
            0
        } else {
            data!!.size
        }

    }


    companion object {
        private val TAG = "PopListView"

    }
}

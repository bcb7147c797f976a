/*
 * Shows a horizontal row of text segments, read from the aasb_array styled attribute, and tracks
 * which one is selected. Each item's isSelected flag is drawn by the Adapter through the list's
 * RecyclerView. Tapping an unselected segment calls updateSelection and then buttonClickListener
 * with its position. The selected index survives state saving through SavedState and is applied
 * again in onAttachedToWindow.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.resource.drawable.addStateListState
import com.allalix.hfs.fudao.extensions.resource.drawable.colorSelector
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke
import com.allalix.hfs.fudao.extensions.resource.drawable.shape
import com.allalix.hfs.fudao.extensions.resource.drawable.stateListDrawable
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.setClickListener
import kotlinx.android.synthetic.main.view_afd_array_switch_button.view.*
import kotlin.jvm.JvmOverloads
import org.jetbrains.anko.dip

class AfdArraySwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Internal rather than private, so helper shape classes in the module, such as the
     * middle-segment one, can read the colors.
     */
    internal var selectedColor = getColorCompat(R.color.c01)
    internal var defaultColor = getColorCompat(R.color.r01)
    /**
     * Holds the segment model. It is filled once in init and handed to the adapter in initView.
     */
    private val items: MutableList<Item> = arrayListOf()

    var buttonClickListener: (Int) -> Unit = AfdArraySwitchButtonButtonClickListenerClosure

    /**
     * Only updateSelection and onRestoreInstanceState change this. The restore path does not touch
     * the items' flags.
     */
    var currentSelection = 0
        private set

    private lateinit var adapter: Adapter

    init {
        // Styled attributes override the default colors. The TypedArray is recycled in finally,
        // even if reading fails.
        context.theme.obtainStyledAttributes(attrs,
                R.styleable.AfdArraySwitchButton, defStyleAttr, 0).apply {
            try {
                val textArray = getTextArray(R.styleable.AfdArraySwitchButton_aasb_array)
                items += textArray.map { Item(it) }
                // The array attribute needs at least one entry, because the first item starts as
                // the selected one.
                items[0].isSelected = true
                selectedColor = getColor(R.styleable.AfdArraySwitchButton_aasb_selected_color, selectedColor)
                defaultColor = getColor(R.styleable.AfdArraySwitchButton_aasb_default_color, defaultColor)
            } finally {
                recycle()
            }
        }
        // Inflating must come before initView, which uses the inflated recyclerView.
        inflate(R.layout.view_afd_array_switch_button, true)
        initView()
    }

    /**
     * Sets the flag on the item at position and clears it on every other item. An out-of-range
     * position leaves nothing selected but is still stored as currentSelection.
     */
    fun updateSelection(position: Int) {
        items.forEachIndexed { index, item ->
            item.isSelected = index == position
        }
        currentSelection = position
        // A full rebind pushes the new flags into each TextView's selected state, so the
        // state-list backgrounds and text colors switch.
        adapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The selection is saved only when the superclass returns a state. Otherwise nothing is
        // saved.
        super.onSaveInstanceState()?.let {
            return SavedState(it).apply {
                selection = currentSelection
            }
        }
        return null
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast assumes the state came from onSaveInstanceState above.
        with(state as SavedState) {
            super.onRestoreInstanceState(superState)
            // A missing value restores to 0.
            currentSelection = selection ?: 0
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Turns a restored currentSelection back into item flags and a redraw.
        updateSelection(currentSelection)
    }

    private fun initView() {
        backgroundDrawable = (shape {
            setCornerRadii(dpToPx(3))
            setStroke(dpToPx(0.5f), selectedColor)
            setSolidColor(defaultColor)
        })
        minimumHeight = context.dip(25)
        minimumWidth = context.dip(200)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The adapter is given the same items list, so flag changes made in updateSelection show
        // up after notifyDataSetChanged.
        adapter = Adapter().apply {
            addData(items)
            bindToRecyclerView(this@AfdArraySwitchButton.recyclerView)
        }
    }

    data class Item(val text: CharSequence, var isSelected: Boolean = false)
    class Holder(view: View) : BaseViewHolder(view) {

        val textView: TextView = view.findViewById<TextView>(R.id.item)!!
    }

    inner class Adapter : BaseQuickAdapter<Item, Holder>(R.layout.item_array_switch) {
        val button get() = this@AfdArraySwitchButton
        /**
         * A single color list shared by all segment TextViews. Its color follows each view's
         * selected state.
         */
        val textColor: ColorStateList = colorSelector(AfdArraySwitchButtonAdapterTextColorClosure(this))

        override fun convert(helper: Holder, item: Item) {
            bindItem(helper, item)
        }

        protected open fun bindItem(helper: Holder, item: Item) {
            with(helper.textView) {
                // The position is captured at bind time. The click listener below uses this
                // captured value.
                val position = helper.adapterPosition
                // The first segment gets the left shape and the last gets the right shape. With
                // three items, positions 0, 1, 2 map to left, middle, right. With one item,
                // position 0 matches first, so only the left shape is used.
                val backRes = when (position) {
                    0 -> getLeftBackground()
                    data.size - 1 -> getRightBackground()
                    else -> getMiddleBackground()
                }
                backgroundDrawable = (backRes)
                setTextColor(textColor)
                isSelected = item.isSelected
                text = item.text
                setClickListener {
                    // Tapping the segment that is already selected does nothing and does not call
                    // the listener.
                    if (!item.isSelected) {
                        updateSelection(position)
                        buttonClickListener(position)
                    }
                }
            }
        }

        /**
         * Only the left corners are rounded. The selected state is filled with selectedColor, and
         * any other state is filled with defaultColor. Both states draw the same stroke.
         */
        private fun getLeftBackground() = stateListDrawable {
            addStateListState(selected = true) {
                shape {
                    setCornerRadii(dpToPx(3), topRight = 0f, bottomRight = 0f)
                    setStroke(dpToPx(0.5f), selectedColor)
                    setSolidColor(selectedColor)
                }
            }
            addStateListState {
                shape {
                    setCornerRadii(dpToPx(3), topRight = 0f, bottomRight = 0f)
                    setStroke(dpToPx(0.5f), selectedColor)
                    setSolidColor(defaultColor)
                }
            }
        }

        private fun getMiddleBackground() = stateListDrawable(AfdArraySwitchButtonAdapterMiddleBgClosure(this))

        private fun getRightBackground() = stateListDrawable(AfdArraySwitchButtonAdapterRightBgClosure(this))
    }

    class SavedState : View.BaseSavedState {
        var selection: Int? = null

        constructor(state: Parcelable) : super(state)
        constructor(parcel: Parcel) : super(parcel) {
            // readValue pairs with writeValue in writeToParcel. A value that is not an Int becomes
            // null.
            selection = parcel.readValue(javaClass
                    .classLoader) as? Int
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeValue(selection)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

    }
}

/*
 * Draws a three-part selector in which updateSelection marks exactly one of three text views as
 * selected, using the SelectPosition values. Styled attributes supply the three texts and two
 * colors. initView then turns these into the outer background, a shared text color selector and
 * one state-list background for each part. A user click calls updateSelection and then
 * buttonClickListener. A direct call to updateSelection skips the listener. SavedState keeps the
 * chosen position, and onAttachedToWindow applies it, using LEFT when none is set.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.resource.drawable.addColorState
import com.allalix.hfs.fudao.extensions.resource.drawable.colorSelector
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke
import com.allalix.hfs.fudao.extensions.resource.drawable.shape
import com.allalix.hfs.fudao.extensions.resource.drawable.stateListDrawable
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.clickWithDebounce
import com.allalix.hfs.fudao.extensions.view.textColor
import java.io.Serializable
import kotlinx.android.synthetic.main.view_afd_three_part_switch_button.view.*
import org.jetbrains.anko.dip

class AfdThreePartSwitchButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Used for the outline and the selected part; atpsb_selected_color can override it, and init
     * reads that attribute before initView uses this value.
     */
    internal var selectedColor = getColorCompat(R.color.c01)
    internal var defaultColor = getColorCompat(R.color.r01)
    val currentSelection: SelectPosition
        get() {
            // Throws NullPointerException until updateSelection has run once, for example before
            // the view is first attached.
            return this.selectedPosition!!
        }
    /**
     * Called only after a click changes the selection, never when other code calls
     * updateSelection.
     */
    var buttonClickListener: (SelectPosition) -> Unit = {}

    private var leftText: String = ""
    private var middleText: String = ""
    private var rightText: String = ""

    private var selectedPosition : SelectPosition? = null


    /**
     * Attributes are read first because initView builds the texts and colors into drawables. The
     * layout must be inflated before initView because leftTv, middleTv and rightTv come from that
     * layout.
     */
    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AfdThreePartSwitchButton, defStyleAttr, 0).apply {
            try {
                leftText = getString(R.styleable.AfdThreePartSwitchButton_atpsb_left_text) ?: leftText
                middleText = getString(R.styleable.AfdThreePartSwitchButton_atpsb_middle_text) ?: middleText
                rightText = getString(R.styleable.AfdThreePartSwitchButton_atpsb_right_text) ?: rightText
                selectedColor = getColor(R.styleable.AfdThreePartSwitchButton_atpsb_selected_color, selectedColor)
                defaultColor = getColor(R.styleable.AfdThreePartSwitchButton_atpsb_default_color, defaultColor)
            } finally {
                // Runs even if a getter throws, so the TypedArray is always released.
                recycle()
            }
        }
        inflate(R.layout.view_afd_three_part_switch_button, true)
        initView()
    }

    /**
     * Sets the selected flag on exactly one text view, which switches its background and text
     * color through their state lists, then records the position.
     */
    fun updateSelection(selectPosition: SelectPosition) {
        when (selectPosition) {
            SelectPosition.LEFT -> {
                leftTv.isSelected = true
                middleTv.isSelected = false
                rightTv.isSelected = false
            }
            SelectPosition.MIDDLE -> {
                leftTv.isSelected = false
                middleTv.isSelected = true
                rightTv.isSelected = false
            }
            SelectPosition.RIGHT -> {
                leftTv.isSelected = false
                middleTv.isSelected = false
                rightTv.isSelected = true
            }
        }
        selectedPosition = selectPosition
    }

    enum class SelectPosition : Serializable {
        LEFT, MIDDLE, RIGHT;

        companion object {
            /**
             * Any index outside 0..2, such as -1 or 5, falls back to LEFT.
             */
            fun fromIndex(index: Int): SelectPosition {
                return when (index) {
                    0 -> LEFT
                    1 -> MIDDLE
                    2 -> RIGHT
                    else -> LEFT
                }
            }
        }
    }

    /**
     * If the superclass returns null, no SavedState is created and the position is not kept.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()?.let {
            SavedState(it).apply {
                position = selectedPosition
            }
        }
    }

    /**
     * Only stores the position; the views change the next time updateSelection runs, for example
     * in onAttachedToWindow.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        selectedPosition = ss.position
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null position, as on a first attach with nothing restored, is treated as LEFT.
        updateSelection(selectedPosition ?: SelectPosition.LEFT)
    }

    internal class SavedState : View.BaseSavedState {
        var position: SelectPosition? = null

        constructor(state: Parcelable) : super(state)
        constructor(parcel: Parcel) : super(parcel) {
            // A null written by writeToParcel reads back as null, so an unset position stays
            // unset.
            position = parcel.readValue(javaClass.classLoader) as? SelectPosition
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeValue(position)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }

    private fun initView() {
        // 背景
        backgroundDrawable = (shape {
            setCornerRadii(dpToPx(3))
            setStroke(dpToPx(0.5f), selectedColor)
            setSolidColor(defaultColor)
        })
        minimumHeight = context.dip(25)
        minimumWidth = context.dip(200)

        // 字体
        val textCS = colorSelector {
            // Selected text takes defaultColor, the opposite of the unselected text's
            // selectedColor, so it stands out against a selectedColor fill.
            addColorState(defaultColor, selected = true)
            addColorState(selectedColor)
        }
        val leftBgCS = stateListDrawable(AfdThreePartSwitchButtonInitViewLeftBgClosure(this))
        val middleBgCS = stateListDrawable(AfdThreePartSwitchButtonInitViewMiddleBgClosure(this))
        val rightBgCS = stateListDrawable(AfdThreePartSwitchButtonInitViewRightBgClosure(this))

        leftTv.run {
            backgroundDrawable = (leftBgCS)
            textColor = textCS
            text = leftText
            clickWithDebounce {
                // Clicking the part that is already selected does nothing, so the listener only
                // hears real changes.
                if (!isSelected) {
                    updateSelection(AfdThreePartSwitchButton.SelectPosition.LEFT)
                    buttonClickListener(AfdThreePartSwitchButton.SelectPosition.LEFT)
                }
            }
        }
        middleTv.run {
            backgroundDrawable = (middleBgCS)
            textColor = textCS
            text = middleText
            clickWithDebounce {
                if (!isSelected) {
                    updateSelection(AfdThreePartSwitchButton.SelectPosition.MIDDLE)
                    buttonClickListener(AfdThreePartSwitchButton.SelectPosition.MIDDLE)
                }
            }
        }
        rightTv.run {
            backgroundDrawable = (rightBgCS)
            textColor = textCS
            text = rightText
            clickWithDebounce {
                if (!isSelected) {
                    updateSelection(AfdThreePartSwitchButton.SelectPosition.RIGHT)
                    buttonClickListener(AfdThreePartSwitchButton.SelectPosition.RIGHT)
                }
            }
        }
    }


}

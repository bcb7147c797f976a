/*
 * Provides a two-part toggle whose left and right text views act as one choice, with only one side
 * marked selected at a time. Property initializers build default shapes from resource colors, then
 * init reads XML attributes, rebuilds or replaces those shapes, inflates the layout and wires both
 * halves. Each half gets a state-list background and text color keyed on the selected state, so
 * selectLeft only has to flip isSelected. The chosen side survives view recreation through
 * SavedState and is re-applied on every attach to a window.
 */
package com.allalix.yxdnaui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.AttrRes
import android.support.annotation.ColorRes
import android.support.annotation.StyleRes
import android.support.annotation.StyleableRes
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.allalix.hfs.fudao.extensions.resource.drawable.addStateListState
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke
import com.allalix.hfs.fudao.extensions.resource.drawable.shape
import com.allalix.hfs.fudao.extensions.resource.drawable.stateListDrawable
import com.allalix.hfs.fudao.extensions.resource.drawable.stateSet
import kotlinx.android.synthetic.main.view_yx_switch_button.view.*

class YxSwitchButton @JvmOverloads constructor(context: Context,
                    attrs: AttributeSet? = null,
                    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    // Null means no side has been chosen yet; onAttachedToWindow then falls back to the left side.
    var isLeft: Boolean? = null

    // Used both as the 1dp outline of the whole background and as the fill of the selected half.
    var selectedColor = resolveColor(R.color.r01)

    var defaultColor = resolveColor(R.color.c01)

    var transparentColor = resolveColor(R.color.transparent)

    var selectedTextColor = resolveColor(R.color.c01)

    var defaultTextColor = resolveColor(R.color.r01)

    var leftText: String = ""

    var rightText: String = ""

    // Built with the resource defaults; init rebuilds the colored ones once the XML colors are
    // read.
    var bgshap: Drawable = bgShape()

    // Reads the current color fields each time it runs, so calling it again after the colors
    // change gives a shape with the new colors.
    private fun bgShape() = shape {
        setCornerRadii(dpToFloatPx(13))

        setStroke(dpToFloatPx(1), selectedColor)

        setSolidColor(defaultColor)
    }

    // Only the left corners are rounded
    var leftselectedshap: Drawable = leftSelectedShape()

    private fun leftSelectedShape() = shape {
        setCornerRadii(dpToFloatPx(13), topRight = 0f, bottomRight = 0f)

        setSolidColor(selectedColor)
    }

    // Only the right corners are rounded
    var rightelSectedshap: Drawable = rightSelectedShape()

    private fun rightSelectedShape() = shape {
        setCornerRadii(dpToFloatPx(13), topLeft = 0f, bottomLeft = 0f)

        setSolidColor(selectedColor)
    }

    // Not rebuilt in init because transparentColor is never read from XML; only an
    // asb_left_default_bg_shap drawable replaces it.
    var leftDefaultshap: Drawable = shape {
        setCornerRadii(dpToFloatPx(13), topRight = 0f, bottomRight = 0f)

        setSolidColor(transparentColor)
    }

    var rightDefaultshap: Drawable = shape {
        setCornerRadii(dpToFloatPx(13), topLeft = 0f, bottomLeft = 0f)

        setSolidColor(transparentColor)
    }

    // Called with true for a left click and false for a right click; it is not called by
    // selectLeft itself.
    var buttonClickListener: (Boolean) -> Unit = {}

    // Fails with a null-pointer exception if read before any side has been selected, for example
    // before the view is attached.
    val currentIsLeft: Boolean
        get() = isLeft!!

    init {
        applyStyleable(attrs, R.styleable.YxSwitchButton, defStyleAttr){
            leftText = getString(R.styleable.YxSwitchButton_asb_left_text) ?: leftText
            rightText = getString(R.styleable.YxSwitchButton_asb_right_text) ?: rightText
            selectedColor = getColor(R.styleable.YxSwitchButton_asb_bg_selected_color,selectedColor)
            defaultColor = getColor(R.styleable.YxSwitchButton_asb_bg_default_color,defaultColor)
            selectedTextColor = getColor(R.styleable.YxSwitchButton_asb_text_selected_color,selectedTextColor)
            defaultTextColor = getColor(R.styleable.YxSwitchButton_asb_text_default_color,defaultTextColor)
            // Rebuilt here so the generated shapes use the XML colors just read instead of the
            // resource defaults.
            bgshap = bgShape()
            leftselectedshap = leftSelectedShape()
            rightelSectedshap = rightSelectedShape()

            // XML drawables are read after the rebuild, so any that are given take precedence over
            // the generated shapes.
            bgshap = getDrawable(R.styleable.YxSwitchButton_asb_bg_shap) ?: bgshap
            leftDefaultshap = getDrawable(R.styleable.YxSwitchButton_asb_left_default_bg_shap) ?: leftDefaultshap
            leftselectedshap =  getDrawable(R.styleable.YxSwitchButton_asb_left_selected_bg_shap) ?: leftselectedshap
            rightDefaultshap = getDrawable(R.styleable.YxSwitchButton_asb_right_default_bg_shap) ?: rightDefaultshap
            rightelSectedshap = getDrawable(R.styleable.YxSwitchButton_asb_right_selected_bg_shap) ?: rightelSectedshap

        }

        // Must run before initView, because leftTv and rightTv only exist once the layout is
        // inflated into this view.
        LayoutInflater.from(context).inflate(R.layout.view_yx_switch_button,this,true)

        initView()
    }

    // Sets both halves so that exactly one is selected; the state-list drawables and text colors
    // then restyle both halves.
    fun selectLeft(left: Boolean) {
        isLeft = left
        leftTv.isSelected = left
        rightTv.isSelected = !left
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // When the superclass has no state, null is returned and the chosen side is not saved.
        if (superState != null) {
            val state = SavedState(superState)
            state.isLeft = isLeft
            return state
        }
        return null
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        // Only stores the value; the halves show it on the next selectLeft call, such as the one
        // in onAttachedToWindow.
        isLeft = savedState.isLeft
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The left part is selected unless a side was chosen before
        selectLeft(isLeft ?: true)
    }

    private fun initView() {
        background = bgshap
        // With density 2.0, 25dp and 200dp give a minimum of 50 by 400 pixels.
        minimumHeight = dpToPx(25)
        minimumWidth = dpToPx(200)

        val textColor = colorSelector {
            // A ColorStateList uses the first state set that matches, so the selected entry must
            // come before the empty catch-all set.
            addColorState(selectedTextColor, stateSet(selected = true))
            addColorState(defaultTextColor, stateSet())
        }

        val leftBg = stateListDrawable {
            // The same first-match rule applies to state-list drawables, so the selected shape is
            // listed first.
            addStateListState(selected = true) { leftselectedshap }
            addStateListState { leftDefaultshap }
        }

        val rightBg = stateListDrawable {
            addStateListState(selected = true) { rightelSectedshap }
            addStateListState { rightDefaultshap }
        }

        with(leftTv) {
            background = leftBg
            setTextColor(textColor)
            text = leftText
            // The selection is updated before the listener runs, so the listener already sees the
            // new currentIsLeft.
            setOnClickListener {
                selectLeft(true)
                buttonClickListener(true)
            }
        }

        with(rightTv) {
            background = rightBg
            setTextColor(textColor)
            text = rightText
            setOnClickListener {
                selectLeft(false)
                buttonClickListener(false)
            }
        }
    }

    // Changes only the displayed text; leftText keeps the value read from XML.
    fun setLeftPartText(content: String) {
        leftTv.text = content
    }

    fun setRightPartText(content: String) {
        rightTv.text = content
    }

    // Resolves against the context theme; it works in property initializers because resources are
    // already available once the LinearLayout constructor has run.
    fun resolveColor(@ColorRes colorRes: Int): Int =
        ResourcesCompat.getColor(resources, colorRes, context.theme)

    // With density 2.0, 13dp becomes 26f.
    fun dpToFloatPx(dp: Int): Float = dp * resources.displayMetrics.density

    fun applyStyleable(set: AttributeSet?,
                       @StyleableRes attrs: IntArray,
                       @AttrRes defStyleAttr: Int = 0,
                       @StyleRes defStyleRes: Int = 0,
                       block: TypedArray.() -> Unit) {
        // The TypedArray is recycled in finally even if block throws, so block must not keep a
        // reference to it.
        val typedArray = context.theme.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        try {
            typedArray.block()
        } finally {
            typedArray.recycle()
        }
    }

    // The result is truncated, so 25dp at density 1.5 gives 37.5, which becomes 37.
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    fun colorSelector(init: ColorSelector.() -> Unit): ColorStateList {
        val selector = ColorSelector()
        selector.init()
        return ColorStateList(selector.getStateSets(), selector.getColors())
    }

    class SavedState : View.BaseSavedState {

        var isLeft: Boolean? = null

        constructor(state: Parcelable) : super(state)

        constructor(parcel: Parcel) : super(parcel) {
            // Reads after the superclass fields, in the same order writeToParcel wrote them; a
            // null written for an unchosen side reads back as null.
            isLeft = parcel.readValue(javaClass.classLoader) as? Boolean
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeValue(isLeft)
        }

        /**
         * The framework looks for a static CREATOR field to rebuild SavedState from a parcel, and
         * naming the companion CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }

}

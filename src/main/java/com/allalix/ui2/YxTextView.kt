/*
 * Styles a TextView as a button from XML attributes. It builds rounded, stroked backgrounds and a
 * text color list for the normal, pressed and disabled states, all read once in the constructor.
 * When a left compound drawable is present, the gravity set there leaves content at the left, and
 * onDraw shifts drawable and text to the middle as one group.
 */
package com.allalix.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity

class YxTextView @JvmOverloads  constructor(context: Context,
                           attrs: AttributeSet? = null,
                           defStyleAttr: Int = 0
) : AppCompatTextView(context,attrs,defStyleAttr) {

    init {
        applyStyleAttributes(context, attrs)
    }

    /**
     * The background block runs only when solid_color is present. The text color block runs only
     * when a pressed or disabled text color is given. Without these attributes, the view keeps
     * whatever background and text color it already has.
     */
    private fun applyStyleAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.YxTextView)
        if (ta.hasValue(R.styleable.YxTextView_solid_color)) {
            val solidColor = ta.getColor(R.styleable.YxTextView_solid_color, Color.GRAY)
            // Each pressed or disabled value falls back to its normal counterpart, so an unset
            // variant compares equal below and gets no drawable of its own.
            val solidPressedColor = ta.getColor(R.styleable.YxTextView_solid_pressedColor, solidColor)
            val solidDisableColor = ta.getColor(R.styleable.YxTextView_solid_disableColor, solidColor)
            val strokeColor = ta.getColor(R.styleable.YxTextView_stroke_color, Color.GRAY)
            val strokePressedColor = ta.getColor(R.styleable.YxTextView_stroke_pressedColor, strokeColor)
            val strokeDisableColor = ta.getColor(R.styleable.YxTextView_stroke_disableColor, strokeColor)
            val strokeWidth = ta.getDimensionPixelSize(R.styleable.YxTextView_stroke_width, 0)
            val strokePressedWidth = ta.getDimensionPixelSize(R.styleable.YxTextView_stroke_pressedWidth, strokeWidth)
            val strokeDisableWidth = ta.getDimensionPixelSize(R.styleable.YxTextView_stroke_disableWidth, strokeWidth)
            // A single corners_radius is the default for all four corners, and each per-corner
            // attribute overrides it.
            val radius = ta.getDimension(R.styleable.YxTextView_corners_radius, 0f)
            val topLeftRadius: Float = ta.getDimension(R.styleable.YxTextView_corners_topLeftRadius, radius)
            val topRightRadius: Float = ta.getDimension(R.styleable.YxTextView_corners_topRightRadius, radius)
            val bottomLeftRadius: Float = ta.getDimension(R.styleable.YxTextView_corners_bottomLeftRadius, radius)
            val bottomRightRadius: Float = ta.getDimension(R.styleable.YxTextView_corners_bottomRightRadius, radius)
            // 按钮的背景颜色
            val backgroundNormal = createSolidDrawable(
                topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
                solidColor, strokeWidth, strokeColor)
            // Built only when some pressed value differs from normal. For example, a red
            // solid_color with a dark red solid_pressedColor gives a pressed drawable, while
            // having no pressed attributes gives null.
            val backgroundPressed = if (solidPressedColor != solidColor
                    || strokePressedWidth != strokeWidth || strokePressedColor != strokeColor)
                createSolidDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
                    solidPressedColor, strokePressedWidth, strokePressedColor)
            else null
            val backgroundDisable = if (solidDisableColor != solidColor
                || strokeDisableWidth != strokeWidth || strokeDisableColor != strokeColor)
                createSolidDrawable(topLeftRadius, topRightRadius, bottomLeftRadius,
                    bottomRightRadius, solidDisableColor, strokeDisableWidth, strokeDisableColor)
            else null
            // With no variants, the plain GradientDrawable is used instead of a state list that
            // would only repeat the normal look.
            if (backgroundPressed == null && backgroundDisable == null) {
                setBackground(backgroundNormal)
            } else {
                setBackground(createStateDrawable(backgroundNormal, backgroundPressed, backgroundDisable))
            }
        }
        if (ta.hasValue(R.styleable.YxTextView_textPressedColor)
            || ta.hasValue(R.styleable.YxTextView_textDisableColor)) {
            // Falls back to gray when android:textColor is absent from this styleable read.
            val textColor = ta.getColor(R.styleable.YxTextView_android_textColor, Color.GRAY)
            val textPressedColor = ta.getColor(R.styleable.YxTextView_textPressedColor, textColor)
            val textDisableColor = ta.getColor(R.styleable.YxTextView_textDisableColor, textColor)
             // 按钮文字颜色
            val states: MutableList<IntArray> = ArrayList()
            // 不可用
            states.add(intArrayOf(-android.R.attr.state_enabled))?.run {
                // 按下
                states.add(intArrayOf(android.R.attr.state_pressed))
                // 正常
                states.add(intArrayOf()) }
            // The colors line up by index with the states: disabled, then pressed, then the empty
            // set. ColorStateList takes the first match, so a disabled view uses textDisableColor
            // and the empty set catches every other state.
            val colors = intArrayOf(textDisableColor, textPressedColor, textColor)
            val colorStateList = ColorStateList(states.toTypedArray(), colors)
            setTextColor(colorStateList)
        }
            // Makes the view respond to touches, so the pressed states above are reached.
            isClickable = true
            // With a left drawable, only vertical centering is set here; horizontal centering of
            // drawable and text is left to the translation in onDraw.
            gravity = if (ta.hasValue(R.styleable.YxTextView_android_drawableLeft))
                Gravity.CENTER_VERTICAL
            else
                Gravity.CENTER
            // Returns the TypedArray to the pool, so it must not be read after this.
            ta.recycle()

    }

    private fun createSolidDrawable(
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float,
        solidColor: Int,
        strokeWidth: Int,
        strokeColor: Int
    ): GradientDrawable {
        val solid = GradientDrawable()
        // Each corner gets the same x and y radius, filling eight floats in pairs.
        solid.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomLeftRadius, bottomLeftRadius, bottomRightRadius, bottomRightRadius
        )
        solid.setColor(solidColor)
        solid.setStroke(strokeWidth, strokeColor)
        return solid
    }

    private fun createStateDrawable(
        normalDrawable: Drawable,
        pressedDrawable: Drawable?,
        disableDrawable: Drawable?
    ): StateListDrawable {
        val stateDrawable = StateListDrawable()
        stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable) // 设置按下的状态
        if (pressedDrawable != null) {
            // The selected state reuses the pressed look, so setSelected(true) shows it too.
            stateDrawable.addState(intArrayOf(android.R.attr.state_selected), pressedDrawable) // 设置选中的状态
        }
        if (disableDrawable != null) {
            stateDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable) // 不可用状态
        }
        // StateListDrawable picks the first matching entry, so this empty catch-all must stay last
        // or it would hide the others.
        stateDrawable.addState(intArrayOf(), normalDrawable) // 设置默认状态
        return stateDrawable
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas != null) {
            // Index 0 of compoundDrawables is the left drawable; the other drawables are not
            // considered.
            val leftDrawable: Drawable? = compoundDrawables[0]
            if (leftDrawable != null) {
                val textWidth = paint.measureText(text.toString())
                val leftDrawablePadding = compoundDrawablePadding
                val contentWidth = textWidth + leftDrawable.intrinsicWidth + leftDrawablePadding
                // For example, a 300px view with 100px of text, a 40px drawable and 10px padding
                // gives contentWidth 150 and startX 75, which places the group in the middle. View
                // padding is not part of the sum.
                val startX = (width-contentWidth)/2
                canvas.translate(startX,0F)
            }
        }
        // Translating before super.onDraw moves everything the TextView draws, including the
        // drawable.
        super.onDraw(canvas)
    }
}

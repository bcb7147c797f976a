/*
 * A two-segment toggle that reads texts, colors and background drawables from XML attributes,
 * falling back to built-in defaults. It inflates a layout holding leftTv and rightTv and gives
 * each a background and text color that change with its selected state. The chosen side is kept in
 * left and shown by selectSide, which sets the opposite isSelected flag on each view. Tapping the
 * unselected side calls selectSide and then buttonClickListener. left is saved and restored
 * through SavedState and applied to the views in onAttachedToWindow, where the left side is the
 * default.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.resource.drawable.addColorState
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
import org.jetbrains.anko.dip

class AfdSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    //选中的颜色
    var selectedColor =
        getColorCompat(com.allalix.afd.widget.R.color.r01)

    //未选中的颜色
    var defaultColor =
        getColorCompat(com.allalix.afd.widget.R.color.c01)

    //透明的颜色
    var transparentColor =
        getColorCompat(com.allalix.afd.widget.R.color.transparent)

    //选中字体的颜色
    var selectedTextColor =
        getColorCompat(com.allalix.afd.widget.R.color.c01)

    //未选中字体的颜色
    var defaultTextColor =
        getColorCompat(com.allalix.afd.widget.R.color.r01)

    var leftText = ""

    var rightText = ""

    //背景样式
    var bgshap: Drawable = shape {
        // These shapes are built while the properties initialize, before init reads the
        // attributes, so they use the default colors. An attribute color such as
        // asb_bg_selected_color does not recolor them; only an attribute drawable replaces them.
        setCornerRadii(dpToPx(13))
        setStroke(dpToPx(1), selectedColor)
        setSolidColor(defaultColor)
    }

    //左边选中背景样式
    var leftselectedshap: Drawable = shape {
        // Only the left corners are rounded, so this half meets the right half flush; the
        // right-side shapes mirror this.
        setCornerRadii(dpToPx(13), topRight = 0f, bottomRight = 0f)
        setSolidColor(selectedColor)
    }
    //右边选中背景样式

    var rightelSectedshap: Drawable = shape {
        setCornerRadii(dpToPx(13), topLeft = 0f, bottomLeft = 0f)
        setSolidColor(selectedColor)
    }

    //左边默认背景样式
    var leftDefaultshap: Drawable = shape {
        setCornerRadii(dpToPx(13), topRight = 0f, bottomRight = 0f)
        setSolidColor(transparentColor)
    }

    //右边默认背景样式
    var rightDefaultshap: Drawable = shape {
        setCornerRadii(dpToPx(13), topLeft = 0f, bottomLeft = 0f)
        setSolidColor(transparentColor)
    }

    //左右切换事件
    var buttonClickListener: (Boolean) -> Unit = {

    }

    /**
     * Property initializers and init blocks run in textual order, and left is declared below this
     * block. Its null initializer therefore runs after init, and would reset anything init
     * assigned to left.
     */
    init {

        // Each read passes the current value as its fallback, so a missing attribute keeps the
        // default. recycle sits in finally so the TypedArray is released even if a read throws.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.AfdSwitchButton, defStyleAttr, 0
        ).apply {
            try {
                getString(R.styleable.AfdSwitchButton_asb_left_text)?.let {
                    leftText = it
                }

                getString(R.styleable.AfdSwitchButton_asb_right_text)?.let {
                    rightText = it
                }

                selectedColor = getColor(
                    R.styleable.AfdSwitchButton_asb_bg_selected_color, selectedColor
                )

                defaultColor = getColor(
                    R.styleable.AfdSwitchButton_asb_bg_default_color, defaultColor
                )

                selectedTextColor = getColor(
                    R.styleable.AfdSwitchButton_asb_text_selected_color, selectedTextColor
                )

                defaultTextColor = getColor(
                    R.styleable.AfdSwitchButton_asb_text_default_color, defaultTextColor
                )

                // getDrawable returns null when the attribute is unset, and the elvis operator
                // then keeps the built-in shape.
                bgshap = getDrawable(
                    R.styleable.AfdSwitchButton_asb_bg_shap
                ) ?: bgshap

                leftDefaultshap = getDrawable(
                    R.styleable.AfdSwitchButton_asb_left_default_bg_shap
                ) ?: leftDefaultshap

                leftselectedshap = getDrawable(
                    R.styleable.AfdSwitchButton_asb_left_selected_bg_shap
                ) ?: leftselectedshap

                rightDefaultshap = getDrawable(
                    R.styleable.AfdSwitchButton_asb_right_default_bg_shap
                ) ?: rightDefaultshap

                rightelSectedshap = getDrawable(
                    R.styleable.AfdSwitchButton_asb_right_selected_bg_shap
                ) ?: rightelSectedshap

            } finally {
                recycle()
            }
        }

        // inflate must come before initView, which looks up leftTv and rightTv, and after the
        // attribute reads, whose results initView applies.
        inflate(R.layout.view_afd_switch_button, true)
        initView()
    }

    //获取当前是否是左边选中
    val currentIsLeft: Boolean
        get() = left!!

    //选中判断
    @get:JvmName("isLeft")
    var left: Boolean? = null

    //选中左右
    fun selectSide(isSelectLeft: Boolean) {
        // Updates only the field and the view flags; it does not call buttonClickListener, so a
        // selection made in code raises no event. The two flags are always opposite, so exactly
        // one side looks selected.
        left = isSelectLeft
        findViewById<TextView>(R.id.leftTv).isSelected = isSelectLeft
        findViewById<TextView>(R.id.rightTv).isSelected = !isSelectLeft
    }

    //恢复状态
    class SavedState : View.BaseSavedState {

        /**
         * Nullable so that a state with no selection yet can round-trip; writeValue and readValue
         * encode null.
         */
        var left: Boolean? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : super(source) {
            // as? turns a null or non-Boolean value into null rather than throwing.
            left = source.readValue(this.javaClass.classLoader) as? Boolean
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeValue(left)
        }

        /**
         * Naming the companion CREATOR produces the static CREATOR field that Android looks up
         * when recreating the state from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    //序列化界面
    override fun onSaveInstanceState(): Parcelable? {
        // If the superclass returns null, nothing is saved, including left.
        return super.onSaveInstanceState()?.let {
            return@let SavedState(it).apply {
                left = this@AfdSwitchButton.left
            }
        }
    }

    //状态恢复
    override fun onRestoreInstanceState(state: Parcelable) {
        // The state must be the SavedState made by onSaveInstanceState, or the cast throws. This
        // only sets the field; the views change when selectSide runs, for example in
        // onAttachedToWindow.
        super.onRestoreInstanceState((state as SavedState).superState)
        left = state.left
    }

    //绑定之后
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applies the stored side, or left when none is stored. Reading currentIsLeft requires
        // left to be set, here, by selectSide or by a restore, because its getter uses !!.
        selectSide(left ?: true)
    }

    //界面样式设置
    private fun initView() {
        backgroundDrawable = (bgshap)
        setMinimumHeight(context.dip(25))
        setMinimumWidth(context.dip(200))
        // The selected entry comes before the state-free entry, which is the fallback for the
        // unselected state.
        val textColor = colorSelector {
            addColorState(selectedTextColor, selected = true)
            addColorState(defaultTextColor)
        }

        val leftBg = stateListDrawable {
            addStateListState(selected = true) {
                leftselectedshap
            }
            addStateListState {
                leftDefaultshap
            }
        }

        val rightBg = stateListDrawable(AfdSwitchButtonInitViewRightBgClosure(this))

        findViewById<TextView>(R.id.leftTv).apply {
            backgroundDrawable = (leftBg)
            setTextColor(textColor)
            text = leftText
            setClickListener {
                // A tap on the side already selected does nothing. For example, with left
                // selected, tapping right calls selectSide(false) and then
                // buttonClickListener(false), while tapping left again fires no event.
                if (!isSelected) {
                    selectSide(true)
                    buttonClickListener(true)
                }
            }
        }

        findViewById<TextView>(R.id.rightTv).apply {
            backgroundDrawable = (rightBg)
            setTextColor(textColor)
            text = rightText
            setClickListener {
                if (!isSelected) {
                    selectSide(false)
                    buttonClickListener(false)
                }
            }
        }
    }

}

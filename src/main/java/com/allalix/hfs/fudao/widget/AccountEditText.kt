/*
 * Edit text that shows a clear icon at the right end while it holds text. A touch landing in the
 * icon's band empties the text and records an event. The press state is decided on ACTION_DOWN and
 * then governs every later event of that gesture. The text listener set in init keeps the icon in
 * step with the content.
 */
package com.allalix.hfs.fudao.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.MotionEvent
import com.allalix.afd.widget.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.addOnTextChanged
import com.allalix.hfs.fudao.extensions.view.clearText
import org.jetbrains.anko.dip

/**
 * 带清除图标的账号输入框
 */
class AccountEditText : AppCompatEditText {


    /**
     * 控件的点击区域
     * 触摸点不在可用的范围内，则不会触发点击事件
     */
    private var clearIconPressed = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This runs after the super constructor and before init, so the icon exists when the listener
     * first uses it.
     */
    private val clearIcon: Drawable =
        getDrawableCompat(R.drawable.log_delete_icon).apply { setBounds(0, 0, context.dip(18), context.dip(18)) }

    init {
        //设置控件展示状态
        addOnTextChanged {
            // Removing all compound drawables also removes any set from layout attributes.
            if (it.isNullOrEmpty()) {
                setCompoundDrawables(null, null, null, null)
            } else {
                setCompoundDrawables(null, null, clearIcon, null)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //手指按下
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The state is set only on ACTION_DOWN. Later move and up events reuse it, so the
            // whole gesture is either consumed or passed on.
            clearIconPressed = isInClearIconArea(event)
            if (clearIconPressed) {
                EventCollector.recordEvent("uc_dl_Bzhqc")
                clearText()
            }
        }
        // Consuming the gesture keeps the base class from moving the cursor or opening selection.
        return if (clearIconPressed) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * 判断是否点击在可用的范围内
     */
    private fun isInClearIconArea(event: MotionEvent): Boolean {
        // With no text there is no icon, so a touch never counts as a hit.
        if (text.toString().isEmpty()) {
            return false
        }
        val isWithinVertical = (event.y >= 0) && (event.y <= height)
        // At a width of 500 px and density 2, the hit band is x from 404 to 464, a 30 dp strip
        // that ends 18 dp before the right edge.
        val isWithinHorizontal = (event.x <= width - context.dip(18)) && (event.x >= width - context.dip(48))
        return isWithinVertical && isWithinHorizontal
    }

}

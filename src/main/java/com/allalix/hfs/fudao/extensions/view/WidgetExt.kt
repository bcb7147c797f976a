/*
 * Kotlin extensions that shorten common TextView, EditText, ImageView and PopupWindow calls:
 * colour and size properties, text-change callbacks built from lambdas, an Enter-key handler and a
 * guarded popup dismiss. The write-only properties throw when read.
 */
package com.allalix.hfs.fudao.extensions.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

var TextView.textColor: ColorStateList
    get() = textColors
    set(value) = setTextColor(value)

/**
 * Write-only: the value is a colour resource id resolved through the view's resources, and reading
 * it throws.
 */
var TextView.textColorRes: Int
    get() = throw IllegalStateException("No Getter")
    set(value) = setTextColor(resources.getColor(value))

/**
 * The setter takes raw pixels, so 24f gives 24 px whatever the screen density.
 */
var TextView.textSize: Float
    get() = textSize
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

val TextView.text: String
    get() = text?.toString() ?: ""

fun TextView.clearText() {
    text = ""
}

/**
 * Each lambda defaults to a no-op, so callers name only the phases they need; crossinline is
 * required because the lambdas are called from inside the anonymous TextWatcher.
 */
inline fun TextView.addTextChangedCallbacks(
        crossinline beforeChanged: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit = { _, _, _, _ -> },
        crossinline afterChanged: (s: Editable?) -> Unit = {},
        crossinline onChanged: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> }) {
    addTextChangedListener(object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            afterChanged(s)
        }
    });
}

/**
 * Forwards only the new text and drops the position arguments.
 */
inline fun TextView.addOnTextChanged(crossinline onChanged: (s: CharSequence?) -> Unit) {
    addTextChangedCallbacks(onChanged = { s, _, _, _ -> onChanged(s) })
}

/**
 * 键盘回车按下的事件
 */
inline fun EditText.setOnEnterClickListener(crossinline onKeyEnterClickListener: () -> Unit) {
    // Only ACTION_DOWN of Enter fires the callback and is consumed, so one press calls it once;
    // other keys return false and keep their default handling. This replaces any key listener set
    // earlier.
    setOnKeyListener { _, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            onKeyEnterClickListener()
            true
        } else false
    }
}

var ImageView.imageDrawable: Drawable?
    get() = throw IllegalStateException("No Getter")
    set(value) = setImageDrawable(value)

fun PopupWindow.dismissIfShowing() {
    if (isShowing) dismiss()
}

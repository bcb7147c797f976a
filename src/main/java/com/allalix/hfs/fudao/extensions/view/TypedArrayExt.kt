/*
 * Copies a string or drawable from a styled attribute array into a TextView or ImageView, and
 * leaves the view as it is when the attribute is absent.
 */
package com.allalix.hfs.fudao.extensions.view

import android.content.res.TypedArray
import android.support.annotation.StyleableRes
import android.widget.ImageView
import android.widget.TextView

fun TypedArray.setTextFromArray(@StyleableRes index: Int, textView: TextView) {
    this.getString(index)?.let {
        textView.text = it
    }
}

fun TypedArray.setDrawableFromArray(@StyleableRes index: Int, imageView: ImageView) {
    this.getDrawable(index)?.let {
        imageView.setImageDrawable(it)
    }
}

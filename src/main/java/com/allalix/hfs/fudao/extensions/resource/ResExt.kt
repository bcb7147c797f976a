/*
 * Resource lookups for Context, View and Fragment receivers. The View and Fragment forms only
 * forward to the Context form, through the view's context or requireContext(). Colors and
 * drawables go through ResourcesCompat with the context's theme, so theme-dependent resources
 * resolve. withTypedArray wraps a one-attribute obtainStyledAttributes call and recycles the array
 * after the block.
 */
package com.allalix.hfs.fudao.extensions.resource

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.support.annotation.AttrRes
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.view.View

fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ResourcesCompat.getColor(resources, id, theme)
}

fun View.getColorCompat(@ColorRes id: Int): Int {
    return context.getColorCompat(id)
}

/**
 * requireContext() throws if the fragment is not attached, so the Fragment forms work only while
 * it is attached.
 */
fun Fragment.getColorCompat(@ColorRes id: Int): Int {
    return requireContext().getColorCompat(id)
}

fun Context.getDimension(@DimenRes id: Int): Float {
    return resources.getDimension(id)
}

fun View.getDimension(@DimenRes id: Int): Float {
    return context.getDimension(id)
}

fun Fragment.getDimension(@DimenRes id: Int): Float {
    return requireContext().getDimension(id)
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, id, theme)
}

/**
 * Unlike the Context and Fragment forms, this returns non-null, so a null lookup throws here.
 */
fun View.getDrawableCompat(@DrawableRes id: Int): Drawable {
    return context.getDrawableCompat(id)!!
}

fun Fragment.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return requireContext().getDrawableCompat(id)
}

fun <T> Context.withTypedArray(@AttrRes attr: Int, block: TypedArray.() -> T): T {
    val array = obtainStyledAttributes(intArrayOf(attr))
    try {
        return array.block()
    } finally {
        // The array is recycled even if the block throws.
        array.recycle()
    }
}

fun <T> View.withTypedArray(@AttrRes attr: Int, block: TypedArray.() -> T): T {
    return context.withTypedArray(attr, block)
}

fun <T> Fragment.withTypedArray(@AttrRes attr: Int, block: TypedArray.() -> T): T {
    return requireContext().withTypedArray(attr, block)
}

/*
 * Kotlin helpers for Android views: layout-parameter shorthands, background properties, click
 * wiring with optional debounce, bulk visibility changes and one-shot layout callbacks. The layout
 * callbacks add a listener to the view tree observer and remove it from inside the callback once
 * the block has run, so the block fires on one layout pass only. The size-aware variant keeps
 * waiting through layout passes until the view has been measured with a nonzero width or height.
 */
package com.allalix.hfs.fudao.extensions.view

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout

const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        ViewCompat.setBackground(this, value)
    }

/**
 * Write-only: reading this property always throws IllegalStateException, so callers may only
 * assign it.
 */
var View.backgroundColor: Int
    get() = throw IllegalStateException("No Getter")
    set(value) {
        setBackgroundColor(value)
    }


fun View.setClickListener(listener: (View) -> Unit) {
    setOnClickListener(listener)
}

/** Like setClickListener, but a click within 500 ms of the last handled one is ignored (a double tap acts once). */
fun View.clickWithDebounce(listener: (View) -> Unit) {
    // Each call keeps its own timestamp in this closure, so every view debounces on its own, and
    // null means no click has been handled yet.
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so a wall-clock change cannot open or close the window.
        // Example: clicks at 1000 ms and 1400 ms give 400 < 500, so the second is dropped, while a
        // click at 1500 ms gives 500 and is handled.
        if (last == null || now - last!! >= 500) {
            last = now
            listener(it)
        }
    }
}

/**
 * The same lambda instance becomes the listener of every view passed in.
 */
fun ((View) -> Unit).setClickListeners(vararg views: View) {
    views.forEach { view ->
        view.setOnClickListener(this)
    }
}

fun View.setClickListenerForIds(ids: IntArray, subscribe: (View) -> Unit) {
    // Each id must be found by findViewById on this view, which searches the view itself and its
    // descendants.
    ids.forEach { id ->
        findViewById<View>(id).setOnClickListener(subscribe)
    }
}

/**
 * The listener receives the id of the clicked view rather than the view.
 */
fun ((Int) -> Unit).setClickListenerWithId(vararg views: View) {
    views.forEach { view ->
        view.setOnClickListener { this(it.id) }
    }
}

fun show(vararg views: View) {
    views.forEach { view ->
        view.visibility = View.VISIBLE
    }
}

fun invisible(vararg views: View) {
    views.forEach { view ->
        view.visibility = View.INVISIBLE
    }
}

fun gone(vararg views: View) {
    views.forEach { view ->
        view.visibility = View.GONE
    }
}

fun View.runOnLayout(block: (() -> Unit)) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            block()
            // Removal happens after block has run, so the block runs once. Older releases only
            // offer the deprecated method name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            } else {
                @Suppress("DEPRECATION")
                viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        }
    })
}

/**
 * size == 0 的情况将直接忽略
 */
fun View.runOnLayoutWithSize(block: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Returning here leaves the listener registered, so the check runs again on the next
            // layout. The skip needs both sizes to be zero, so a view measured at 0 by 10 still
            // runs the block.
            if (measuredWidth == 0 && measuredHeight == 0) return
            block()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            } else {
                @Suppress("DEPRECATION")
                viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        }
    })
}

fun View.editLayoutParams(block: ViewGroup.LayoutParams.() -> Unit) {
    // With no layout params the block and the reassignment below are both skipped.
    layoutParams?.let(block)
    layoutParams?.let { layoutParams = it } // 重新设置以触发重新布局
}

fun View.applyLinearParams(width: Int = WRAP_CONTENT, height: Int = WRAP_CONTENT,
                           init: LinearLayout.LayoutParams.() -> Unit = {}) {
    // This replaces the whole params object, so margins or rules set earlier are lost.
    layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
}

fun View.applyRelativeParams(width: Int = WRAP_CONTENT, height: Int = MATCH_PARENT,
                             init: RelativeLayout.LayoutParams.() -> Unit = {}) {
    layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
}

/**
 * In ConstraintLayout a size of 0 means match-constraint and id 0 is the parent. The defaults
 * therefore stretch the view to fill its parent, but only while init is left at its default.
 */
fun View.applyConstraintParams(width: Int = 0, height: Int = 0,
                               init: ConstraintLayout.LayoutParams.() -> Unit = {
                                   topToTop = 0
                                   leftToLeft = 0
                                   rightToRight = 0
                                   bottomToBottom = 0
                               }) {
    layoutParams = ConstraintLayout.LayoutParams(width, height).apply(init)
}

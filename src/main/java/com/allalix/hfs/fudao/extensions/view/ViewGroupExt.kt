/*
 * ViewGroup conveniences for inflating layouts, walking children, reading styled attributes and
 * adding a configured child. withStyledAttributes recycles its TypedArray in a finally block, so
 * block must not keep the array once it returns, even when it throws.
 */
package com.allalix.hfs.fudao.extensions.view

import android.content.res.TypedArray
import android.support.annotation.AttrRes
import android.support.annotation.LayoutRes
import android.support.annotation.StyleRes
import android.support.annotation.StyleableRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * With attachToRoot false, this group only supplies layout params for the inflated root, and the
 * root comes back unattached.
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View = LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

/**
 * 获取当前的 ViewGroup 所有的子 View
 */
val ViewGroup.children: Iterable<View>
    get() {
        return object : Iterable<View> {
            override fun iterator(): Iterator<View> {
                return object : Iterator<View> {

                    /**
                     * hasNext reads childCount live, so adding or removing children while
                     * iterating changes which views are visited. Each iterator() call starts again
                     * at 0.
                     */
                    var index = 0

                    override fun hasNext() = index < childCount

                    override fun next(): View = getChildAt(index++)
                }
            }
        }
    }

inline fun ViewGroup.withStyledAttributes(set: AttributeSet?, @StyleableRes attrs: IntArray,
                                          @AttrRes defStyleAttr: Int = 0, @StyleRes defStyleRes: Int = 0,
                                          block: TypedArray.() -> Unit) {
    val typedArray = context.theme.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
    try {
        typedArray.block()
    } finally {
        typedArray.recycle()
    }
}

/**
 * 向 view 中添加另外一个 view
 *
 * @param index 插入的位置，默认添加到最后
 */
inline fun <reified V: View> ViewGroup.addViewWithInit(view: V, index: Int = -1, init: V.() -> Unit) {
    // init runs before addView, so the view is fully set up when it joins the group. The default
    // index -1 appends it at the end.
    view.init()
    addView(view, index)
}

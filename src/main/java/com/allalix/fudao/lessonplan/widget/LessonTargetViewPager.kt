package com.allalix.fudao.lessonplan.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/** A pager as tall as its current page (written from its callers). */
class LessonTargetViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var current = 0

    // Any page change, not only one its callers name, measures the pager again for the new page.
    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateCurrentPage(position)
        })
    }

    fun updateCurrentPage(position: Int) {
        current = position
        requestLayout()
    }

    fun refresh() = updateCurrentPage(currentItem)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // ViewPager's own measure adds the pages and notes each one's position in its LayoutParams; a child's index is
        // not its page's position once an earlier page has been destroyed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val child = (0 until childCount).map(::getChildAt).firstOrNull { pagePosition.getInt(it.layoutParams) == current } ?: return
        child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(child.measuredHeight, View.MeasureSpec.EXACTLY))
    }
}

// ViewPager keeps a page's position package-private in its LayoutParams.
private val pagePosition = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }

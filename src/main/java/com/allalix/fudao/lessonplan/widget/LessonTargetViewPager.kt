package com.allalix.fudao.lessonplan.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/** A pager as tall as its current page (written from its callers). */
class LessonTargetViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var current = 0

    fun updateCurrentPage(position: Int) {
        current = position
        requestLayout()
    }

    fun refresh() = updateCurrentPage(currentItem)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(current)
        if (child == null) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(child.measuredHeight, View.MeasureSpec.EXACTLY))
    }
}

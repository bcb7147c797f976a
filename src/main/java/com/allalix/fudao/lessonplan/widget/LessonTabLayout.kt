package com.allalix.fudao.lessonplan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The plan detail's section tabs: its children, one selected at a time (written from its callers). */
class LessonTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: (Int) -> Unit = {}

    fun setTabClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun selectTab(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) getChildAt(i).setOnClickListener { selectTab(i); listener(i) }
        selectTab(0)
    }
}

package com.allalix.fudao.homework.widget

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.allalix.latex.Latex
import com.allalix.latex.LatexTextView
import com.allalix.latex.TextLatex

/** The analysis sections under a homework question (points, analysis, solution, ...): each a title over its content. */
class AnalysisItemListView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    fun addItem(title: String, content: String?) = addItem(title, listOf(TextLatex(content ?: "")))

    fun addItem(title: String, content: List<Latex>) {
        addView(TextView(context).apply { text = title })
        addView(LatexTextView(context).apply { setLatexs(content) })
    }
}

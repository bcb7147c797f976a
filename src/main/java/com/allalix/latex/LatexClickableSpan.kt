package com.allalix.latex

import android.text.style.ClickableSpan
import android.view.View

/** Reports a tap on an image or table latex to the listener. */
class LatexClickableSpan(private val listener: LatexClickListener, private val latex: Latex) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(latex)
    }
}

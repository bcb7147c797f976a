/*
 * Latex item of type TEXT, which LatexTextView renders as HTML; width and height are always zero.
 */
package com.allalix.latex

import java.io.Serializable

/**
 * Latex文本实现，实际展示的为文本
 */
data class TextLatex(
        override val content: String
) : Latex, Serializable {
    override val type = LatexType.TEXT
    override val height: Int = 0
    override val width: Int = 0
}

package com.allalix.latex

/**
 * One piece of a question's rich text: plain text, or an image (formula, picture, table) of the
 * given size at the URL in content.
 */
interface Latex {
    val content: String
    val type: LatexType
    val height: Int
    val width: Int
}

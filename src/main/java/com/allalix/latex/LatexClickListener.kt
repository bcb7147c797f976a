/*
 * Receives the Latex piece that was tapped, as LatexClickableSpan reports it.
 */
package com.allalix.latex

interface LatexClickListener {
    fun onClick(latex: Latex)
}

/*
 * Wraps a KbLatex in the Latex interface, turning its t string into a LatexType with TEXT as the
 * fallback for unknown values.
 */
package com.allalix.hfs.utils.extensions

import com.allalix.latex.Latex
import com.allalix.latex.LatexType
import com.allalix.yxrequest.raise.entity.latex.KbLatex

fun KbLatex.toLatex():Latex{
    return object: Latex {
        // resolved once when the wrapper is created
        private val latexType: LatexType = when(t){
            "latex" ->  LatexType.LATEX
            "image" -> LatexType.IMAGE
            "table" -> LatexType.TABLE
            else -> LatexType.TEXT
        }

        /**
         * Unlike type, these getters read the KbLatex fields on every access.
         */
        override val content: String get() = v

        override val type: LatexType get() = latexType

        override val height: Int get() = h

        override val width: Int get() = w

    }
}

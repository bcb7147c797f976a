package com.allalix.latex

/** Fixed text pieces put between latex lists (the prefixes as the raise screens show them). */
object LatexConst {
    val NEW_LINE: Latex = TextLatex("\n")
    val CHOICE_SINGLE_PREFIX: Latex = TextLatex("[单选题] ")
    val CHOICE_MULTIPLE_PREFIX: Latex = TextLatex("[多选题] ")
}

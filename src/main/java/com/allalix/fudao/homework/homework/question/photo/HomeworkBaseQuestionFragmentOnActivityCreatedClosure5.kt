/*
 * Singleton function object that takes a Latex item and checks whether its type is neither image
 * nor table.
 */
package com.allalix.fudao.homework.homework.question.photo

import com.allalix.latex.Latex
import com.allalix.latex.LatexType

internal object HomeworkBaseQuestionFragmentOnActivityCreatedClosure5 : (Latex) -> Unit {
    override fun invoke(latex: Latex) {
        if (latex.type != LatexType.IMAGE && latex.type != LatexType.TABLE) {
        }
    }
}

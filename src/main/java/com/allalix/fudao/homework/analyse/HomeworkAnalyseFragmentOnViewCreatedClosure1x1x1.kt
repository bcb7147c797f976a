/*
 * A click handler that dismisses the given CoverDialog's layer, whichever view was clicked.
 */
package com.allalix.fudao.homework.analyse

import android.view.View
import com.allalix.fudao.homework.widget.CoverDialog

internal class HomeworkAnalyseFragmentOnViewCreatedClosure1x1x1(private val dialog: CoverDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.layer.dismiss()
    }
}

/*
 * Sets fixed Chinese title and confirm texts on a CoverDialog's layer view, then attaches a click
 * listener to the confirm button.
 */
package com.allalix.fudao.homework.analyse

import android.widget.TextView
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.widget.CoverDialog
import com.allalix.hfs.fudao.extensions.view.setClickListener

/**
 * Fills in the title and button texts of the homework explanation cover dialog.
 */
internal object HomeworkAnalyseFragmentOnViewCreatedClosure1x1 : (CoverDialog) -> Unit {
    override fun invoke(coverDialog: CoverDialog) {
        val holder = coverDialog.layer
        val view = holder.targetView
        view.findViewById<TextView>(R.id.titleTv).text = "作业说明"
        view.findViewById<TextView>(R.id.okBtn).text = "我知道了"
        // The listener is built with the same dialog, so its handler acts on this dialog instance.
        view.findViewById<TextView>(R.id.okBtn).setClickListener(HomeworkAnalyseFragmentOnViewCreatedClosure1x1x1(coverDialog))
    }

}

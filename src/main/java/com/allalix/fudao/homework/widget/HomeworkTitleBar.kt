/*
 * Sets up an inherited title bar for homework screens. The constructor gives it a back icon and a
 * background colour, and makes the inherited bottom view visible. It then empties the inherited
 * right-hand container and fills it with two text buttons built from the same layout, each with
 * its icon drawn above the label. Both lazy properties are first read inside init, so both views
 * exist once construction ends.
 */
package com.allalix.fudao.homework.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allalix.fudao.homework.R
import com.allalix.ui2.YxTitleBarA
import org.jetbrains.anko.dip

class HomeworkTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : YxTitleBarA(context, attrs, defStyleAttr) {

    /**
     * Each lazy block inflates its own copy of the layout, so the two buttons are separate views.
     * The cast needs the layout's root to be a TextView.
     */
    val answerImage: TextView by lazy {
        (View.inflate(context, R.layout.view_title_right_text, null) as TextView).also {
            it.text = "答题卡"
            // The drawable is passed in the top slot, so the icon sits above the text.
            it.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.work_icon_card, 0, 0)
        }
    }

    val explainImg: TextView by lazy {
        (View.inflate(context, R.layout.view_title_right_text, null) as TextView).also {
            it.text = "说明"
            it.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.explain_icon, 0, 0)
        }
    }

    init {
        leftIconView.setImageResource(R.drawable.selector_back)
        setBackgroundColor(ContextCompat.getColor(context, R.color.c01))
        bottomView.visibility = View.VISIBLE
        val rightPadding = context.dip(14)
        val itemMargin = context.dip(10)
        // Any children the base class put here are dropped, so the container holds exactly these
        // two views.
        rightView.removeAllViews()
        rightView.setPadding(0, 0, rightPadding, 0)
        rightView.addView(explainImg)
        rightView.addView(answerImage)
        // The view was inflated with no parent, so it gets layout params only through the addView
        // calls above. The cast needs rightView's params to support margins. Each item gets a 10dp
        // start margin, and the container has 14dp of end padding.
        explainImg.layoutParams = (explainImg.layoutParams as ViewGroup.MarginLayoutParams)
                .apply { setMargins(itemMargin, 0, 0, 0) }
        answerImage.layoutParams = (answerImage.layoutParams as ViewGroup.MarginLayoutParams)
                .apply { setMargins(itemMargin, 0, 0, 0) }
    }


}

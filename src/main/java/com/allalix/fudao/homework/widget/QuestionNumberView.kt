/*
 * Shows a row of question counts: waiting, right, half-right and wrong. The row comes from one
 * inflated layout, added as this view's only child, and each setter writes one integer as text
 * into its matching TextView.
 */
package com.allalix.fudao.homework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.allalix.fudao.homework.R
import kotlinx.android.synthetic.main.view_question_number.view.*

class QuestionNumberView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // The layout is inflated with a null root, so layout_ attributes on its root are ignored.
    // addView then gives it the LinearLayout's default params.
    private val contentView = View.inflate(context, R.layout.view_question_number, null)

    init {
        addView(contentView)
    }

    fun setWaitNum(num: Int) {
        contentView.question_numberTv.text = num.toString()
    }

    // waitLl and waitV always change together. GONE also frees the space they took in the row.
    fun setWaitNumVisiable(visiable: Boolean) {
        if (visiable) {
            contentView.waitLl.visibility = View.VISIBLE
            contentView.waitV.visibility = View.VISIBLE
        } else {
            contentView.waitLl.visibility = View.GONE
            contentView.waitV.visibility = View.GONE
        }
    }

    fun setRightNumber(num: Int) {
        contentView.right_numberTv.text = num.toString()
    }

    fun setHalfRightNumber(num: Int) {
        contentView.half_right_numberTv.text = num.toString()
    }

    fun setWrongNumber(num: Int) {
        contentView.wrong_numberTv.text = num.toString()
    }
}

/*
 * Shows one answer option of a question as a horizontal row: the option's key label, its content
 * passed to setLatexs, and a status icon. bindOption must run before key is read. Each of the four
 * show methods swaps the icon and sets yellowRight, which is true only after showYellowRightIcon.
 * Callers can read it to tell which icon is on show.
 */
package com.allalix.fudao.homework.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.allalix.fudao.homework.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbOption
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.inflate
import kotlinx.android.synthetic.main.item_question_option.view.*

class QuestionOptionItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // This is lateinit, so reading it before bindOption throws
    // UninitializedPropertyAccessException.
    lateinit var key: String
    // Only showYellowRightIcon sets this to true. Every other show method resets it, so it tracks
    // the icon shown most recently.
    var yellowRight = false

    init {
        inflate(R.layout.item_question_option, true)
        orientation = HORIZONTAL
        setBackgroundDrawable(getDrawableCompat(R.drawable.selector_transparent_c03))
    }

    fun bindOption(key: String, kbOption: KbOption) {
        this.key = key
        // A key "A" is shown as "A：", with a full-width colon.
        optionTv.text = "$key："
        contentTv.setLatexs(kbOption)
    }

    fun showRightIcon() {
        optionIv.setImageDrawable(getDrawableCompat(R.drawable.cour_icon_greenright))
        yellowRight = false
    }

    fun showYellowRightIcon() {
        optionIv.setImageDrawable(getDrawableCompat(R.drawable.cour_icon_yellowright))
        yellowRight = true
    }

    fun showErrorIcon() {
        optionIv.setImageDrawable(getDrawableCompat(R.drawable.cour_icon_error))
        yellowRight = false
    }

    // This also clears yellowRight, so a row reset this way no longer reports the yellow variant.
    fun showUnselectedIcon() {
        optionIv.setImageDrawable(getDrawableCompat(R.drawable.cour_icon_unselected))
        yellowRight = false
    }
}

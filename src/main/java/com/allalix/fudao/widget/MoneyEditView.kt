/*
 * Wraps an inflated money input whose clear icon records an event and empties the field. setMoney
 * writes a two-decimal value, and getMoneyInput reads the raw text back.
 */
package com.allalix.fudao.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.domain.formatTwoDecimals
import com.allalix.hfs.fudao.extensions.view.clearText
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import kotlinx.android.synthetic.main.view_money_edit.view.*

class MoneyEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(R.layout.view_money_edit, true)
        clearIv.setClickListener {
            EventCollector.recordEvent("value_czym_Bqcje")
            moneyEdit.clearText()
        }
    }

    fun setMoney(price: Float) {
        moneyEdit.setText(formatTwoDecimals(price))
        // Puts the cursor after the written value so typing continues at its end.
        moneyEdit.setSelection(moneyEdit.text.length)
    }

    // Yields an empty string when the text is null.
    fun getMoneyInput(): String = moneyEdit.text?.toString()?:""

}

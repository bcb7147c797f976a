/*
 * Builds a dialog body with a title, a scrolling content area and a single cancel button, and sets
 * its own background drawable at construction. The host must assign dialog before the cancel
 * button is clicked, because its listener reads it. setContentView adds a view to the container
 * without hiding anything else.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

class DialogViewA03 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), IDialog {

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_a03, this, true)
        ViewCompat.setBackground(this, ResourcesCompat.getDrawable(resources, R.drawable.shape_yx_dialog_bg,context.theme))

        this.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            dialog.dismiss()
        }
    }

    override lateinit var dialog: Dialog

    var dialogTitle: String
        get() {
            return this.findViewById<TextView>(R.id.titleTv).text.toString()
        }
        set(e) {
            this.findViewById<TextView>(R.id.titleTv).text = e
        }


    /**
     * Hides the title and gives the content ScrollView dpToPx(30) padding above and below. Its
     * left and right padding become zero.
     */
    fun applyContentPadding() {
        this.findViewById<TextView>(R.id.titleTv).visibility = View.GONE
        findViewById<ScrollView>(R.id.contentLayout).setPadding(0, context.dpToPx(30), 0, context.dpToPx(30))
    }

    /**
     * Unlike the other dialog views, nothing is hidden here. A null view is ignored, and each
     * non-null call adds another child to the container.
     */
    override fun setContentView(view: View?) {
        view?.apply {
            val container = this@DialogViewA03.findViewById<FrameLayout>(R.id.container)
            container.addView(this, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Replaces the default dismiss-only listener. onClick runs first, and the dialog closes only
     * when dismissOnClick is true.
     */
    fun setCancelButton(text: String? = "取消",
                        dismissOnClick: Boolean = true,
                        onClick: ((Dialog) -> Unit) = {}) {
        this.findViewById<TextView>(R.id.cancelBtn).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.cancelBtn).text = text
        this.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    fun setCancelEnabled(enabled: Boolean) {
        this.findViewById<TextView>(R.id.cancelBtn).isEnabled = enabled
    }
}

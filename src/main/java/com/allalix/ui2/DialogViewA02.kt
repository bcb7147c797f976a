/*
 * Builds a single-action dialog body. The layout holds an ok and a cancel button, but setOkButton
 * hides cancel and setCancelButton hides ok, so only the button set last is shown. The host must
 * assign dialog before a button is clicked, because each listener reads it. Title and message go
 * through the inflated TextViews, and setContentView hides the message text and adds a supplied
 * view in its place.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

open class DialogViewA02 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IDialog {

    /**
     * Only the ok button gets a default dismiss listener. The cancel button does nothing on click
     * until setCancelButton wires it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_a02, this, true)
        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            dialog.dismiss()
        }
    }

    override lateinit var dialog: Dialog

    var dialogTitle: String
        get() {
            return findViewById<TextView>(R.id.titleTv).text.toString()
        }
        @JvmName("setDialogTitleText") set(e) {
            findViewById<TextView>(R.id.titleTv).text = e
        }

    fun setDialogTitle(title: String?) { dialogTitle = title.orEmpty() }

    /**
     * The getter converts the text with toString, so spans from a styled CharSequence are dropped
     * from the returned value.
     */
    var content: CharSequence?
        get() {
            return findViewById<TextView>(R.id.contentTv).text?.toString()
        }
        @JvmName("setContentText") set(e) {
            findViewById<TextView>(R.id.contentTv).text = e
        }

    fun setContent(content: CharSequence?) { this.content = content }

    /**
     * With the title gone, padding of dpToPx(30) is added above and below the container so the
     * content keeps vertical spacing. Left and right padding become zero.
     */
    fun hideTitle() {
        findViewById<TextView>(R.id.titleTv).visibility = View.GONE
        findViewById<FrameLayout>(R.id.container).setPadding(0, context.dpToPx(30), 0, context.dpToPx(30))
    }

    /**
     * A null view is ignored. Each non-null call adds another child to the container.
     */
    override fun setContentView(view: View?) {
        view?.apply {
            val contentLayout = this@DialogViewA02.findViewById<TextView>(R.id.contentTv)
            contentLayout.visibility = View.GONE

            val container = this@DialogViewA02.findViewById<FrameLayout>(R.id.container)
            container.addView(this, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }


    fun setOkButton(text: String? = "确定",
                    dismissOnClick: Boolean = true,
                    onClick: ((Dialog) -> Unit) = {}) {
        this.findViewById<TextView>(R.id.cancelBtn).visibility = View.GONE

        this.findViewById<TextView>(R.id.okBtn).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.okBtn).text = text
        this.findViewById<TextView>(R.id.okBtn).setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }


    /**
     * For example, calling setPositiveButton and then setNegativeButton leaves only the cancel
     * button visible. The ok listener stays attached to the hidden button.
     */
    fun setPositiveButton(text: String?, dismissOnClick: Boolean, onClick: (Dialog) -> Unit) = setOkButton(text, dismissOnClick, onClick)

    fun setNegativeButton(text: String?, dismissOnClick: Boolean, onClick: (Dialog) -> Unit) = setCancelButton(text, dismissOnClick, onClick)

    fun setCancelButton(text: String? = "取消",
                        dismissOnClick: Boolean = true,
                        onClick: ((Dialog) -> Unit) = {}) {
        this.findViewById<TextView>(R.id.okBtn).visibility = View.GONE

        this.findViewById<TextView>(R.id.cancelBtn).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.cancelBtn).text = text
        this.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Disabling affects the hidden button too, so it stays disabled if it is shown again later.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        this.findViewById<TextView>(R.id.okBtn).isEnabled = enabled
        this.findViewById<TextView>(R.id.cancelBtn).isEnabled = enabled
    }
}

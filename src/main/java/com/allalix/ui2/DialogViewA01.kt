/*
 * Builds a two-button dialog body by inflating a layout into itself. The host must assign the
 * showing Dialog to dialog before any button is clicked, because every listener reads it, and
 * Kotlin throws UninitializedPropertyAccessException on an unset lateinit. Title and message are
 * read and written directly on the inflated TextViews. setContentView puts a supplied view in
 * place of the scrolling message. Each set...Button call replaces that button's listener, and the
 * positive, negative and refuse variants route to the ok or cancel setter.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

open class DialogViewA01 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IDialog {

    /**
     * Until a set...Button call replaces them, both buttons only dismiss the dialog.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_a01, this, true)
        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            dialog.dismiss()
        }
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            dialog.dismiss()
        }
    }

    override lateinit var dialog: Dialog

    /**
     * A null view leaves the layout unchanged. A non-null one hides the message ScrollView and is
     * added to the container at full width, so a second call stacks another child in the same
     * FrameLayout.
     */
    override fun setContentView(view: View?) {
        view?.apply {

            val contentLayout = this@DialogViewA01.findViewById<ScrollView>(R.id.contentLayout)
            contentLayout.visibility = View.GONE

            val container = this@DialogViewA01.findViewById<FrameLayout>(R.id.container)
            container.addView(this, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    var dialogTitle: String
        get() {
            return this.findViewById<TextView>(R.id.titleTv).text.toString()
        }
        /**
         * The JvmName stops this setter from clashing on the JVM with setDialogTitle(String?),
         * which turns null into an empty string before assigning.
         */
        @JvmName("setDialogTitleText") set(e) {
            this.findViewById<TextView>(R.id.titleTv).text = e
        }

    fun setDialogTitle(title: String?) { dialogTitle = title.orEmpty() }

    var content: String?
        get() {
            return this.findViewById<TextView>(R.id.contentTv).text?.toString()
        }
        @JvmName("setContentText") set(e) {
            this.findViewById<TextView>(R.id.contentTv).text = e
        }

    fun setContent(content: String?) { this.content = content }

    /**
     * The listener calls onClick first and dismisses only when dismissOnClick is true, so passing
     * false leaves closing to onClick. A null text shows an empty label.
     */
    fun setOkButton(text: String? = "确定",
                    dismissOnClick: Boolean = true,
                    onClick: ((Dialog) -> Unit) = {}) {
        this.findViewById<TextView>(R.id.okBtn).text = text
        this.findViewById<TextView>(R.id.okBtn).setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    fun setOkButtonWithView(text: String? = "确定",
                    dismissOnClick: Boolean = true,
                    onClick: ((Dialog, View) -> Unit)? = null) {
        this.findViewById<TextView>(R.id.okBtn).text = text
        this.findViewById<TextView>(R.id.okBtn).setOnClickListener {
            // The view passed to onClick is the ok button itself.
            onClick?.invoke(dialog, this.findViewById<TextView>(R.id.okBtn))
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    fun setPositiveButton(text: String?, dismissOnClick: Boolean, onClick: (Dialog) -> Unit) = setOkButton(text, dismissOnClick, onClick)

    fun setNegativeButton(text: String?, dismissOnClick: Boolean, onClick: (Dialog) -> Unit) = setCancelButton(text, dismissOnClick, onClick)

    fun setCancelButton(text: String? = "取消",
                        dismissOnClick: Boolean = true,
                        onClick: ((Dialog) -> Unit) = {}) {
        this.findViewById<TextView>(R.id.cancelBtn).text = text
        this.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    /**
     * The background and text colour set here stay on the cancel button after any later
     * setCancelButton call, because that call changes only its text and listener.
     */
    fun setRefuseButton(text: String? = "拒绝",
                        dismissOnClick: Boolean = true,
                        onClick: ((Dialog) -> Unit) = {}) {
        this.findViewById<TextView>(R.id.cancelBtn).setBackgroundResource(R.drawable.selector_yx_btn_a01)
        this.findViewById<TextView>(R.id.cancelBtn).setTextColor(ContextCompat.getColor(context,R.color.c01))
        setCancelButton(text, dismissOnClick, onClick)
    }

    /**
     * Disabled buttons ignore clicks, so neither the listeners nor dismissal run.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        this.findViewById<TextView>(R.id.okBtn).isEnabled = enabled
        this.findViewById<TextView>(R.id.cancelBtn).isEnabled = enabled
    }
}

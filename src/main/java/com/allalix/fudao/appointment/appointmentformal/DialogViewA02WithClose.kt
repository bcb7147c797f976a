/*
 * Inflates a dialog body with a title, a text content area, a close icon and two buttons, and lets
 * callers change the title, swap the text for a custom view and set up one visible button. The
 * hosting Dialog lives in the lateinit dialog property. It must be assigned before any button or
 * the close icon is tapped, since every click handler passes or dismisses it. Each configure
 * method shows its own button and hides the other, so whichever is called last decides which
 * button remains.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allalix.fudao.appointment.R
import com.allalix.ui2.IDialog
import org.jetbrains.anko.dip

class DialogViewA02WithClose @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IDialog {

    /**
     * Assigned by whoever builds the Dialog around this view; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var dialog: Dialog

    var dialogTitle: String
        get() {
            val view = findViewById<TextView>(R.id.titleTv)
            return view.text.toString()
        }
        set(value) {
            val view = findViewById<TextView>(R.id.titleTv)
            view.text = value

        }

    /**
     * The getter returns a plain String copy of the text, so styling spans passed to the setter
     * are not read back.
     */
    var content: CharSequence?
        get() {
            val view = findViewById<TextView>(R.id.contentTv)
            return view.text?.toString()
        }
        set(value) {
            val view = findViewById<TextView>(R.id.contentTv)
            view.text = value
        }


    fun hideTitle() {
        val view = findViewById<TextView>(R.id.titleTv)
        view.visibility = View.GONE
        val container = findViewById<FrameLayout>(R.id.container)
        // With the title gone, the container gets 30dp of padding above and below and none at the
        // sides, replacing any padding it had.
        container.setPadding(0, context.dip(30), 0, context.dip(30))
    }

    /**
     * Hides the text content and appends the view to the container at full width; a null view
     * leaves the dialog unchanged. Repeated calls add more views rather than replacing the earlier
     * one.
     */
    override fun setContentView(view: View?) {
        if (view == null) {
            return
        }
        val containerTv = findViewById<TextView>(R.id.contentTv)
        containerTv.visibility = View.GONE
        findViewById<FrameLayout>(R.id.container).addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }


    fun configureOkButton(text: String? = "确定",
                          dismissOnClick: Boolean = true,
                          onClick: (Dialog) -> Unit = {}) {
        val cancelBtn = findViewById<TextView>(R.id.cancelBtn)
        cancelBtn.visibility = View.GONE
        val okBtn = findViewById<TextView>(R.id.okBtn)
        okBtn.visibility = View.VISIBLE
        val _okBtn = findViewById<TextView>(R.id.okBtn)
        _okBtn.text = text
        // This listener replaces the dismiss-only one set in init; onClick runs first, then
        // dismiss only if dismissOnClick is true.
        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    fun configureCancelButton(text: String? = "取消",
                              dismissOnClick: Boolean = true,
                              onClick: (Dialog) -> Unit = {}) {
        // Mirrors configureOkButton: the ok button is hidden and the cancel button shown.
        val cancelBtn = findViewById<TextView>(R.id.okBtn)
        cancelBtn.visibility = View.GONE
        val okBtn = findViewById<TextView>(R.id.cancelBtn)
        okBtn.visibility = View.VISIBLE
        val _cancelBtn = findViewById<TextView>(R.id.cancelBtn)
        _cancelBtn.text = text
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    fun setButtonsEnabled(value: Boolean) {
        findViewById<TextView>(R.id.okBtn).isEnabled = value
        findViewById<TextView>(R.id.cancelBtn).isEnabled = value
    }

    init {
        // Inflation with attachToRoot set to true must come first, since every findViewById lookup
        // in this class depends on the inflated children.
        LayoutInflater.from(context).inflate(R.layout.dialog_a02_with_close, this, true)
        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            dialog.dismiss()
        }
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dialog.dismiss()
        }
    }
}

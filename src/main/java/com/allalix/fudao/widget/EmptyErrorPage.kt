/*
 * Makes its three children in code and stacks them, centred. showEmpty and showError switch these
 * same views between the two states. The button only shows after a retry action is set through
 * onRetry, which showError calls.
 */
package com.allalix.fudao.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allalix.afd.widget.R

/**
 * The page a list shows instead of its items: empty (an image and a line of text) or failed to
 * load (with a button that retries).
 */
class EmptyErrorPage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val imageView = ImageView(context)
    val titleView = TextView(context)
    val btnView = Button(context)
    private var retry: () -> Unit = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        titleView.gravity = Gravity.CENTER
        addView(imageView)
        addView(titleView)
        addView(btnView)
        btnView.setOnClickListener { retry() }
        // Starts in the empty state, so the button stays hidden until showError or onRetry.
        showEmpty()
    }

    /**
     * Hides the button but keeps the last retry action and the button text, so a later onRetry
     * shows the button again with them.
     */
    fun showEmpty(imageRes: Int = R.drawable.icon_blank_nodata, text: CharSequence = "暂无数据") {
        imageView.setImageResource(imageRes)
        titleView.text = text
        btnView.visibility = GONE
    }

    fun showError(retry: () -> Unit) {
        imageView.setImageResource(R.drawable.icon_blank_network)
        titleView.text = "网络不给力，请稍后重试"
        btnView.text = "重新加载"
        onRetry(retry)
    }

    fun onRetry(retry: () -> Unit) {
        this.retry = retry
        btnView.visibility = VISIBLE
    }

    companion object {
        /**
         * Builds the page and applies init to it in one expression. The default init leaves the
         * page empty.
         */
        fun create(context: Context, init: EmptyErrorPage.() -> Unit = {}): EmptyErrorPage = EmptyErrorPage(context).apply(init)
    }
}

/*
 * Provides a placeholder panel that shows an empty-data or network-error message in place of a
 * content view and hides it again. showEmptyView, showNetErrorView and hideDefaultView each post
 * their work to the view's message queue, so the visibility and text changes run later on the UI
 * thread and in call order. While the panel is shown, replaceView is set to INVISIBLE so it keeps
 * its layout space, and hideDefaultView makes it VISIBLE again. The optional retry click on the
 * inflated layout hides the panel before calling back.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allalix.afd.widget.R
import com.allalix.base.DefaultViewDelegate
import com.allalix.hfs.fudao.extensions.view.inflate

class SimpleDefaultView : LinearLayout,
        DefaultViewDelegate {

    companion object {
        /**
         * emptyTextId and emptyImageId must be valid string and drawable resource ids. The view is
         * built through the one-argument constructor, so no XML attributes apply and these two
         * values are the only hint and image.
         */
        fun create(context: Context, emptyTextId: Int, emptyImageId: Int): SimpleDefaultView {
            val view = SimpleDefaultView(context)
            view.emptyHint = context.getString(emptyTextId)
            view.emptyImage = ContextCompat.getDrawable(context, emptyImageId)
            return view
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Set by the caller, and may stay null. Every show call makes it INVISIBLE, not GONE, so the
     * surrounding layout keeps its size.
     */
    public var replaceView: View? = null

    private var extraView: View? = null

    private var networkError: Boolean = false

    private var canRetry: Boolean = false

    /**
     * The flag is read when the click happens, not when the listener is set. Calling this with
     * false after setOnRetryListener turns retry off without removing the listener.
     */
    fun setCanRetry(canRetry: Boolean) {
        this.canRetry = canRetry
    }

    /**
     * Turns retry on. A later setCanRetry(false) can turn it off again.
     */
    fun setOnRetryListener(onClick: () -> Unit) {
        canRetry = true
        emptyLayout.setOnClickListener {
            if (canRetry) {
                visibility = View.GONE
                extraView?.visibility = View.GONE
                onClick()
            }
        }
    }

    /**
     * This property initializer runs before the body of the three-argument constructor. The layout
     * and the emptyIv/emptyTv views that the show methods look up therefore exist before the
     * attributes are read.
     */
    private val emptyLayout = inflate(R.layout.view_empty, true)
    private var emptyHint = ""
    private var emptyImage: Drawable? = null

    // Only this constructor reads the styled attributes
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SimpleDefaultView, defStyleAttr, 0).apply {
            try {
                if (hasValue(R.styleable.SimpleDefaultView_ev_emptyHint)) {
                    // If the attribute is present but resolves to null, the hint becomes an empty
                    // string. It never becomes null.
                    emptyHint = getString(R.styleable.SimpleDefaultView_ev_emptyHint) ?: ""
                }
                if (hasValue(R.styleable.SimpleDefaultView_ev_emptyImage)) {
                    emptyImage = getDrawable(R.styleable.SimpleDefaultView_ev_emptyImage)
                }
            } finally {
                recycle()
            }
        }
    }

    override fun showEmptyView() {
        // The hint and image are read when the posted block runs, not when this is called. For
        // example, a setEmptyTv("x") call made before this one is overwritten by emptyHint, while
        // one made after it wins, because posts run in order.
        post {
            networkError = false
            replaceView?.visibility = View.INVISIBLE
            visibility = View.VISIBLE
            extraView?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.emptyIv).setImageDrawable(emptyImage)
            findViewById<TextView>(R.id.emptyTv).text = emptyHint
        }
    }

    fun setEmptyTv(content: String) {
        post {
            findViewById<TextView>(R.id.emptyTv).text = content
        }
    }

    override fun showNetErrorView() {
        post {
            networkError = true
            replaceView?.visibility = View.INVISIBLE
            visibility = View.VISIBLE
            extraView?.visibility = View.VISIBLE
            // Uses the fixed network icon and string instead of emptyImage and emptyHint. A later
            // showEmptyView restores those two.
            findViewById<ImageView>(R.id.emptyIv).setImageResource(R.drawable.icon_blank_network)
            findViewById<TextView>(R.id.emptyTv).text = context.getString(R.string.net_error)
        }
    }

    override fun hideDefaultView() {
        post {
            visibility = View.GONE
            extraView?.visibility = View.GONE
            replaceView?.visibility = View.VISIBLE
        }
    }
}

/*
 * A text replacement that reserves a box of the latex's size on the text line and paints a loaded
 * drawable into it. Until Glide delivers the image, a transparent ColorDrawable fills the box. The
 * layout is therefore already the right size, and only a redraw is needed later.
 */
package com.allalix.latex

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Draws the image at latex.content in place of the span's text, at the latex's size (dp), and
 * redraws the text view once the image is loaded.
 */
class LatexImageSpan(latex: Latex, private val textView: TextView) : ReplacementSpan() {
    /**
     * Sizes are given in dp and converted to px with truncation; for example, width 100 at density
     * 2 gives 200 px.
     */
    private val density = textView.resources.displayMetrics.density
    private val width = (latex.width * density).toInt()
    private val height = (latex.height * density).toInt()
    private var drawable: Drawable = ColorDrawable(0)

    init {
        Glide.with(textView).load(latex.content).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                drawable = resource
                textView.invalidate()
            }
        })
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            // Ascent -height and descent 0 make the line tall enough for the image, with nothing
            // below the baseline.
            fm.ascent = -height
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        drawable.setBounds(0, 0, width, height)
        canvas.save()
        // Starting at bottom - height puts the image's lower edge on the line's bottom.
        canvas.translate(x, (bottom - height).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}

/*
 * A TextView that, after normal measuring, narrows its measured width to the width its text takes
 * once ellipsized to fit. The view then hugs short or truncated text instead of keeping the full
 * offered width. findCachedView keeps findViewById results by id until clearCachedViews is called.
 */
package com.allalix.fudao.lessonplan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class LessonConstraintTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

    private var viewCache: HashMap<Int, View?>? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val processor = this.text
        // Null or empty text keeps the width from super.onMeasure.
        if (processor == null || processor.length <= 0) {
            return
        }
        // Ellipsizing uses the width inside the horizontal padding. The padding is added back
        // to the result below.
        val text = TextUtils.ellipsize(processor, this.paint, (measuredWidth - paddingLeft - paddingRight).toFloat(), this.ellipsize, false, null)
        // Suppose the measured width is 200 with 10 px padding on each side, leaving 180 px for
        // text. If the ellipsized text measures 120, the width becomes 140 and the height stays
        // unchanged.
        val widthMeasureSpec = this.paint.measureText(text.toString()).toInt() + paddingLeft + paddingRight
        setMeasuredDimension(widthMeasureSpec, measuredHeight)
    }

    /**
     * A null lookup result is tried again on each call, since only non-null cache entries are
     * used.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val view: View?
        var childView: View? = viewCache!![Integer.valueOf(id)]
        if (childView == null) {
            childView = findViewById(id)
            viewCache!![id] = childView
        }
        view = childView
        return view
    }

    fun clearCachedViews() {
        viewCache?.clear()
    }
}

/*
 * Lays out up to nine images in a grid whose column count and square cell size depend on how many
 * children it has. setImageUrls replaces the children with ImageViews. onMeasure picks the columns
 * and cell size from childCount, writes that size into each child's layout params, and sizes the
 * grid from calculateWidth and calculateHeight when the spec is not exact. onLayout then places
 * children row by row using the same columnCount, cell size and spacing, so it relies on onMeasure
 * having run first.
 */
package com.allalix.fudao.lessonplan.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.allalix.fudao.glide.loadUrl
import org.jetbrains.anko.dip

/**
 * @description: 朋友圈布局
 */
class FriendsCircleImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The gap between cells in pixels, converted once from SPACING_DP.
     */
    private var spacing: Float
    private var columnCount: Int = 0
    private var childWidth: Int = 0
    private var childHeight: Int = 0

    private var viewCache: HashMap<Int, View?>? = null

    init {
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP, context.resources.displayMetrics)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
       //宽高自适应
        val size = childCount
        // One child gets a 175 dp cell in one column. Zero, two, three or four children get 130 dp
        // cells in two columns. Five or more get 85 dp cells in three columns.
        when (size) {
            1 -> {
                columnCount = 1
                childWidth = context.dip(175)
                childHeight = childWidth
            }
            in 0..4 -> {
                columnCount = 2
                childWidth = context.dip(130)
                childHeight = childWidth
            }
            else -> {
                columnCount = 3
                childWidth = context.dip(85)
                childHeight = childWidth
            }
        }
        // Writing the cell size into each child's layoutParams lets measureChild pass it on as an
        // exact dimension.
        for (i in 0..(childCount - 1)) {
            val child = getChildAt(i)
            val childWidthSpec = child.layoutParams
            childWidthSpec.width = childWidth
            childWidthSpec.height = childHeight
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
        var measureHeight = heightMeasureSpec
        val hmod = MeasureSpec.getMode(heightMeasureSpec)
        // Only AT_MOST or UNSPECIFIED heights are replaced by the grid height; an EXACTLY spec is
        // kept as given.
        if (hmod == MeasureSpec.AT_MOST || hmod == MeasureSpec.UNSPECIFIED) {
            measureHeight = MeasureSpec.makeMeasureSpec(calculateHeight(childHeight), MeasureSpec.EXACTLY)
        }
        val wmod = MeasureSpec.getMode(widthMeasureSpec)
        if (wmod == MeasureSpec.AT_MOST || wmod == MeasureSpec.UNSPECIFIED) {
            val measureWidth = MeasureSpec.makeMeasureSpec(calculateWidth(childWidth), MeasureSpec.EXACTLY)
            super.onMeasure(measureWidth, measureHeight)
        } else {
            super.onMeasure(widthMeasureSpec, measureHeight)
        }
    }

    /**
     * 重写此方法 控制内部子元素的宽高
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight, lp.width)
        val childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, paddingLeft + paddingRight, lp.height)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * Rows are childCount divided by columnCount, rounded up. For 5 children in 3 columns that is
     * 2 rows, giving padding + 2 × cell + 1 × spacing, with the fraction truncated.
     */
    private fun calculateHeight(childHeight: Int): Int {
        var height = paddingTop + paddingBottom
        if (childCount > 0) {
            var line = childCount / columnCount
            line += if (childCount % columnCount == 0) 0 else 1
            height += (childHeight * line + (line - 1) * spacing).toInt()
        }
        return height
    }

    /**
     * With 3 columns the width is padding + 3 × dip(85) + 2 × spacing. With no children it is
     * padding only.
     */
    private fun calculateWidth(childWidth: Int): Int {
        var width = paddingLeft + paddingRight
        if (childCount > 0) {
            width += (columnCount * childWidth + (columnCount - 1) * spacing).toInt()
        }
        return width
    }

    /**
     * Child i goes to row i / columnCount and column i % columnCount. Each edge is computed as a
     * float with spacing and then truncated to int.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var row: Int
        var column: Int
        for (i in 0..(childCount - 1)) {
            val childView = getChildAt(i)
            row = i / columnCount
            column = i % columnCount
            val left = paddingLeft + (childWidth + spacing) * column
            val top = paddingTop + (childHeight + spacing) * row
            val right = left + childWidth
            val bottom = top + childHeight
            childView.layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        }
    }

    companion object {
        private val SPACING_DP = 5f // default item spacing in dip
    }


    /**
     * @param imageUrls 图片url列表
     * @param onclick image点击action(position)
     */
    fun setImageUrls(imageUrls: List<String>, onclick: (Int) -> Unit = {}) {
        // An empty list returns early and leaves the current images in place.
        if (imageUrls.isEmpty()) {
            return
        }

        // Only the first nine URLs are shown.
        var validUrls = if (imageUrls.size > 9) {
            imageUrls.subList(0, 9)
        } else {
            imageUrls
        }
        removeAllViews()
        validUrls.forEachIndexed { index, s ->
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.loadUrl(s)
            // The callback receives the image's index in the shown list.
            imageView.setOnClickListener { onclick.invoke(index) }
            addView(imageView)
        }
    }

    /**
     * Looks up a view by id and stores the result in viewCache. A null result is stored too, but
     * it is looked up again on the next call because only non-null entries are used.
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

    /**
     * Empties the cache, so later lookups call findViewById again.
     */
    fun clearCachedViews() {
        viewCache?.clear()
    }
}

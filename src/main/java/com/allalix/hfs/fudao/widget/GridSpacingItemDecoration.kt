/*
 * Sets per-item offsets so a grid list gets equal gaps between columns and rows, and, with
 * includeEdge, the same gap along the outer edges; the column comes from the adapter position, so
 * each item is taken as filling one span.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** Even gaps between the cells of a grid list; with [includeEdge] also around its outer edge (written from its callers). */
class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val horizontalSpacing: Int,
        private val verticalSpacing: Int,
        private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // With 3 spans and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so each
            // inner gap sums to 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            if (position < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            if (position >= spanCount) outRect.top = verticalSpacing
        }
    }
}

package com.allalix.exam.error.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allalix.utils.CommonUtils;

/**
 * Lays items out as two columns: an even adapter position gets the full spacing on the left, an
 * odd one on the right, and the inner sides each get half.
 */
public class ErrorSubjecjItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public ErrorSubjecjItemDecoration(Context context) {
        // 12dp is converted to pixels once per decoration, so a density change needs a new
        // instance.
        spacing = CommonUtils.dp2px(context, 12.0F);
    }

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     * <p>
     * <p/>
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
     * before returning.
     * <p>
     * <p/>
     * If you need to access Adapter for additional data, you can call
     * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
     * View.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This can be NO_POSITION (-1) for a view being removed; -1 % 2 is -1 in Java, so such a
        // view takes the odd-column branch.
        final int position = parent.getChildAdapterPosition(view);
        // The returned count is discarded; this line has no effect on the offsets.
        parent.getAdapter().getItemCount();
        if (position % 2 == 0) {
            outRect.left = spacing;
            // Half spacing on each inner side adds up to a 12dp gap between columns, equal to the
            // outer margins. With 12dp = 36px, that is 36 | 18+18 | 36.
            outRect.right = spacing / 2;
        } else {
            outRect.right = spacing;
            outRect.left = spacing / 2;
        }
        // Top is never set, so rows are separated only by this bottom spacing.
        outRect.bottom = spacing;
    }
}

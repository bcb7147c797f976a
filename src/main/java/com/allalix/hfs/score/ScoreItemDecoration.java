/*
 * Adds horizontal spacing at a RecyclerView's edges: the first item gets left padding and the last
 * item gets right padding. The dp values are converted to pixels once, in the constructor.
 */
package com.allalix.hfs.score;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allalix.utils.CommonUtils;

public class ScoreItemDecoration extends RecyclerView.ItemDecoration {
    int leftSpace;
    int rightSpace;

    public ScoreItemDecoration(int leftSpacing, int rightSpacing) {
        leftSpace = CommonUtils.dpToPx(leftSpacing);
        rightSpace = CommonUtils.dpToPx(rightSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A single item is both first and last, so it gets both offsets.
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? leftSpace : 0,
                0, parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? rightSpace : 0,
                0);
    }
}

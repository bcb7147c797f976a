/*
 * Sets a RecyclerView's height to fit at most itemCount rows. It creates one view holder of view
 * type 0, measures it without constraints and multiplies its height; for example, 60 px rows, a
 * limit of 5 and 3 items give 180 px. This assumes every row has that same height.
 */
package com.allalix.hfs.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerViewUtils {
    public static void setRecyclerViewHeight(RecyclerView rv, RecyclerView.Adapter adapter, int itemCount) {
        if (adapter.getItemCount() <= itemCount) {
            itemCount = adapter.getItemCount();
        }
        RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(rv, 0);
        View view = viewHolder.itemView;
        view.measure(0, 0);
        int rvHeight = view.getMeasuredHeight() * itemCount;
        ViewGroup.LayoutParams lp = rv.getLayoutParams();
        lp.height = rvHeight;
        rv.setLayoutParams(lp);
    }
}

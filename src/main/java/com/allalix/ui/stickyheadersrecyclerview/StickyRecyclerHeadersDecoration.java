/*
 * Reserves space above the first item of each group and paints the headers over the list. Header
 * views are built from the adapter, measured and laid out once, and cached by header id;
 * getItemOffsets reserves their height and onDrawOver draws them, both through header().
 * invalidateHeaders empties the cache so the next pass rebuilds headers from current data.
 */
package com.allalix.ui.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above the first item of each group of a vertical list; the header of the group at
 * the top stays pinned until the next group's header pushes it out.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * One view per header id, kept until invalidateHeaders; every group sharing an id draws that
     * same view.
     */
    private final Map<Long, View> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    public void invalidateHeaders() {
        headers.clear();
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View view = headers.get(id);
        // A header not yet cached is bound with the position of the first item that asks for it,
        // so its content comes from that item's data.
        if (view == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            view = holder.itemView;
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Width is the list's width inside its padding and height is left unbounded, so a
            // wrap-content header takes its natural height.
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(ViewGroup.getChildMeasureSpec(width, 0, view.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(height, 0, view.getLayoutParams().height));
            // These views are never attached to the list, so they are laid out here by hand to
            // give them a size before they are drawn.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, view);
        }
        return view;
    }

    private boolean startsGroup(int position) {
        // A negative id never starts a group; position 0 with a header starts one, as does any
        // item whose id differs from the previous item's.
        return adapter.getHeaderId(position) >= 0
                && (position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = header(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) continue;
            // Below the top row, only the first item of a group draws its header.
            if (i > 0 && !startsGroup(position)) continue;
            View header = header(parent, position);
            int top;
            // An item whose group is partly scrolled off (top -50, not a group start) gives max(0,
            // -50) = 0, so its header stays at the top edge; a group start at top 40 with a 30px
            // header gives 10.
            if (i == 0) {
                // The top group's header is pinned, pushed up by the header of the group below it.
                top = Math.max(0, child.getTop() - (startsGroup(position) ? header.getHeight() : 0));
                if (i + 1 < parent.getChildCount()) {
                    View below = parent.getChildAt(i + 1);
                    int next = parent.getChildAdapterPosition(below);
                    if (next != RecyclerView.NO_POSITION && startsGroup(next)) {
                        // Only the child right below the top one is checked. With that item's top
                        // at 50 and both headers 30px high, 50 - 30 - 30 = -10 pushes the pinned
                        // header 10px up.
                        top = Math.min(top, below.getTop() - header(parent, next).getHeight() - header.getHeight());
                    }
                }
            } else {
                top = child.getTop() - header.getHeight();
            }
            canvas.save();
            // Moved right by the left padding because the header was laid out at x 0.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}

package com.allalix.ui.scrolllayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout of a header (first child) above a content (second child): scrolling up first
 * moves the header out (all but extraHeight of it), then the inner list of the current page
 * scrolls; scrolling down brings the header back once that list is at its top.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private int extraHeight;
    private int headId;
    private int spaceId;
    private int maxY;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setExtraHeight(int extraHeight) {
        this.extraHeight = extraHeight;
        requestLayout();
    }

    /** The header is the view headId, and the view spaceId of it stays shown when it is scrolled out. */
    public void setHeadViews(int headId, int spaceId) {
        this.headId = headId;
        this.spaceId = spaceId;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) return;
        View header = headId != 0 && findViewById(headId) != null ? findViewById(headId) : getChildAt(0);
        // The first child scrolls out, so it takes its whole height, not what the view has room for.
        View first = getChildAt(0);
        first.measure(MeasureSpec.makeMeasureSpec(first.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        View space = spaceId != 0 ? findViewById(spaceId) : null;
        maxY = Math.max(0, header.getMeasuredHeight() - extraHeight - (space == null ? 0 : space.getMeasuredHeight()));
        // The content fills the view below what stays of the first child once the header has moved out.
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec) - (first.getMeasuredHeight() - maxY);
        View content = getChildAt(getChildCount() - 1);
        content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                if (Math.abs(dy) > touchSlop && ((dy > 0 && getScrollY() < maxY) || (dy < 0 && getScrollY() > 0 && helper.isTop()))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(0, Math.min(maxY, y));
        super.scrollTo(x, y);
    }

    /** A child asks for a rectangle of it to be shown (focus, a tap's target): the header moves out as far as that needs. */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        int top = child.getTop() - child.getScrollY() + rect.top, bottom = top + rect.height();
        int dy = bottom > getScrollY() + getHeight() ? Math.min(bottom - getScrollY() - getHeight(), top - getScrollY())
                : Math.min(0, top - getScrollY());
        int y = getScrollY();
        scrollTo(getScrollX(), y + dy);
        return getScrollY() != y;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
    }
}

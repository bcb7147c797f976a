/*
 * Turns a finished vertical swipe at the end of a list into a load-more request. The view listens
 * to its own touches. When the last item is visible and the adapter is idle, lifting the finger
 * far enough moves the adapter to its loading state and calls the listener. While the adapter
 * stays in the loading state, no further request starts.
 */
package com.allalix.ui.loadmore;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class LoadMoreRecyclerView extends RecyclerView implements View.OnTouchListener {
    private static final String TAG = "RefreshRecyclerView";
    private OnLoadMoreListener loadMoreListener;
    private static final int SWIPE_THRESHOLD_X = 30;
    private static final int SWIPE_THRESHOLD_Y = 30;
    private int downY;
    private int upY;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    /***
     * 设置上拉加载监听
     *
     * @param loadMoreListener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Adapter adapter = getAdapter();
        // Only adapters of the load-more base class and linear layout managers, grid included, are
        // handled; anything else leaves the touches alone.
        if (!(adapter instanceof LoadMoreRecyclerViewBaseAdapter)) {
            return false;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }
        LoadMoreRecyclerViewBaseAdapter baseAdapter = (LoadMoreRecyclerViewBaseAdapter) adapter;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager.getItemCount() == 0) {
            return false;
        }
        // downY is recorded on every ACTION_DOWN, so each swipe is measured from its own start,
        // even if the last item only becomes visible during the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = (int) event.getY();
        }
        // The item count counts the footer only while loading, and this branch needs the idle
        // state, so it compares against the last data item.
        if (baseAdapter.getLoadState() == LoadMoreRecyclerViewBaseAdapter.STATE_IDLE &&
                linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    upY = (int) event.getY();
                    // Travel counts in either direction: down at y=500 and up at y=460 gives 40 ≥
                    // 30, so a load starts, while 20 px of travel would not.
                    if (Math.abs(upY - downY) >= SWIPE_THRESHOLD_Y) {
                        Log.i(TAG, "上拉加载");
                        // Without a listener the state stays idle, so no footer appears.
                        if (loadMoreListener != null) {
                            baseAdapter.setLoadState(LoadMoreRecyclerViewBaseAdapter.STATE_LOADING);
                            loadMoreListener.loadMore();
                        }
                    }
                    break;
            }
        }
        // Always false, so RecyclerView still scrolls and flings as usual.
        return false;
    }

    public interface OnLoadMoreListener {

        void loadMore();

    }

}

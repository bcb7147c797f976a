/*
 * Base for a feed page hosted by BaseHomeFragment. It inflates a shared layout holding a
 * RecyclerView inside a SmartRefreshLayout whose pull refresh is turned off, and it exposes that
 * RecyclerView as the scrollable container that the parent's ScrollableLayout follows. Subclasses
 * supply refreshData, the adapter and layoutManager, which is not assigned here. The scroll
 * helpers wait 100 ms, move the parent layout first and then the list to position 0. Going
 * invisible pauses the shared GSY video manager, and destroying the view releases all videos.
 */
package com.allalix.hfs.feed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.scrolllayout.ScrollableHelper;

public abstract class BaseFeedFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected LinearLayout emptyLayout;
    protected LinearLayoutManager layoutManager;
    protected ImageView updateToastView;

    /**
     * The delayed scroll is only queued here, so it runs about 100 ms later, after refreshData has
     * already been started.
     */
    public void refreshTopFeed() {
        setFeedPosition();
        refreshData();
    }

    public void setFeedPosition() {
        // If the list is missing or has no laid-out children, no scroll is queued at all.
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            recyclerView.postDelayed(() -> {
                // The outer layout moves only under a BaseHomeFragment parent; any other parent
                // gets just the list scroll.
                if (getParentFragment() != null && getParentFragment() instanceof BaseHomeFragment) {
                    ((BaseHomeFragment)getParentFragment()).scrollableLayout.scrollTo(0, Integer.MAX_VALUE);
                }
                scrollToPosition();
            }, 100);
        }
    }

    /**
     * Like setFeedPosition, but resets the parent layout to offset 0,0 instead of scrolling the content to the top.
     */
    public void scrollTop(){
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            recyclerView.postDelayed(() -> {
                if (getParentFragment() != null && getParentFragment() instanceof BaseHomeFragment) {
                    ((BaseHomeFragment)getParentFragment()).scrollableLayout.scrollTo(0,0);
                }
                scrollToPosition();
            }, 100);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_feed_layout, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    private void initViews(View rootView) {
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.feedRecyclerView);
        // Pull-to-refresh is disabled and the header gets zero height, so no header space is
        // reserved above the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderHeight(0);
        updateToastView = rootView.findViewById(R.id.updateToastIv);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    public abstract void refreshData();

    public void scrollToPosition(){
       // This guards the delayed tasks that call it, which may run after the fragment has
       // detached, when getActivity returns null.
       if(getActivity() != null){
           recyclerView.scrollToPosition(0);
       }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }
}

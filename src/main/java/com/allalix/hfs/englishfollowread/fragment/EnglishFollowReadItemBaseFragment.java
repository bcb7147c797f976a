/*
 * Base for the word, sentence and dialog lists: it inflates a shared RecyclerView layout once,
 * lets subclasses attach their adapter and presenter, and scrolls a clicked item to the top of the
 * list. onItemClick records the target and scrollToItem picks one of three cases from the visible
 * range. When the target lies below the screen, it is first brought into view and the scroll
 * listener finishes the alignment on the next onScrolled. It also exposes the list as the
 * scrollable view for an outer scroll container.
 */
package com.allalix.hfs.englishfollowread.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.englishfollowread.adapter.EnglishFollowReadItemBaseAdapter;
import com.allalix.hfs.knowledge.R;
import com.allalix.ui.scrolllayout.ScrollableHelper;

public abstract class EnglishFollowReadItemBaseFragment extends BaseFragment implements
        EnglishFollowReadItemBaseAdapter.OnItemClickListener,
        ScrollableHelper.ScrollableContainer {

    protected static final String TAG = "EnglishFollowReadItemBaseFragment";

    private View rootView;
    protected RecyclerView recyclerView;
    protected LinearLayout noItemLayout;
    private LinearLayoutManager layoutManager;

    // 目标条目在可见范围之后时,待滚动结束后再将其对齐到顶部
    private boolean scrollPending;
    /**
     * Adapter position to align, set by onItemClick before scrollToItem runs and read only while
     * scrollPending is set.
     */
    private int targetPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initViews assigns recyclerView and noItemLayout and calls
        // initRecyclerView, which creates the adapter the presenter's callbacks fill.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_english_follow_read_item_base, container, false);

            initViews();
            initPresenter();
        }

        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // 对scroll事件进行监听,以配合实现scroll至指定item的功能
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (scrollPending) {
                    // The flag is cleared first, so the scrollBy below, which itself fires
                    // onScrolled, does not repeat this adjustment.
                    scrollPending = false;

                    // n is the target's index among laid-out children, e.g. target 12 with first
                    // visible 9 gives child 3; a value outside the child range skips the
                    // alignment.
                    int n = targetPosition - layoutManager.findFirstVisibleItemPosition();

                    if (n >= 0 && n < EnglishFollowReadItemBaseFragment.this.recyclerView.getChildCount()) {
                        int top = EnglishFollowReadItemBaseFragment.this.recyclerView.getChildAt(n).getTop();

                        EnglishFollowReadItemBaseFragment.this.recyclerView.scrollBy(0, top);
                    }
                }
            }
        });

        noItemLayout = (LinearLayout) rootView.findViewById(R.id.no_item_ll);

        initRecyclerView();
    }

    /**
     * Subclasses create their presenter and start the first load here; it runs once, after the
     * views and adapter exist.
     */
    protected abstract void initPresenter();

    /**
     * Subclasses set their adapter, click listener and empty view here; recyclerView and
     * noItemLayout are already assigned when this runs.
     */
    public abstract void initRecyclerView();

    /**
     * With items 5 to 10 visible: position 3 jumps straight to 3; position 7 is child 2 and is
     * scrolled up by its top offset; position 15 is scrolled into view and aligned later in
     * onScrolled.
     */
    private void scrollToItem(int position) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        // 跳转目标在当前界面之前,直接将其置于recycler view最上边
        if (position <= first) {
            recyclerView.scrollToPosition(position);
        } else if (position <= last) {
            // 跳转目标已显示在当前界面,获取到控件位置,滚动到控件最顶部
            int top = recyclerView.getChildAt(position - first).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // 跳转目标在当前界面之后,先把待跳转目标滚动到屏幕内,再在onScrolled中滚动到其顶部
            recyclerView.scrollToPosition(position);
            scrollPending = true;
        }
    }

    @Override
    public void onItemClick(int position) {
        targetPosition = position;
        scrollToItem(position);
    }

    /**
     * Hands the list to the outer scroll container so it can tell whether the inner list can still
     * scroll.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}

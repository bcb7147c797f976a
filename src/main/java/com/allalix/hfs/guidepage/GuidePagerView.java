/*
 * A FrameLayout that hosts a ViewPager of caller-supplied page views with a row of indicator dots
 * over it. The constructor reads styling attributes, inflates the layout and attaches a
 * page-change listener. That listener moves the selected dot, hides the dot row on chosen
 * positions and forwards events to an optional listener. setAdapter and updatePages hand views to
 * the inner adapter and rebuild one dot per page. The bind methods tag a child in each current
 * page with its page index, so onClick and onLongClick can report the page and child id; call them
 * after the pages are set.
 */
package com.allalix.hfs.guidepage;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allalix.hfs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * 单个或多个可水平滑动的view
 */
public class GuidePagerView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    // 滑动的容器
    // 当前指示器容器
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * The same list object is shared with the adapter. It stays null until setAdapter runs, and
     * rebuildIndicators reads it, so setAdapter must come before updatePages.
     */
    private List<View> pageViews;

    // 未选中背景
    private Drawable unselectedDrawable;
    // 选中背景
    private Drawable selectedDrawable;

    // 底距
    private int indicatorBottom;
    // 间距
    private int indicatorSpace;

    // 指示器隐藏的index
    private List<Integer> hiddenPositions;
    /**
     * One listener of each kind serves all pages, and each bind call replaces it.
     */
    private OnGuidePageListener.OnItemChildClickListener itemClickListener;
    private OnGuidePageListener.OnItemChildLongClickListener itemLongClickListener;

    private GuideViewPagerAdapter pagerAdapter;
    private OnGuidePageListener.OnPagerChangeListener pagerChangeListener;

    /**
     * With no attributes, both drawables stay null, so the dots have no image and selectIndicator
     * returns early until drawables are set.
     */
    public GuidePagerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Converts dp to pixels (10dp at density 2 gives 20px) and reapplies the margin at once,
     * unlike setIndicatorSpace.
     */
    public void setIndicatorBottom(float dp) {
        Resources r = getContext().getResources();
        indicatorBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        FrameLayout.LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.bottomMargin = indicatorBottom;
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * Used by the next rebuild or page selection; dots already shown keep their current image
     * until then.
     */
    public void setUnselectedDrawable(Drawable unselectedDrawable) {
        this.unselectedDrawable = unselectedDrawable;
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    /**
     * Only stored; existing dots keep their margins until rebuildIndicators runs.
     */
    public void setIndicatorSpace(float dp) {
        Resources r = getContext().getResources();
        indicatorSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public GuidePagerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuidePagerView);
            // These defaults are raw pixels, not dp. The space is halved because each dot gets
            // half on each side. For example, 8 gives 4 left and 4 right, so neighbouring dots sit
            // 8 apart.
            indicatorBottom = a.getDimensionPixelSize(R.styleable.GuidePagerView_indicator_bottom, 10);
            indicatorSpace = a.getDimensionPixelSize(R.styleable.GuidePagerView_indicator_space, 8)/2;
            unselectedDrawable = a.getDrawable(R.styleable.GuidePagerView_indicator_unselected);
            selectedDrawable = a.getDrawable(R.styleable.GuidePagerView_indicator_selected);
            a.recycle();
        }


        // initView must run first because the listener is attached to the ViewPager it looks up.
        initView(context);
        bindPageChangeListener();
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view, so the lookups search the inflated
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.guide_page_layout, this, true);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.guide_point);
        FrameLayout.LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // The params object is changed in place without setLayoutParams; the new margin is used
        // when the first layout runs.
        params.bottomMargin = indicatorBottom;
    }

    /**
     * pageChanged事件内部处理
     */
    private void bindPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);


                // A null list means no position hides the dots.
                if (hiddenPositions != null && hiddenPositions.contains(position)) {
                    indicatorLayout.setVisibility(GONE);
                } else {
                    indicatorLayout.setVisibility(VISIBLE);
                }
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    public void setCurrentItemAnimated(int index, boolean smoothScroll) {
        viewPager.setCurrentItem(index, smoothScroll);
    }

    /**
     * A fresh list is given to an existing adapter first and then filled, so the adapter and this
     * view share one list. The ViewPager adapter is reset on every call. Null or empty input gives
     * zero pages and no dots.
     */
    public void setAdapter(List<View> views) {
        pageViews = new ArrayList<>();
        if (pagerAdapter != null) {
            pagerAdapter.setPages(pageViews);
        }
        if (views != null && views.size() > 0) {
            this.pageViews.addAll(views);
        }
        updateAdapter();

        rebuildIndicators(indicatorLayout);
    }

    /**
     * The caller's list is used directly, so later changes to it change the pages. Hidden
     * positions are cleared. When the adapter or views are null, only the dots are rebuilt from
     * the current pages.
     */
    public void updatePages(List<View> views) {
        if (pagerAdapter != null && views != null) {
            pageViews = views;
            pagerAdapter.setPages(pageViews);
            pagerAdapter.notifyDataSetChanged();

            indicatorLayout.removeAllViews();
            if (hiddenPositions != null) {
                hiddenPositions.clear();
            }
        }

        rebuildIndicators(indicatorLayout);
    }

    /**
     * 设置隐藏的index
     */
    public void setHiddenPositions(int... positions) {
        // Replaces any earlier set and drops duplicates; a null array leaves nothing hidden.
        // Visibility changes only at the next page selection.
        hiddenPositions = new ArrayList<>();
        if (positions != null) {
            for (int pos : positions) {
                if (!hiddenPositions.contains(pos)) {
                    hiddenPositions.add(pos);
                }
            }
        }
    }

    /**
     * 从隐藏的index中移除
     */
    public void showPositions(int... positions) {
        // Takes effect at the next page selection.
        if (hiddenPositions != null) {
            for (int pos : positions) {
                if (hiddenPositions.contains(pos)) {
                    // Removing by the found index avoids the remove(int) overload, which would
                    // treat pos as a list index rather than a value.
                    int index = hiddenPositions.indexOf(pos);
                    hiddenPositions.remove(index);
                }
            }
        }
    }

    /**
     * Adds one dot per page, with the first dot shown as selected regardless of the current page.
     * The row is made visible only when at least one dot exists; with zero pages its visibility is
     * left as it was.
     */
    private void rebuildIndicators(ViewGroup indicator) {
        indicator.removeAllViews();

        for (int i = 0; i < pageViews.size(); i++) {
            ImageView iv = new ImageView(getContext());
            if (unselectedDrawable != null) {
                iv.setImageDrawable(unselectedDrawable);
            }
            if (i == 0 && selectedDrawable != null) {
                iv.setImageDrawable(selectedDrawable);
            }

            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = indicatorSpace;
            params.leftMargin = indicatorSpace;
            iv.setLayoutParams(params);
            indicator.addView(iv);
        }
        if (indicator.getChildCount() > 0) {
            indicator.setVisibility(VISIBLE);
        }
    }

    /**
     * The adapter is created once and reused; setting it again on the ViewPager makes the pager
     * reload its pages.
     */
    private void updateAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new GuideViewPagerAdapter(pageViews);
        }
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onLongClick(View view) {
        if (itemLongClickListener != null && view.getTag() != null) {
            // The tag is the page index stored by bindChildLongClick. Returning false reports the
            // long press as unhandled.
            int pos = (int) view.getTag();
            itemLongClickListener.onItemChildLongClick(pos, view.getId());
        }
        return false;
    }

    /**
     * Only pages present now are bound, and each child's tag is overwritten with its page index. A
     * later call with another id replaces the listener for children bound earlier too.
     */
    public void bindChildClick(int id, OnGuidePageListener.OnItemChildClickListener listener) {
        this.itemClickListener = listener;

        if (pageViews == null || pageViews.size() <= 0) {
            return;
        }

        for (int i = 0; i < pageViews.size(); i++) {
            View view = pageViews.get(i);

            View childView = view.findViewById(id);
            if (childView != null) {
                childView.setTag(i);
                childView.setOnClickListener(this);
            }
        }
    }

    public void bindChildLongClick(int id, OnGuidePageListener.OnItemChildLongClickListener listener) {
        this.itemLongClickListener = listener;

        if (pageViews == null || pageViews.size() <= 0) {
            return;
        }

        for (int i = 0; i < pageViews.size(); i++) {
            View view = pageViews.get(i);
            View childView = view.findViewById(id);
            if (childView != null) {
                childView.setTag(i);
                childView.setOnLongClickListener(this);
            }
        }
    }

    public void setOnPagerChangeListener(OnGuidePageListener.OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    /**
     * Needs both drawables. An index at or past the dot count leaves every dot unselected.
     */
    private void selectIndicator(int index) {
        if (selectedDrawable == null || unselectedDrawable == null) {
            return;
        }

        for (int j = 0; j < indicatorLayout.getChildCount(); j++) {
            ImageView iv = (ImageView) indicatorLayout.getChildAt(j);
            if (j == index) {
                iv.setImageDrawable(selectedDrawable);
            } else {
                iv.setImageDrawable(unselectedDrawable);
            }
        }

    }


    @Override
    public void onClick(View view) {
        // The tag is the page index set by bindChildClick.
        if (itemClickListener != null && view.getTag() != null) {
            int pos = (int) view.getTag();
            itemClickListener.onItemChildClick(pos, view.getId());
        }
    }

    /**
     * Pages are the actual views. instantiateItem adds the page's view object itself to the pager,
     * and destroyItem removes it, so a page view must have no other parent when added.
     */
    class GuideViewPagerAdapter extends PagerAdapter {

        public void setPages(List<View> pages) {
            this.pages = pages;
        }

        private List<View> pages;

        public GuideViewPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so
            // replaced views show up.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    /**
     * Helpers that build page lists for setAdapter or updatePages. Inflating with a null root
     * drops the layout params declared on each layout's root element.
     */
    public static class ChildFactory {

        public List<View> inflateLayouts(Context context, int... layouts) {
            List<View> result = new ArrayList<>();
            LayoutInflater inflater = LayoutInflater.from(context);
            if (layouts != null) {
                for (int i = 0; i < layouts.length; i++) {
                    result.add(inflater.inflate(layouts[i], null, false));
                }
            }
            return result;
        }

        public List<View> wrapViews(View... views) {
            List<View> result = new ArrayList<>();
            if (views != null) {
                for (int i = 0; i < views.length; i++) {
                    result.add(views[i]);
                }
            }
            return result;
        }
    }
}

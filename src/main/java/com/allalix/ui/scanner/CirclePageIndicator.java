/*
 * Draws one dot per adapter page of a bound ViewPager, filling the dot of the selected page, and
 * relays the pager's page-change callbacks to an optional listener. setViewPager registers this
 * view as the pager's listener; onPageSelected then stores the position in current and redraws.
 * Size and dot positions come from the adapter count, read again on each measure and draw.
 */
package com.allalix.ui.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots for the pages of a ViewPager; the dot of the current page is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int current;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius is 3dp, so 6px at density 2.
        radius = 3 * getResources().getDisplayMetrics().density;
        // Other pages get a translucent white and the selected page opaque white.
        pageFill.setColor(0x66FFFFFF);
        selectedFill.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        // Unregisters from an earlier pager so its page changes no longer move the dot.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    public void setViewPager(ViewPager pager, int initialPosition) {
        setViewPager(pager);
        pager.setCurrentItem(initialPosition);
        // Set directly instead of waiting for onPageSelected, so the dot matches the requested
        // page right away.
        current = initialPosition;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int count() {
        // No pager or no adapter counts as zero pages, so no dot is drawn and the measured width
        // is only the padding.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a slot of four radii, its diameter plus an equal gap: 5 pages at radius
        // 6px need 120px plus padding.
        int width = (int) (count() * radius * 4 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float gap = radius * 4;
        // Centres the row of slots in the view and puts each dot in the middle of its slot: width
        // 120, 5 pages and gap 24 give centres 12, 36, 60, 84 and 108.
        float left = (getWidth() - gap * count) / 2 + radius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, cy, radius, i == current ? selectedFill : pageFill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress is only passed on; the dot moves only when a page is selected.
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}

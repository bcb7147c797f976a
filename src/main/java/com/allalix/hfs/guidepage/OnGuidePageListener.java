/*
 * Callback interfaces used by GuidePagerView: page events mirrored from its ViewPager, and clicks
 * on a bound child reported as page index and child view id.
 */
package com.allalix.hfs.guidepage;

public interface OnGuidePageListener {

    interface OnPagerChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    interface OnItemChildLongClickListener {

        void onItemChildLongClick(int pos, int id);
    }

    interface OnItemChildClickListener {

        void onItemChildClick(int pos, int id);
    }
}

/*
 * Scales ViewPager pages to 90% once they are far enough from the centre and to full size at the
 * centre. After reset(), while callbacks report position 0, the first page seen is left unchanged
 * and any later page at 0 is shrunk to 0.9. The first non-zero position ends that mode.
 */
package com.allalix.user.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePaperTransformer implements ViewPager.PageTransformer {

    private boolean pendingReset = false;

    private View firstPage = null;

    /**
     * Arms the position-0 handling in transformPage and forgets the previously recorded first
     * page.
     */
    public void reset() {
        pendingReset = true;
        firstPage = null;
    }

    @Override
    public void transformPage(View page, float position) {

        if (pendingReset) {
            if (position == 0) {
                if (firstPage == null) {
                    firstPage = page;
                } else {
                    page.setScaleY(0.9f);
                    page.setScaleX(0.9f);
                }
                return;
            } else {
                pendingReset = false;
                firstPage = null;
            }
        }

        if (position <= -1) { // [-Infinity,-1]
            // This page is way off-screen to the left.
            page.setScaleY(0.9f);
            page.setScaleX(0.9f);

        } else if (position < 1) { // (-1,1)
            /*
                Modify the default slide transition to shrink the page as well
             */
            if (position < 0) { // [-1,0)
                // The scale follows position+1 but never drops below 0.9, e.g. -0.05 gives 0.95,
                // while -0.5 gives 0.5, clamped to 0.9. Only the last tenth of movement toward the
                // centre changes the size.
                float scaleFactor = (position + 1);
                if (scaleFactor <= 0.9) {
                    scaleFactor = 0.9f;
                }
                page.setScaleY(scaleFactor);
                page.setScaleX(scaleFactor);

            } else if (position == 0) {
                page.setScaleY(1);
                page.setScaleX(1);
            } else { // (0,1)
                // Mirrors the left side: 0.04 gives 0.96, while 0.3 gives 0.7, clamped to 0.9.
                float scaleFactor = (1 - position);
                if (scaleFactor <= 0.9) {
                    scaleFactor = 0.9f;
                }
                page.setScaleY(scaleFactor);
                page.setScaleX(scaleFactor);
            }
        } else { // [1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleY(0.9f);
            page.setScaleX(0.9f);

        }
    }

}

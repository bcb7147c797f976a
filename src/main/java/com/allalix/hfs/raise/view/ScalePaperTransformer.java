/*
 * Shrinks ViewPager pages as they move away from the centre. Pages between -1 and 1 are scaled by
 * 1 - |position|, with a floor of 0.9, and pages further out stay at 0.9.
 */
package com.allalix.hfs.raise.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePaperTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1.0F) {
            page.setScaleY(0.9f);
            page.setScaleX(0.9f);
        } else if (position < 1.0f) {
            if (position < 0.0F) {
                // Example: position -0.05 gives 0.95, while -0.3 gives 0.7, which is raised to
                // 0.9; so any page more than 0.1 off centre is already at the minimum.
                float scaleFactor = (1.0f + position);
                if(scaleFactor <= 0.9){
                    scaleFactor = 0.9f;
                }
                page.setScaleY(scaleFactor);
                page.setScaleX(scaleFactor);
            } else if (position == 0.0F) {
                page.setScaleY(1);
                page.setScaleX(1);
            } else {
                float scaleFactor = (1 - position);
                if(scaleFactor <= 0.9){
                    scaleFactor = 0.9f;
                }
                page.setScaleY(scaleFactor);
                page.setScaleX(scaleFactor);
            }
        } else {
            page.setScaleY(0.9f);
            page.setScaleX(0.9f);
        }
    }
}

package com.allalix.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Configuration that a host app supplies to PhotoPick to customise the picker's views, drawables,
 * maximum selection count and preview text color; PhotoPick forwards each call here once it is
 * set.
 */
public interface ViewBindInterface {
    /**
     * item view
     */
    View createItemView(Context context);

    /**
     * 选择后的按钮view
     */
    View createFooterView(Context context);

    /**
     * 选中后的drawable
     */
    Drawable getCheckedDrawable(Context context);

    /**
     * 未选择的drawable
     */
    Drawable getUncheckedDrawable(Context context);

    /**
     * 多选图片的的图片选择的最大张数
     */
    int getMaxCount();

    /**
     * PhotoPick forwards this and the four methods below without a null check, so an
     * implementation must be installed before any of them is used.
     */
    View getBucketTitleView(Context context);

    View getGridTitleView(Context context);

    Drawable getConfirmDrawable(Context context);

    int getPreviewTextColor();

    Drawable getCheckBoxDrawable(Context context);
}

/*
 * Holds the picker's optional ViewBindInterface configuration in a single instance created on
 * first use, and forwards view, drawable, count and color requests to it. Five accessors return
 * null or 0 when no configuration is set. The five others call the configuration directly, so
 * setViewBindInterface must come first or they throw NullPointerException.
 */
package com.allalix.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

public class PhotoPick {
    private static PhotoPick instance;
    private ViewBindInterface viewBindInterface;

    private PhotoPick() {

    }

    public ViewBindInterface getViewBindInterface() {
        return viewBindInterface;
    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static PhotoPick getInstance() {
        if (instance == null) {
            instance = new PhotoPick();
            return instance;
        }
        return instance;
    }

    public View createItemView(Context context) {
        if (viewBindInterface != null) {
            return viewBindInterface.createItemView(context);
        }
        return null;
    }

    public View createFooterView(Context context) {
        if (viewBindInterface != null) {
            return viewBindInterface.createFooterView(context);
        }
        return null;
    }

    public Drawable getCheckedDrawable(Context context) {
        if (viewBindInterface != null) {
            return viewBindInterface.getCheckedDrawable(context);
        }
        return null;
    }

    public Drawable getUncheckedDrawable(Context context) {
        if (viewBindInterface != null){
            return viewBindInterface.getUncheckedDrawable(context);
        }
        return null;
    }

    /**
     * 0 is returned when no configuration has been set.
     */
    public int getMaxCount() {
        if (viewBindInterface != null) {
            return viewBindInterface.getMaxCount();
        }
        return 0;
    }

    public ViewBindInterface getConfig() {
        return viewBindInterface;
    }

    /**
     * Unlike the accessors above, this and the four below do not check for a missing
     * configuration.
     */
    public View getBucketTitleView(Context context) {
        return viewBindInterface.getBucketTitleView(context);
    }

    public View getGridTitleView(Context context) {
        return viewBindInterface.getGridTitleView(context);
    }

    public Drawable getConfirmDrawable(Context context) {
        return viewBindInterface.getConfirmDrawable(context);
    }

    public int getPreviewTextColor() {
        return viewBindInterface.getPreviewTextColor();
    }

    public Drawable getCheckBoxDrawable(Context context) {
        return viewBindInterface.getCheckBoxDrawable(context);
    }

    public void setViewBindInterface(ViewBindInterface viewBindInterface) {
        this.viewBindInterface = viewBindInterface;
    }

    /**
     * The message includes the limit, for example 9 gives 最多选择9张图片.
     */
    public static void showMaxSelectToast(Context context, int max) {
        Toast.makeText(context, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
    }
}

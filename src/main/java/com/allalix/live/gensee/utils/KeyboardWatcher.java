/*
 * Detects the soft keyboard opening and closing in an activity whose window uses adjustResize. It
 * does this by watching how far a chosen target view moves on screen after each layout pass of the
 * content view. The constructor registers the listener at once and throws if adjustResize is not
 * set; unregisterListener removes it and drops the callback.
 */
package com.allalix.live.gensee.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 观察{@link Activity#findViewById(int)}(android.R.id.content)的变化来监听软键盘位置
 */
public class KeyboardWatcher {

    private Activity activity;
    private View targetView;
    //控件树监听
    private GlobalLayoutListener layoutListener;
    private View contentView;
    private OnKeyboardToggleListener toggleListener;

    public KeyboardWatcher(Activity activity, View targetView,
                           OnKeyboardToggleListener toggleListener) {
        this.activity = activity;
        this.targetView = targetView;
        this.toggleListener = toggleListener;
        registerListener();
    }

    private void registerListener() {
        // The check runs before anything is registered, so a throwing constructor leaves no
        // listener attached.
        if (!isAdjustResize()) {
            throw new IllegalArgumentException(
                    activity.getClass().getSimpleName() + " 需要在 AndroidManifest.xml 中配置windowSoftInputMode=\"adjustResize\"");
        }
        this.layoutListener = new GlobalLayoutListener();
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    public void unregisterListener() {
        // removeOnGlobalLayoutListener exists from API 16; older releases only have the
        // removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        // A later layout pass then skips the callback, since onGlobalLayout checks it for null.
        toggleListener = null;
    }

    private boolean isAdjustResize() {
        // Only the adjust bits of softInputMode are compared, so state flags set alongside
        // adjustResize do not affect the check.
        return (activity.getWindow().getAttributes().softInputMode
                & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    //目标控件在屏幕上的纵坐标
    private int getTargetScreenY() {
        int[] coord = new int[2];
        targetView.getLocationOnScreen(coord);
        return coord[1];
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Holds the Y from the previous pass and is updated after every change, even a small one,
         * so two 150-pixel moves never add up to a toggle.
         */
        int lastScreenY;
        boolean initialized;
        boolean keyboardVisible;
        /**
         * Minimum movement, in screen pixels, that counts as a toggle.
         */
        int threshold = 200;

        //利用键盘的弹开或关闭时来回移动控件距离来改变所监听控件的屏幕纵坐标
        @Override
        public void onGlobalLayout() {
            int currentY = getTargetScreenY();
            // The first pass only records the baseline Y and sets keyboardVisible to true, without
            // notifying.
            if (keyboardVisible == false && initialized == false) {
                keyboardVisible = true;
                initialized = true;
                lastScreenY = currentY;
                return;
            }
            //监听到的控件纵坐标与之前相比发生变化,
            //且变化幅度超过阈值threshold时, 认作键盘弹出或收缩
            if (lastScreenY == currentY) {
                return;
            }
            // For an upward move past the threshold while keyboardVisible is true: from Y 1500 to
            // 1100 the move is 400, so onKeyboardShown(400) fires and keyboardVisible becomes
            // false. The reported value is the target's shift.
            if (keyboardVisible && lastScreenY - currentY > threshold) {
                //键盘弹出
                keyboardVisible = false;
                if (toggleListener != null) {
                    //参数为控件上移的距离
                    toggleListener.onKeyboardShown(lastScreenY - currentY);
                }
            } else if (!keyboardVisible && currentY > lastScreenY + threshold) {
                //键盘收缩
                keyboardVisible = true;
                if (toggleListener != null) {
                    toggleListener.onKeyboardClosed();
                }
            }
            lastScreenY = currentY;
        }
    }

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardClosed();
    }
}

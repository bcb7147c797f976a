package com.allalix.hfs.raise.activity;

import android.view.MotionEvent;

/**
 * A question page hands its horizontal flings to the host, which turns them into page changes.
 */
public interface OnGestureFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}

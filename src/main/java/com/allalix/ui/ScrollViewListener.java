/*
 * Callback that ObservableScrollView invokes with the new and old scroll offsets.
 */
package com.allalix.ui;

import android.support.v4.widget.NestedScrollView;

public interface ScrollViewListener {
    void onScrollChanged(NestedScrollView scrollView, int x, int y,
                         int oldx, int oldy);
}

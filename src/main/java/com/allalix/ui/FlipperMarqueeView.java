/*
 * Replaces its children with one single-line TextView per message and flips between them every
 * three seconds with the given animations.
 */
package com.allalix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows the messages one at a time, flipping to the next with the given animations.
 */
public class FlipperMarqueeView extends ViewFlipper {

    public FlipperMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<String> messages, int inAnimRes, int outAnimRes) {
        // Stopping and clearing first lets a second call replace the earlier messages instead of
        // adding to them.
        stopFlipping();
        removeAllViews();
        for (String message : messages) {
            TextView textView = new TextView(getContext());
            textView.setText(message);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
        setInAnimation(getContext(), inAnimRes);
        setOutAnimation(getContext(), outAnimRes);
        // With one message or none there is nothing to flip to, so flipping starts only from two.
        if (messages.size() > 1) {
            startFlipping();
        }
    }
}

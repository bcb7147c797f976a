/*
 * Drives a countdown on a TextView through CountDownTimer's onTick and onFinish callbacks and
 * passes each tick and the finish on to an optional listener.
 */
package com.allalix.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A countdown on a button: while counting it is disabled and shows countingFormat with the
 * seconds left; at the end it is enabled again with finishText.
 */
public class TimeCount extends CountDownTimer {

    public interface OnTimeListener {
        void onCounting();

        void onFinished();
    }

    private final TextView view;
    private final String countingFormat;
    private final String finishText;
    /**
     * Optional and may stay null; set it before start so no tick is missed.
     */
    private OnTimeListener onTimeListener;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view, String countingFormat, String finishText) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.countingFormat = countingFormat;
        this.finishText = finishText;
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Seconds are rounded up: 59001 ms shows 60 and 1 ms shows 1, so 0 never appears while
        // counting. countingFormat needs one integer placeholder such as %d.
        view.setText(String.format(countingFormat, (millisUntilFinished + 999) / 1000));
        if (onTimeListener != null) {
            onTimeListener.onCounting();
        }
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(finishText);
        if (onTimeListener != null) {
            onTimeListener.onFinished();
        }
    }
}

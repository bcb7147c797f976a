package com.allalix.hfs.raise.timeline.util;

import android.os.CountDownTimer;

/**
 * The one answering countdown of a PK: set up with its length, started, and told when time is up.
 */
public class CountTimeUtils {

    public interface OnTimeUpListener {
        void onTimeUp();
    }

    private static CountDownTimer timer;

    public static void init(long totalMillis, long intervalMillis, OnTimeUpListener listener) {
        cancel();
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                timer = null;
                listener.onTimeUp();
            }
        };
    }

    public static void start() {
        if (timer != null) {
            timer.start();
        }
    }

    public static void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /** Stops the countdown and forgets it, once the answers are in. */
    public static void resetCountTime() {
        cancel();
        timer = null;
    }
}

/*
 * Mutable wrapper around a single int interval, which is set in the constructor and can be changed
 * through its setter.
 */
package com.allalix.live.gensee.entity;

public class TimeInterval {
    private int interval;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public TimeInterval(int interval) {
        this.interval = interval;
    }
}

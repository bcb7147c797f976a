/*
 * Tracks open activities in one static stack reached through the single instance from getInstance:
 * activities register with push, leave with remove, and are closed together by finishAll, while
 * peek returns the latest one still tracked.
 */
package com.allalix.hfs.fudao.mvp.helper;

import android.support.v4.app.FragmentActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 管理 Activity
 */
public class ActivityContainer {
    private static final ActivityContainer instance = new ActivityContainer();

    public static ActivityContainer getInstance() {
        return instance;
    }

    private static final Stack<FragmentActivity> activities = new Stack<>();

    private ActivityContainer() {
    }

    public void push(FragmentActivity activity) {
        activities.add(activity);
    }

    public void remove(FragmentActivity activity) {
        // Matches by reference and keeps scanning, so every entry for that activity is removed; an
        // untracked activity changes nothing.
        for (Iterator<FragmentActivity> iterator = activities.iterator(); iterator.hasNext(); ) {
            FragmentActivity act = iterator.next();
            if (activity == act) {
                iterator.remove();
            }
        }
    }

    public void finishAll() {
        for (FragmentActivity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    public FragmentActivity peek() {
        if (activities.empty()) {
            return null;
        }
        return activities.lastElement();
    }
}

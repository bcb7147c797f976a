/*
 * Brings a test to the signed-in student's tutoring tab and reads what the tab lists. open taps
 * the 辅导 label and waits until a MyLessons4HfsFragment, found depth-first through nested fragment
 * managers, has a shown view. row matches laid-out RecyclerView children by their lesson name.
 * lessons reads the adapter's data, so it also counts items that are not laid out.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew;

import java.util.ArrayList;
import java.util.List;

/** The tutoring tab as a user reaches it: the seed's student signed in, the main screen's 辅导 tab tapped. */
final class TutoringTab {

    static MyLessons4HfsFragment open() throws Exception {
        FragmentActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        // Waits for the bottom label before clicking, since the main screen's tabs appear only
        // after sign-in has finished.
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("辅导"));
        StartPath.click(main.getWindow().getDecorView(), "辅导");
        // A one-element array lets the polling lambda store the fragment it finds, because
        // captured locals must be effectively final.
        MyLessons4HfsFragment[] tab = {null};
        // The fragment can exist before its view is created or shown; waiting for isShown lets
        // callers use getView at once.
        StartPath.idleUntil(() -> (tab[0] = find(main.getSupportFragmentManager())) != null && tab[0].getView() != null && tab[0].getView().isShown());
        return tab[0];
    }

    /**
     * Checks the fragments at this level in order and descends into a child manager only when its
     * fragment is added; returns the first match, or null when there is none.
     */
    private static MyLessons4HfsFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MyLessons4HfsFragment) return (MyLessons4HfsFragment) f;
            MyLessons4HfsFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The row of the history lesson with this name, laid out as the screen shows it. */
    static View row(MyLessons4HfsFragment tab, String name) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are compared, so a row scrolled off screen is not found and
            // raises an AssertionError instead of returning null.
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.lessonNameTv)).getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** The history lessons the tab lists, by name. */
    static List<String> lessons(MyLessons4HfsFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // The cast requires the list's adapter to be a StudentHistoryLessonsAdapter; the names
        // come back in the adapter's order.
        for (StudentHistoryLessonNew l : ((StudentHistoryLessonsAdapter) list.getAdapter()).getData()) names.add(l.getName());
        return names;
    }
}

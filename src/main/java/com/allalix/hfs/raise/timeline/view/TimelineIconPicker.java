/*
 * Maps an integer subject code to its timeline drawable through a static table of seven subjects,
 * filled once at class load, and falls back to the math icon for any subject that is not in the
 * table.
 */
package com.allalix.hfs.raise.timeline.view;

import android.support.annotation.DrawableRes;

import com.allalix.hfs.raise.R;
import com.allalix.yxrequest.enums.Subject;

import java.util.HashMap;

public class TimelineIconPicker {


    private static final HashMap<Subject, Integer> subjectIcons;

    static {
        subjectIcons = new HashMap<>();

        subjectIcons.put(Subject.Biology, R.drawable.study_img_biological);
        subjectIcons.put(Subject.Chemistry, R.drawable.study_img_chemistry);
        subjectIcons.put(Subject.Geography, R.drawable.study_img_geography);
        subjectIcons.put(Subject.History, R.drawable.study_img_history);
        subjectIcons.put(Subject.Mathematics, R.drawable.study_img_math);
        subjectIcons.put(Subject.Politics, R.drawable.study_img_political);
        subjectIcons.put(Subject.Physics, R.drawable.study_img_physical);
    }

    @DrawableRes
    public static int getSubjectIcon(int subject) {
        Subject subjectEnum = Subject.getEnum(subject);

        Integer iconRes = subjectIcons.get(subjectEnum);
        // HashMap accepts a null key lookup, so a code that Subject.getEnum turns into null also
        // returns the math icon.
        return iconRes == null ? R.drawable.study_img_math : iconRes;
    }
}

package com.allalix.hfs.ad.examRelease;

import com.allalix.hfs.R;

/**
 * The exam-release texts of this (the student's) app.
 */
public class ExamClentCompat {

    public static class String {
        /** A text with one %s for the student's name. */
        public static int getNameTipConciseRes() {
            return R.string.exam_release_name_tip_concise;
        }
    }
}

/*
 * Shows a grade-limit toast at most once per "from" key, and only when the cached grade is primary
 * school or other; after showing it, a flag is stored under that key. The key "kypk" gets the
 * middle-school-only text, and every other key gets the middle-and-high-school text.
 */
package com.allalix.hfs.utils;

import android.content.Context;

import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.student.Student;

public class GradeSetUtils {

    public static void toastGradeLimit(Context context, String from) {
        if (!StudentInfoSPCache.isFlagSet(from)) {
            if (StudentInfoSPCache.getGrade() == Student.Grade.XIAOXUE.getValue() ||
                    StudentInfoSPCache.getGrade() == Student.Grade.OTHER.getValue()) {
                if (from.equals("kypk")) {
                    ToastUtils.showToast(context, "学情通暂仅支持初中阶段，已为您默认推荐");
                } else {
                    ToastUtils.showToast(context, "学情通暂仅支持初高中阶段，已为您默认推荐");
                }
                StudentInfoSPCache.setFlag(from, true);
            }
        }
    }

}

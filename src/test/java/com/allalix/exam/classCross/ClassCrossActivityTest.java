/*
 * Opens the class-cross screen the way the history list's button does, passing an exam fetched
 * from the history task as the "extra_trend" extra, and checks what it shows. The class rows and
 * the cross result both fill in after asynchronous loads, so the test idles until each appears
 * before reading it.
 */
package com.allalix.exam.classCross;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.history.task.HistoryExamTask;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;

/** The class-cross screen, opened from an exam of the history list as the list's button does. */
public class ClassCrossActivityTest extends Screens {

    @Test
    public void listsOtherClassesAndRecrossesAKeptRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Start 1 with limit 1 returns the second-newest exam, which is 期中考试.
        HistoryExam.ListBean exam = await(new HistoryExamTask().getHistoryExamList(1, 1)).getData().getList().get(0);

        ClassCrossActivity activity = Robolectric.buildActivity(ClassCrossActivity.class,
                new Intent(app, ClassCrossActivity.class).putExtra("extra_trend", exam)).setup().get();
        LinearLayout classes = activity.findViewById(R.id.ll_cross_classes);
        // Reading the rows before both have been added would fail, because they are added only
        // after a load.
        StartPath.idleUntil(() -> classes.getChildCount() == 2);
        assertEquals("期中考试", ((TextView) activity.findViewById(R.id.tv_cross_exam)).getText().toString());
        assertEquals("初二(1)班", ((TextView) classes.getChildAt(0)).getText().toString());
        // Only the second row carries a kept record's rank; the first row shows the class name
        // alone.
        assertEquals("初二(2)班：第1名", ((TextView) classes.getChildAt(1)).getText().toString());

        StartPath.tap(classes.getChildAt(1));
        TextView result = activity.findViewById(R.id.tv_cross_result);
        // The result text stays empty until the tap's request returns.
        StartPath.idleUntil(() -> result.getText().length() > 0);
        assertEquals("初二(2)班：第1名", result.getText().toString());
    }
}

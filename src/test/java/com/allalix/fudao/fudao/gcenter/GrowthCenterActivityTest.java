/*
 * Tests the growth centre and the credit records screens with the Robolectric runner, without the
 * shared Screens base. Before each test the server is started and the student signs in. Each test
 * builds its activity, waits until its data has filled the views, and then reads list rows through
 * the rows helper.
 */
package com.allalix.fudao.fudao.gcenter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

/** The growth centre (as LessonApiImpl.startLessonRecord opens it) and the credit records, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GrowthCenterActivityTest {

    @Before
    public void signIn() throws Exception {
        // The server is started before each test, ahead of the login call that needs it.
        StartPath.startServer();
        boolean[] done = new boolean[1];
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> done[0] = true);
        StartPath.idleUntil(() -> done[0]);
    }

    /** The texts of a list's rows: the given views of each row, joined by a space. */
    private static List<String> rows(RecyclerView list, int... ids) {
        // A RecyclerView only creates its child rows once it is measured and laid out. The 1080 by
        // 4000 size leaves room for the rows the tests check.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child without the first given view is skipped, so only rows of that layout are
            // counted.
            if (list.getChildAt(i).findViewById(ids[0]) == null) continue;
            StringBuilder row = new StringBuilder();
            // Every id must name a TextView in the row. For example, title and total give "按时上课
            // 累积获得20学分".
            for (int id : ids) row.append(row.length() > 0 ? " " : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            out.add(row.toString());
        }
        return out;
    }

    @Test
    public void showsTheStudentsCreditAndTasks() throws Exception {
        GrowthCenterActivity a = Robolectric.buildActivity(GrowthCenterActivity.class).setup().get();
        TextView credit = a.findViewById(R.id.restCredit);
        RecyclerView tasks = a.findViewById(R.id.taskList);
        // The credit and the task list are filled separately, so the wait ends only when both have
        // text.
        StartPath.idleUntil(() -> credit.length() > 0 && !rows(tasks, R.id.title).isEmpty());
        assertEquals("35", credit.getText().toString());
        assertEquals("[按时上课 累积获得20学分, 学习周排名 累积获得15学分]", rows(tasks, R.id.title, R.id.total).toString());
    }

    @Test
    public void creditRecordsSplitIncomeFromSpendingWithSignedAmounts() throws Exception {
        CreditRecordActivity a = Robolectric.buildActivity(CreditRecordActivity.class).setup().get();
        TextView total = a.findViewById(R.id.totalCredit);
        StartPath.idleUntil(() -> total.length() > 0);
        assertEquals("共获取学分:  40", total.getText().toString());
        // The first fragment of the record screen holds the income list.
        RecyclerView incomes = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // Waiting for exactly two rows keeps a partly loaded list from being compared.
        StartPath.idleUntil(() -> rows(incomes, R.id.title).size() == 2);
        assertEquals("[按时上课 +2, 学习周排名 +10]", rows(incomes, R.id.title, R.id.offest).toString());
    }
}

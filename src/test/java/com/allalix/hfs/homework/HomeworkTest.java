package com.allalix.hfs.homework;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.homework.activity.HomeworkBookDetailActivity;
import com.allalix.hfs.homework.activity.HomeworkSubjectActivity;
import com.allalix.hfs.homework.task.HomeworkMasterTask;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.networkmodule.request.YxHttpResult;

import io.reactivex.subscribers.TestSubscriber;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11 job 2: homework answers' subjects by their route; a subject without a textbook has no book. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeworkTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** The grade's subjects with a textbook are listed; a subject opens its book. */
    @Test
    public void subjectsListedAndOpenBook() throws Exception {
        StudentInfoSPCache.setGrade(8); // 初二, as the grade setting stores it
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/knowledge/HomeworkSubjectActivity").navigation(app);
        HomeworkSubjectActivity activity = StartPath.open(StartPath.nextScreen());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StartPath.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("数学", ((TextView) list.getChildAt(0).findViewById(R.id.tv_subject_name)).getText().toString());
        list.getChildAt(1).performClick();
        Intent next = StartPath.nextScreen();
        assertEquals(HomeworkBookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("物理", next.getStringExtra("key_subject"));
    }

    /** The task hands its result to the main thread, so the looper runs until it arrives. */
    @Test
    public void subjectWithoutTextbookHasNoBook() throws Exception {
        TestSubscriber<? extends YxHttpResult> book = new HomeworkMasterTask().getBookDetail("生物", "初二").test();
        StartPath.idleUntil(() -> book.valueCount() == 1);
        assertFalse(book.values().get(0).getCode() == 0); // the book screen shows only code 0
    }
}

package com.allalix.hfs.homework;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.homework.activity.HomeworkBookDetailActivity;
import com.allalix.hfs.homework.activity.HomeworkIntroductionActivity;
import com.allalix.hfs.homework.activity.HomeworkSubjectActivity;
import com.allalix.hfs.homework.task.HomeworkMasterTask;
import com.allalix.hfs.knowledge.R;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.user.practiceplace.PracticePlaceActivity;
import com.allalix.yxdnaui.YxTitleBar1a;

import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Homework answers from the practice hall; a subject without a textbook has no book. */
public class HomeworkTest extends Screens {

    /** From the main screen's practice hall (the school has 作业大师): the grade's subjects with a textbook, the
     * introduction from the title, a subject's book by chapter, a section's answers and the textbook setting. */
    @Test
    public void subjectsBookAnswersAndSetting() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        awaitText(main, "练习馆");
        PracticePlaceActivity place = StartPath.tapOpen(main, "练习馆");
        awaitText(place, "作业大师");
        HomeworkSubjectActivity subjects = StartPath.tapOpen(place, "作业大师");
        awaitText(subjects, "物理");
        RecyclerView list = subjects.findViewById(R.id.recycler_view);
        assertEquals("数学", ((TextView) list.getChildAt(0).findViewById(R.id.tv_subject_name)).getText().toString());

        ImageView help = ((YxTitleBar1a) subjects.findViewById(R.id.title)).getRightIconView();
        assertNotNull(help.getDrawable()); // the introduction's tap shows its picture
        StartPath.tap(help);
        ActivityController<HomeworkIntroductionActivity> intro =
                Robolectric.buildActivity(HomeworkIntroductionActivity.class, StartPath.nextScreen()).setup();
        awaitText(intro.get(), "作业大师说明");
        awaitText(intro.get(), "作业遇到难题，拍一拍就有解析");
        assertFalse(intro.get().findViewById(R.id.start_iv).isShown()); // opened from the subjects: no start button
        intro.pause().stop();

        StartPath.tap(list.getChildAt(0));
        HomeworkBookDetailActivity book = StartPath.open(StartPath.nextScreen());
        awaitText(book, "11.1 与三角形有关的线段");
        Activity answers = StartPath.tapOpen(book, "11.1 与三角形有关的线段");
        awaitText(answers, "能组成三角形的是B：3+4>6，两边之和大于第三边 "); // the LaTeX text ends each piece with a space
        awaitText(answers, "分享全部解题思路");

        awaitText(book, "人教版初二");
        Activity setting = StartPath.tapOpen(book, "人教版初二");
        awaitText(setting, "数学版本与教材设置");
        awaitText(setting, "人教版");
        awaitText(setting, "初二");
        awaitText(setting, "确定");
    }

    /** The task hands its result to the main thread, so the looper runs until it arrives. */
    @Test
    public void subjectWithoutTextbookHasNoBook() throws Exception {
        TestSubscriber<? extends YxHttpResult> book = new HomeworkMasterTask().getBookDetail("生物", "初二").test();
        StartPath.idleUntil(() -> book.valueCount() == 1);
        assertFalse(book.values().get(0).getCode() == 0); // the book screen shows only code 0
    }
}

/*
 * Opens one lesson's playback list by its route, with lesson fl01 as FORMAL, and checks that two
 * playbacks give the tab bar and that each row shows its teacher's judgement, 老师未评价 where none was
 * given.
 */
package com.dravotec.bussiness.phone;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.replay.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The playbacks of one lesson, opened by its route as the lesson report does. */
public class LessonPlaybackListActivityTest extends Screens {

    @Test
    public void showsEachPlaybackWithItsTabAndJudgement() throws Exception {
        ARouter.getInstance().build("/fd_replay/lessonPlaybackListActivity").withString("lessonId", "fl01")
                .withSerializable("lessonType", LessonType.FORMAL).navigation(RuntimeEnvironment.getApplication());
        LessonPlaybackListActivity activity = StartPath.open(StartPath.nextScreen());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits up to 200 rounds of 20 ms, about four seconds, for two rows, idling the main
        // looper each round; sleeping lets work on other threads go on. If fewer rows come, the
        // reads of the second row below fail.
        for (int i = 0; i < 200 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playbackTl).getVisibility()); // two playbacks, two tabs
        assertEquals("老师未评价", ((TextView) list.getChildAt(0).findViewById(R.id.teacherCommentTv)).getText().toString());
        assertEquals("课堂专注，函数图像掌握扎实", ((TextView) list.getChildAt(1).findViewById(R.id.teacherCommentTv)).getText().toString());
    }
}

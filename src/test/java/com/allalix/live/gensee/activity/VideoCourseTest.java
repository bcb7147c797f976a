/*
 * Opens the recorded-course home page for lc04 from an intent, then checks its first lesson row's
 * duration and that tapping the row starts the video player with that lesson's address.
 */
package com.allalix.live.gensee.activity;

import com.allalix.hfs.credit.Screens;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.error.activity.VideoPlayActivity;
import com.allalix.live.gensee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class VideoCourseTest extends Screens {

    /** A bought recorded course's lessons play in the video player with the lesson's address. */
    @Test
    public void boughtRecordedLessonPlays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoHomePageActivity.class).putExtra(VideoHomePageActivity.COURSE_ID, "lc04");
        VideoHomePageActivity page = Robolectric.buildActivity(VideoHomePageActivity.class, intent).setup().get();
        LinearLayout lessons = page.findViewById(R.id.ll_all_course);
        // The rows come in after the reply, so the count is polled instead of read at once.
        StartPath.idleUntil(() -> lessons.getChildCount() == 2);
        assertEquals("12分5秒", ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_session_time)).getText().toString());
        StartPath.tap(lessons.getChildAt(0));
        Intent[] play = new Intent[1];
        // The array carries the found intent out of the lambda; next consumes any other started
        // screen and returns null, so polling goes on until the player starts.
        StartPath.idleUntil(() -> (play[0] = CourseIntroductionActivityTest.next(VideoPlayActivity.class)) != null);
        assertEquals("https://image-service.example/videos/v0401.mp4", play[0].getStringExtra("video_url"));
    }
}

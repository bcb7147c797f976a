package com.allalix.live.gensee.activity;

import com.allalix.hfs.credit.Screens;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.cclive.live.CCLiveActivity;
import com.allalix.live.gensee.entity.CourseInfo;
import com.allalix.live.gensee.utils.LiveHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CourseHomePageActivityTest extends Screens {

    /** A bought course's home page lists its sessions; a past session with a replay opens the replay list. */
    @Test
    public void homePageListsSessionsAndOpensReplay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseHomePageActivity.class);
        intent.putExtra(CourseHomePageActivity.EXTRA_COURSEID, "lc02");
        CourseHomePageActivity page = Robolectric.buildActivity(CourseHomePageActivity.class, intent).setup().get();
        LinearLayout sessions = page.findViewById(R.id.ll_all_course);
        StartPath.idleUntil(() -> sessions.getChildCount() == 2);
        assertEquals("下一次课 第2节", ((TextView) page.findViewById(R.id.tv_next_course)).getText().toString());
        sessions.getChildAt(0).performClick();
        StartPath.idleUntil(() -> CourseIntroductionActivityTest.next(PlaybackListActivity.class) != null);
    }

    /** The pay-success page (/live/activity/pay_successfully) reads the course's group and goes on to its home page. */
    @Test
    public void paySuccessPageGoesToCourse() throws Exception {
        ARouter.getInstance().build("/live/activity/pay_successfully").withString(LivePaySuccessfullyActivity.KEY_COURSE_ID, "lc02")
                .navigation(RuntimeEnvironment.getApplication());
        LivePaySuccessfullyActivity page = StartPath.open(StartPath.nextScreen());
        StartPath.idleUntil(() -> page.findViewById(R.id.btn_view_course).hasOnClickListeners());
        page.findViewById(R.id.btn_view_course).performClick();
        assertEquals("lc02", CourseIntroductionActivityTest.next(CourseHomePageActivity.class).getStringExtra("extra_courseid"));
    }

    /** Joining a session opens the live classroom, which waits for the teacher while the live SDK connects nowhere. */
    @Test
    public void joinOpensClassroom() throws Exception {
        CourseHomePageActivity page = Robolectric.buildActivity(CourseHomePageActivity.class,
                new Intent().putExtra(CourseHomePageActivity.EXTRA_COURSEID, "lc02")).setup().get();
        CourseInfo info = new CourseInfo();
        info.setCourseId("lc02");
        info.setMtgKey("m0202");
        info.setName("三角形的边");
        new LiveHelper(page.getRxManager()).loadLive(page, info, null);
        Intent[] room = new Intent[1];
        StartPath.idleUntil(() -> (room[0] = CourseIntroductionActivityTest.next(CCLiveActivity.class)) != null);
        CCLiveActivity classroom = StartPath.open(room[0]);
        assertFalse(classroom.isFinishing());
    }
}

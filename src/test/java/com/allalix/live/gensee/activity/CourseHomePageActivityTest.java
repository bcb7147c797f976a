/*
 * Checks that the pay-success route, opened through ARouter with course id lc02, leads by its
 * view-course button to the course home page with the same id.
 */
package com.allalix.live.gensee.activity;

import com.allalix.hfs.credit.Screens;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.live.gensee.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class CourseHomePageActivityTest extends Screens {

    /** The pay-success page (/live/activity/pay_successfully) reads the course's group and goes on to its home page. */
    @Test
    public void paySuccessPageGoesToCourse() throws Exception {
        ARouter.getInstance().build("/live/activity/pay_successfully").withString(LivePaySuccessfullyActivity.KEY_COURSE_ID, "lc02")
                .navigation(RuntimeEnvironment.getApplication());
        LivePaySuccessfullyActivity page = StartPath.open(StartPath.nextScreen());
        // Waits for a click listener on the button, since a tap before one is set would start no
        // screen.
        StartPath.idleUntil(() -> page.findViewById(R.id.btn_view_course).hasOnClickListeners());
        StartPath.tap(page.findViewById(R.id.btn_view_course));
        // next gives null for any other screen, so a wrong destination fails here.
        assertEquals("lc02", CourseIntroductionActivityTest.next(CourseHomePageActivity.class).getStringExtra("extra_courseid"));
    }
}

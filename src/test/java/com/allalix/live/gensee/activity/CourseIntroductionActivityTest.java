package com.allalix.live.gensee.activity;

import com.allalix.hfs.credit.Screens;
import android.content.Intent;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.base.LiveOrderBaseActivity;
import com.allalix.live.gensee.task.LiveTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class CourseIntroductionActivityTest extends Screens {

    static CourseIntroductionActivity open(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseIntroductionActivity.class);
        intent.putExtra("extra_courseid", courseId);
        return Robolectric.buildActivity(CourseIntroductionActivity.class, intent).setup().get();
    }

    /** A course row opens the course page: name, teacher and price; buying goes to the order page with the course. */
    @Test
    public void coursePageShowsCourseAndBuysThroughOrderPage() throws Exception {
        CourseIntroductionActivity page = open("lc01");
        TextView signUp = page.findViewById(R.id.tv_sign_up);
        StartPath.idleUntil(() -> "立即报名".contentEquals(signUp.getText()) && page.courseOutlines != null);
        assertEquals("初二数学·期中冲刺", ((TextView) page.findViewById(R.id.tv_course_intro_title)).getText().toString());
        assertEquals("王老师", ((TextView) page.findViewById(R.id.tv_course_intro_name)).getText().toString());
        assertEquals("￥99", ((TextView) page.findViewById(R.id.tv_money0)).getText().toString());
        page.findViewById(R.id.ll_sign_up).performClick();
        Intent[] order = new Intent[1];
        StartPath.idleUntil(() -> (order[0] = next(LiveOrderBaseActivity.class)) != null);
        // Confirming the order creates it on the server; the payment stand-ins answer unpaid, so
        // the course stays unbought and no success page opens.
        LiveOrderBaseActivity orderPage = StartPath.open(order[0]);
        orderPage.findViewById(R.id.tv_pay_queren).performClick();
        StartPath.idleUntil(() -> "请确认您已安装了微信，否则无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        LiveTask task = new LiveTask();
        assertFalse(task.getCourseDetail("lc01").blockingFirst().getData().isSignedUp());
        assertNull(next(LivePaySuccessfullyActivity.class));
    }

    /** A bought course's button goes to its home page instead of the order page. */
    @Test
    public void boughtCourseGoesToItsHomePage() throws Exception {
        CourseIntroductionActivity page = open("lc02");
        TextView signUp = page.findViewById(R.id.tv_sign_up);
        StartPath.idleUntil(() -> "已报名，去上课".contentEquals(signUp.getText()));
        page.findViewById(R.id.ll_sign_up).performClick();
        Intent home = next(CourseHomePageActivity.class);
        assertNotNull(home);
        assertEquals("lc02", home.getStringExtra("extra_courseid"));
    }

    static Intent next(Class<?> screen) {
        Intent next = StartPath.nextScreen();
        return next != null && next.getComponent().getClassName().equals(screen.getName()) ? next : null;
    }
}

package com.allalix.live.gensee.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.live.gensee.LiveTabTest;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.base.LiveOrderBaseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Free courses signed up from the 直播课 tab (its own class: one sign-in a class). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class FreeCourseSignUpTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** A free live course's outline and sign-up end on its home page with the join-group offer; a free recorded one's success page goes to its lessons. */
    @Test
    public void freeCoursesSignUpToTheirPages() throws Exception {
        Activity main = LiveTabTest.openLiveTab();
        LiveTabTest.await(main, "初二物理·光现象答疑");
        CourseIntroductionActivity intro = StartPath.tapOpen(main, "初二物理·光现象答疑");
        LiveTabTest.await(intro, "光的反射"); // the outline's session row
        LiveTabTest.await(intro, "立即报名");
        StartPath.tap(intro.findViewById(R.id.ll_sign_up));
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.allalix.ui.R.id.positiveButton) != null);
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(com.allalix.ui.R.id.positiveButton)); // 继续, over the class going now
        LiveOrderBaseActivity order = StartPath.open(StartPath.nextScreen());
        StartPath.tap(order.findViewById(R.id.tv_pay_queren));
        assertTrue(next() instanceof CourseHomePageActivity);
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartPath.visibleTexts(offer, new ArrayList<>()).containsAll(java.util.Arrays.asList("您已购课成功√", "立即入群")));

        // the recorded courses: the free one's order succeeds; its success page's 查看课程 opens its lessons
        VideoProjectActivity records = (VideoProjectActivity) StartPath.tapOpen(main, R.id.ll_mine_record_course);
        LiveTabTest.await(records, "初二数学·勾股定理微课");
        VideoIntroduceActivity video = StartPath.tapOpen(records, "初二数学·勾股定理微课");
        LiveTabTest.await(video, "初二数学·勾股定理微课");
        StartPath.tap(video.findViewById(R.id.ll_sign_up));
        LiveOrderBaseActivity videoOrder = StartPath.open(StartPath.nextScreen());
        StartPath.tap(videoOrder.findViewById(R.id.tv_pay_queren));
        Activity success = next();
        StartPath.idleUntil(() -> success.findViewById(R.id.btn_view_course).hasOnClickListeners());
        StartPath.click(success.getWindow().getDecorView(), "查看课程");
        LiveTabTest.await(StartPath.open(StartPath.nextScreen()), "勾股定理的证明");
    }

    /** A course signed up from the free list is not counted as bought on the subject lists' courses too. */
    @Test
    public void aSignUpLeavesTheSubjectListsCounts() throws Exception {
        Activity main = LiveTabTest.openLiveTab();
        LiveTabTest.await(main, "120人购买"); // 初二数学·期中冲刺 on its subject's list
        List<String> counts = StartPath.visibleTexts(main).stream().filter(t -> t.endsWith("人购买")).collect(Collectors.toList());
        LiveTabTest.await(main, "初二物理·光现象答疑");
        CourseIntroductionActivity intro = StartPath.tapOpen(main, "初二物理·光现象答疑");
        LiveTabTest.await(intro, "光的反射");
        LiveTabTest.await(intro, "立即报名");
        StartPath.tap(intro.findViewById(R.id.ll_sign_up));
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.allalix.ui.R.id.positiveButton) != null);
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(com.allalix.ui.R.id.positiveButton));
        LiveOrderBaseActivity order = StartPath.open(StartPath.nextScreen());
        StartPath.tap(order.findViewById(R.id.tv_pay_queren));
        assertTrue(next() instanceof CourseHomePageActivity);
        assertEquals(counts, StartPath.visibleTexts(main).stream().filter(t -> t.endsWith("人购买")).collect(Collectors.toList()));
    }

    /** The screen the app starts next, once it does. */
    private static Activity next() throws Exception {
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        return StartPath.open(next[0]);
    }
}

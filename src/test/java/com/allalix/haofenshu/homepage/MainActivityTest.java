package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.user.mine.activity.SetStudentStudyStepActivity;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.CustomProfile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;


@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void withoutStudentOpensBinding() throws Exception {
        StartPath.signInAndOpen("13800000002", "hfs654321");
        assertEquals(BindStudentActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }

    /**
     * A first sign-in of a student without a profile (可可) asks for the study step before the main screen: 女 is
     * chosen by its tap (its check shows), then a grade and a level; 完成 stores them on the server and the main screen
     * builds its tabs.
     */
    @Test
    public void withoutProfileTheStudyStepIsChosenFirst() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000006", "hfs666666");
        Intent asked = null;
        for (Intent next; (next = StartPath.nextScreen()) != null; ) {
            if (next.getComponent().getClassName().equals(SetStudentStudyStepActivity.class.getName())) asked = next;
        }
        assertNull(main.findViewById(R.id.id_tab_bottom_my)); // the main screen waits for the step
        Activity step = StartPath.open(asked);
        StartPath.tap(step.findViewById(R.id.fl_sex_w_click));
        assertTrue(step.findViewById(R.id.iv_check_girl).isSelected());
        assertFalse(step.findViewById(R.id.iv_check_boy).isSelected());
        StartPath.screenshot(step, "study_step");
        StartPath.click(step.getWindow().getDecorView(), "初三");
        StartPath.click(step.getWindow().getDecorView(), "中等");
        StartPath.tap(step.findViewById(R.id.completeBtn));
        StartPath.idleUntil(step::isFinishing);

        CustomProfile stored = ServiceCreator.create(UserCenterService.class).getCustomProfile().blockingFirst().getData();
        assertEquals(2, stored.getGender());
        assertEquals(9, stored.getGrade());
        assertEquals(3, stored.getStudyLevel());
        shadowOf(main).receiveResult(asked, shadowOf(step).getResultCode(), null);
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("可可"));
    }
}

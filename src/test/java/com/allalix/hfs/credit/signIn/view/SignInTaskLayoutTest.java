package com.allalix.hfs.credit.signIn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.activity.CreditTaskActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;

/** Issue 29 job 1: the daily sign-in pop-up the task centre opens from the home tab's 任务 button. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class SignInTaskLayoutTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** The seven days (two taken, today's box third), today's sign-in pays 10 points and opens its box. */
    @Test
    public void todaysSignInPaysItsPointsAndBox() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.renwu_view) != null);
        CreditTaskActivity tasks = (CreditTaskActivity) StartPath.tapOpen(main, R.id.renwu_view);
        StartPath.idleUntil(() -> latestPop() != null);
        View week = latestPop().getContentView();
        assertEquals(Arrays.asList("5积分", "5积分", "宝箱", "5积分", "5积分", "10积分", "20积分"), StartPath.visibleTexts(week, new java.util.ArrayList<>()));
        assertEquals(View.VISIBLE, week.findViewById(R.id.second_day_ll).findViewById(R.id.reward_receive_status_icon_iv).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.third_day_ll).findViewById(R.id.reward_receive_status_icon_iv).getVisibility());

        week.findViewById(R.id.receive_iv).performClick();
        StartPath.idleUntil(() -> latestPop().getContentView().findViewById(R.id.open_box_iv) != null);
        latestPop().getContentView().findViewById(R.id.open_box_iv).performClick();
        StartPath.idleUntil(() -> StartPath.visibleTexts(latestPop().getContentView(), new java.util.ArrayList<>()).contains("会员体验券"));
        assertTrue(StartPath.visibleTexts(latestPop().getContentView(), new java.util.ArrayList<>()).contains("10积分"));
        StartPath.idleUntil(() -> StartPath.visibleTexts(tasks).contains("310"));
        assertTrue(tasks.findViewById(R.id.btn_has_sign).isShown());
    }

    private static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}

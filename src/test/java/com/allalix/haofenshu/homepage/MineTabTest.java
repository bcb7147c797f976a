package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.mine.activity.PersonalInfoActivity;
import com.allalix.user.noticecenter.NoticeCenterActivity;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The mine tab's snapshot, unread count and notice icon, and the personal info its head opens. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class MineTabTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void mineTabShowsTheUserAndOpensPersonalInfo() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        // the nickname, and the seed student's unread message on the tab's notice badge
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).containsAll(Arrays.asList("林小雨", "1")));
        // the tab's notice icon opens the notice centre
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.tap(((View) main.findViewById(R.id.iv_setting).getParent()).findViewById(R.id.notice_view));
        assertEquals(NoticeCenterActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());

        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.tap(main.findViewById(R.id.cl_head));
        Intent next = StartPath.nextScreen();
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = StartPath.open(next);
        StartPath.idleUntil(() -> StartPath.visibleTexts(info).containsAll(Arrays.asList("林小雨", "女", "初二")));
        // picking the other gender saves it: the page shows it when opened again
        Activity gender = StartPath.tapOpen(info, R.id.rl_personal_gender);
        StartPath.click(gender.getWindow().getDecorView(), "男");
        StartPath.idleUntil(gender::isFinishing);
        Activity again = StartPath.open(next);
        StartPath.idleUntil(() -> StartPath.visibleTexts(again).contains("男"));
    }
}

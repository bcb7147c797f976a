package com.allalix.haofenshu.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.mine.membercenter.MemberCenterActivity;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.IntentHelp;
import com.allalix.hfs.credit.Screens;
import com.allalix.yxrequest.config.entity.AdData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The app's navigation hub (App.getIntentHelp()) turning feed diversions and ads into screens
 * (one test: one App per test JVM). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class IntentHelpImplTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** The home feed's function card (code 3, no exam named) opens the score report of the student's latest exam (May's monthly test). */
    @Test
    public void feedCardOpensTheLatestScoreReportAndAdTablesDiffer() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        Screens.awaitText(main, "成绩报告：看清每一科的得分与失分");
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.click(main.getWindow().getDecorView(), "成绩报告：看清每一科的得分与失分");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        assertEquals(ScoreReportActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("e602", next[0].getStringExtra("extra_examid"));

        // The same code means another page in the web ads' table: code 2 is the member centre for a native ad,
        // a knowledge PK (which needs its id) for a web one; a code that is no number opens nothing.
        IntentHelp help = HfsApp.getInstance().getIntentHelp();
        AdData ad = new AdData().setId("ad9").setMode(2).setTarget("2");
        Intent intent = help.createAdIntent(RuntimeEnvironment.getApplication(), ad);
        assertEquals(MemberCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ad9", intent.getStringExtra("ad_id"));
        ad.setNew(true);
        assertNull(help.createAdIntent(RuntimeEnvironment.getApplication(), ad));
        assertNull(help.createAdIntent(RuntimeEnvironment.getApplication(), ad.setTarget("vip")));
    }
}

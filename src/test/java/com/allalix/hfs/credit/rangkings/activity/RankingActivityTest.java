package com.allalix.hfs.credit.rangkings.activity;

import android.app.Application;
import android.content.Intent;

import com.allalix.exam.ExamTestApp;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Issue 7 job 5: the rankings, opened as the mine tab's row does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamTestApp.class) // until the app class is in the build
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RankingActivityTest {

    @Test
    public void classRankingThisWeekListsClassmates() throws Exception {
        Screens.signIn();
        Application app = RuntimeEnvironment.getApplication();
        RankingActivity page = Robolectric.buildActivity(RankingActivity.class, new Intent(app, RankingActivity.class)).setup().get();
        Screens.awaitText(page, "周同学");
    }
}

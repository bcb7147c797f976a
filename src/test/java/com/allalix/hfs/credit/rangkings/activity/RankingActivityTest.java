package com.allalix.hfs.credit.rangkings.activity;

import android.app.Application;
import android.content.Intent;

import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Issue 7 job 5: the rankings, opened as the mine tab's row does. */
public class RankingActivityTest extends Screens {

    @Test
    public void classRankingThisWeekListsClassmates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RankingActivity page = Robolectric.buildActivity(RankingActivity.class, new Intent(app, RankingActivity.class)).setup().get();
        Screens.awaitText(page, "周同学");
    }
}

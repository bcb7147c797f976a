package com.allalix.hfs.credit.give.view;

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

/** Issue 7 job 4: the gifts to give, opened as the gift task's button does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamTestApp.class) // until the app class is in the build
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GiftListActivityTest {

    @Test
    public void giftsOnOfferAreListed() throws Exception {
        Screens.signIn();
        GiftListActivity page = Robolectric.buildActivity(GiftListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftListActivity.class)).setup().get();
        Screens.awaitText(page, "成绩分析报告");
    }
}

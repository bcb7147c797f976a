package com.allalix.user.recharge.fudaolessonpackages.activity;

import com.allalix.exam.ExamTestApp;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Issue 6 job 2: the tutoring lesson packages by their route (as the web page opens them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamTestApp.class) // until the app class is in the build
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FudaoGoodListActivityTest {

    @Test
    public void packagesAreOffered() throws Exception {
        Screens.signIn();
        FudaoGoodListActivity page = Screens.route("/user/recharge/fudao/FudaoGoodListActivity");
        Screens.awaitText(page, "10课时");
    }
}

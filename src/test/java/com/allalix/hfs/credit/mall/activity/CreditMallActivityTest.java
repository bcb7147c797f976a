package com.allalix.hfs.credit.mall.activity;

import com.allalix.exam.ExamTestApp;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Issue 7 job 3: the mall by its route shows the balance and the goods on sale. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamTestApp.class) // until the app class is in the build
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CreditMallActivityTest {

    @Test
    public void mallShowsBalanceAndGoods() throws Exception {
        Screens.signIn();
        CreditMallActivity mall = Screens.route("/credit/activity/CreditMallActivity");
        Screens.awaitText(mall, "300");
        Screens.awaitText(mall, "错题本笔记本");
    }
}

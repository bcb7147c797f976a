package com.allalix.user.mine.activity;

import com.allalix.exam.ExamTestApp;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Issue 6 job 3: the wallet by its route shows the coins and the coupon tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamTestApp.class) // until the app class is in the build
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WalletActivityTest {

    @Test
    public void walletShowsCoinsAndCoupons() throws Exception {
        Screens.signIn();
        WalletActivity wallet = Screens.route("/user/activity/WalletActivity");
        Screens.awaitText(wallet, "学币：0.0");
        Screens.awaitText(wallet, "红包");
    }
}

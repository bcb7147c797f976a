package com.allalix.user.mine.activity;

import com.allalix.hfs.credit.Screens;

import org.junit.Test;

/** Issue 6 job 3: the wallet by its route shows the coins and the coupon tab. */
public class WalletActivityTest extends Screens {

    @Test
    public void walletShowsCoinsAndCoupons() throws Exception {
        WalletActivity wallet = Screens.route("/user/activity/WalletActivity");
        Screens.awaitText(wallet, "学币：12.0");
        Screens.awaitText(wallet, "红包");
    }
}

package com.allalix.user.recharge.fudaolessonpackages.activity;

import com.allalix.hfs.credit.Screens;

import org.junit.Test;

/** Issue 6 job 2: the tutoring lesson packages by their route (as the web page opens them). */
public class FudaoGoodListActivityTest extends Screens {

    @Test
    public void packagesAreOffered() throws Exception {
        FudaoGoodListActivity page = Screens.route("/user/recharge/fudao/FudaoGoodListActivity");
        Screens.awaitText(page, "10课时");
    }
}

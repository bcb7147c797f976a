package com.allalix.hfs.credit.mall.activity;

import com.allalix.hfs.credit.Screens;

import org.junit.Test;

/** Issue 7 job 3: the mall by its route shows the balance and the goods on sale. */
public class CreditMallActivityTest extends Screens {

    @Test
    public void mallShowsBalanceAndGoods() throws Exception {
        CreditMallActivity mall = Screens.route("/credit/activity/CreditMallActivity");
        Screens.awaitText(mall, "300");
        Screens.awaitText(mall, "错题本笔记本");
    }
}

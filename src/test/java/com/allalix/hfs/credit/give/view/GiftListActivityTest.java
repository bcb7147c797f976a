package com.allalix.hfs.credit.give.view;

import android.content.Intent;

import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Issue 7 job 4: the gifts to give, opened as the gift task's button does. */
public class GiftListActivityTest extends Screens {

    @Test
    public void giftsOnOfferAreListed() throws Exception {
        GiftListActivity page = Robolectric.buildActivity(GiftListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftListActivity.class)).setup().get();
        Screens.awaitText(page, "成绩分析报告");
    }
}

package com.allalix.fudao.bussiness.account.payment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.tuition.TuitionApi;
import com.allalix.fudao.tuition.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;
import stub.server.StubServer;

import static org.junit.Assert.assertTrue;

/** Topping up the tutoring fee through the /fd_tuition/default provider: its purchase page (5000 yuan). */
public class PaymentFragmentTest extends Screens {

    /** The purchase page, recreated by the system (as after a rotation), still pays: Alipay (which leaves it unpaid) is asked. */
    @Test
    public void aPurchasePageTheSystemRecreatedStillPays() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment purchase = ARouter.getInstance().navigation(TuitionApi.class).newPurchaseFragment(host.get(), () -> Unit.INSTANCE);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, purchase).commitNow();
        host.recreate();
        FragmentActivity page = host.get();
        awaitText(page, "充值");
        StartPath.tap(page.findViewById(R.id.aliPayChannel));
        StartPath.tap(page.findViewById(R.id.confirmPayBtn));
        StartPath.idleUntil(() -> "Alipay is not available".equals(ShadowToast.getTextOfLatestToast()));
        String stored = StubServer.stored("fudaoPayments");
        assertTrue(stored, stored.matches(".*\"goodsNo\":1001,\"copies\":500000,[^}]*\"payThrough\":\"11\",[^}]*\"pendingOrderStatus\":\"1\".*"));
    }
}

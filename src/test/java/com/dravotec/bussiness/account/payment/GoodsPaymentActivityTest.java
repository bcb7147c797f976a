package com.dravotec.bussiness.account.payment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.tuition.TuitionApi;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsType;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 13 job 6: paying for goods through the /fd_tuition/default provider opens the payment screen with the goods, their price and the pay channels. */
public class GoodsPaymentActivityTest extends Screens {

    @Test
    public void showsTheGoodsWithTheirPricesAndThePayChannels() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        GoodsInfo goods = new GoodsInfo("学豆100个", "赠10个", 1, null, 12000, 10000, null, null, GoodsType.FEE, null, null, null, null, null);
        ARouter.getInstance().navigation(TuitionApi.class).startPayment(page, 0, goods);
        GoodsPaymentActivity a = StartPath.open(StartPath.nextScreen());
        awaitText(a, "学豆100个");
        assertEquals("[学豆100个, 赠10个, ￥100.00, ￥120.00]", StartPath.visibleTexts(a).subList(0, 4).toString());
        assertTrue(StartPath.visibleTexts(a).containsAll(Arrays.asList("使用支付宝支付", "使用微信支付")));
    }
}

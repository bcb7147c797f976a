package com.allalix.haofenshu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.recharge.activity.RechargeActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Paying for membership by WeChat where WeChat is missing sends no request, so a WeChat pay
 * answer settles nothing: the screen stays, unpaid. */
public class WXPayEntryActivityTest extends Screens {

    @Test
    public void payAnswerWithoutARequestLeavesItUnpaid() throws Exception {
        RechargeActivity recharge = Screens.route("/user/activity/RechargeActivity");
        Screens.awaitText(recharge, "12个月会员");
        StartPath.tap(recharge.findViewById(R.id.rl_weixin));
        StartPath.tap(recharge.findViewById(R.id.tv_pay_queren));
        StartPath.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请确认您已安装了微信，否则无法使用微信支付", ShadowToast.getTextOfLatestToast());

        while (StartPath.nextScreen() != null) { }
        PayResp resp = new PayResp(); // WeChat's answer, though nothing was sent
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertFalse(recharge.isFinishing());
        assertNull(StartPath.nextScreen()); // no success screen
    }
}

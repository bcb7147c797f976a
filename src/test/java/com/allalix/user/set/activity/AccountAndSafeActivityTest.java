package com.allalix.user.set.activity;

import android.app.Activity;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.wxapi.WXEntryActivity;
import com.allalix.hfs.ad.wxAd.enums.FromType;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Issue 5 job 6 and issue 4 job 8: account and safety binds the WeChat whose sign-in answer comes back through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class AccountAndSafeActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void weChatAnswerBindsTheAccount() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my) != null);
        main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my).performClick();
        StartPath.idleUntil(() -> main.findViewById(com.allalix.haofenshu.R.id.iv_setting) != null);
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        main.findViewById(com.allalix.haofenshu.R.id.iv_setting).performClick();
        Activity settings = StartPath.open(StartPath.nextScreen());
        settings.findViewById(R.id.accountSafe).performClick();
        Activity safety = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(safety, "尚未绑定");

        SendAuth.Resp resp = new SendAuth.Resp(); // WeChat's answer to the binding request
        resp.state = FromType.WECHATE_BIND.getValue();
        resp.code = "wx-auth-9";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        Screens.awaitText(safety, "已绑定");
    }
}

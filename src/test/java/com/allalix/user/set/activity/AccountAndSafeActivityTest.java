/*
 * Binds and unbinds WeChat from the account-and-safety screen, reached through the mine tab and
 * settings. Binding feeds a SendAuth.Resp straight into a fresh WXEntryActivity's onResp, as
 * WeChat would, and the safety screen then shows 已绑定. Unbinding taps the bound row, confirms 解绑 in
 * the dialog and types the server's SMS code into the code screen. Pausing and resuming the kept
 * controller brings the safety screen back to 尚未绑定.
 */
package com.allalix.user.set.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Account and safety binds the WeChat whose sign-in answer comes back through WXEntryActivity,
 * and unbinds it with an SMS code. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class AccountAndSafeActivityTest {

    /**
     * Starts the server once for the class, before the test signs in.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void weChatAnswerBindsTheAccountAndACodeUnbindsIt() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        // The tab bar appears after loading, so the test waits for it, then waits again for the
        // settings icon inside the mine tab.
        StartPath.idleUntil(() -> main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(com.allalix.haofenshu.R.id.iv_setting) != null);
        // Clears the intents the main screen started, so the next one read is the settings screen.
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.tap(main.findViewById(com.allalix.haofenshu.R.id.iv_setting));
        Activity settings = StartPath.open(StartPath.nextScreen());
        StartPath.tap(settings.findViewById(R.id.accountSafe));
        // Built through Robolectric.buildActivity rather than StartPath.open so the controller is
        // kept; its pause and resume are needed at the end.
        ActivityController<AccountAndSafeActivity> shown = Robolectric.buildActivity(AccountAndSafeActivity.class, StartPath.nextScreen()).setup();
        Activity safety = shown.get();
        Screens.awaitText(safety, "尚未绑定");

        SendAuth.Resp resp = new SendAuth.Resp(); // WeChat's answer to the binding request
        // The state carries WECHATE_BIND's value, and WXEntryActivity routes the answer by it to
        // binding; the code is any text the server accepts.
        resp.state = FromType.WECHATE_BIND.getValue();
        resp.code = "wx-auth-9";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        Screens.awaitText(safety, "已绑定");

        // Drains intents again, so the code screen is the first intent after the confirm.
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(safety.findViewById(R.id.bindWeChat)); // bound: unbinding asks, then sends a code to the phone
        // Unbinding first asks in a dialog, and 解绑 is its confirm button.
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解绑");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        Activity code = StartPath.open(next[0]);
        ((EditText) code.findViewById(R.id.verifyEt)).setText(StubServer.lastSmsCode("13800000001"));
        StartPath.idleUntil(code::isFinishing);
        // Pause and resume stand for coming back to the screen, so it shows the binding as it now
        // is.
        shown.pause().resume(); // back on account and safety
        Screens.awaitText(safety, "尚未绑定");
    }
}

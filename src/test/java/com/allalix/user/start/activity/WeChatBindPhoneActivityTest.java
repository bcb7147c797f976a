package com.allalix.user.start.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.wxapi.WXEntryActivity;
import com.allalix.hfs.ad.wxAd.enums.FromType;
import com.allalix.user.R;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;
import com.allalix.yxrequest.users.request.WeChatLoginReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stub.server.StubServer;

/** Issue 5 job 3 and issue 4 job 8: WeChat's sign-in answer for a WeChat no account holds leads to a new phone,
 * whose SMS code makes the account; it sets its password and goes on to bind a student. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class WeChatBindPhoneActivityTest {
    private static final String PHONE = "13900000002";

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    private static <T extends Activity> T next() throws Exception {
        Intent[] next = new Intent[1];
        // screens only: the SMS permission request has no component
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null && next[0].getComponent() != null);
        return StartPath.open(next[0]);
    }

    @Test
    public void newWeChatUserBindsAPhoneAndSetsAPassword() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        while (StartPath.nextScreen() != null) { } // what the sign-in screen started itself
        SendAuth.Resp resp = new SendAuth.Resp(); // WeChat's answer to the sign-in screen's request
        resp.state = FromType.WECHATE_LOGIN.getValue();
        resp.code = "wx-auth-7";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);

        WeChatBindPhoneActivity bind = next();
        ((EditText) bind.findViewById(R.id.phoneEt)).setText(PHONE);
        bind.findViewById(R.id.getCodeTv).performClick();
        WeChatBindPhoneCodeActivity code = next();
        StartPath.idleUntil(() -> StartPath.visibleTexts(code).contains("已发送短信验证码至139****0002"));
        ((EditText) code.findViewById(R.id.verifyEt)).setText(StubServer.lastSmsCode(PHONE));
        WeChatSetPwdActivity setPwd = next();
        ((EditText) setPwd.findViewById(R.id.pwdEt)).setText("abc12345");
        setPwd.findViewById(R.id.completeTv).performClick();
        Intent[] last = new Intent[1];
        StartPath.idleUntil(() -> (last[0] = StartPath.nextScreen()) != null);
        assertEquals(BindStudentActivity.class.getName(), last[0].getComponent().getClassName());

        // the new account signs in by its WeChat and by phone and password, and has no student yet
        UsersService users = ServiceCreator.create(UsersService.class);
        assertEquals(11, users.wechatLogin(new WeChatLoginReq("wx-auth-7", 1)).blockingFirst().getCode());
        assertEquals(11, users.login(new LoginReq(PHONE, "abc12345", 1)).blockingFirst().getCode());
    }
}

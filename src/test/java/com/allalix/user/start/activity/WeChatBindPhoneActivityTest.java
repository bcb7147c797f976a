package com.allalix.user.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.wxapi.WXEntryActivity;
import com.allalix.hfs.ad.wxAd.enums.FromType;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;
import com.allalix.yxrequest.users.request.WeChatLoginReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.StubServer;

/** WeChat's sign-in answer for a WeChat no account holds leads to a new phone,
 * whose SMS code makes the account; it sets its password and goes on to bind a student. With the phone of an
 * account that has no WeChat yet, the code sent to it binds the WeChat to that account, which signs in by it. */
public class WeChatBindPhoneActivityTest extends Screens {
    private static final String PHONE = "13900000002";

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
        StartPath.tap(bind.findViewById(R.id.getCodeTv));
        WeChatBindPhoneCodeActivity code = next();
        StartPath.idleUntil(() -> StartPath.visibleTexts(code).contains("已发送短信验证码至139****0002"));
        ((EditText) code.findViewById(R.id.verifyEt)).setText(StubServer.lastSmsCode(PHONE));
        WeChatSetPwdActivity setPwd = next();
        ((EditText) setPwd.findViewById(R.id.pwdEt)).setText("abc12345");
        StartPath.tap(setPwd.findViewById(R.id.completeTv));
        Intent[] last = new Intent[1];
        StartPath.idleUntil(() -> (last[0] = StartPath.nextScreen()) != null);
        assertEquals(BindStudentActivity.class.getName(), last[0].getComponent().getClassName());
        assertTrue(setPwd.isFinishing()); // back on the bind screen doesn't return to the blocked set-password screen

        // the new account signs in by its WeChat and by phone and password, and has no student yet
        UsersService users = ServiceCreator.create(UsersService.class);
        assertEquals(11, users.wechatLogin(new WeChatLoginReq("wx-auth-7", 1)).blockingFirst().getCode());
        assertEquals(11, users.login(new LoginReq(PHONE, "abc12345", 1)).blockingFirst().getCode());
    }

    @Test
    public void weChatBindsToTheAccountOfAnExistingPhone() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        while (StartPath.nextScreen() != null) { } // what the sign-in screen started itself
        SendAuth.Resp resp = new SendAuth.Resp(); // WeChat's answer to the sign-in screen's request
        resp.state = FromType.WECHATE_LOGIN.getValue();
        resp.code = "wx-auth-8";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);

        WeChatBindPhoneActivity bind = next();
        ((EditText) bind.findViewById(R.id.phoneEt)).setText("13800000001"); // 林小雨's, no WeChat bound
        StartPath.tap(bind.findViewById(R.id.getCodeTv));
        WeChatBindPhoneCodeActivity code = next();
        StartPath.idleUntil(() -> StartPath.visibleTexts(code).contains("已发送短信验证码至138****0001"));
        ((EditText) code.findViewById(R.id.verifyEt)).setText(StubServer.lastSmsCode("13800000001"));
        Intent[] main = new Intent[1];
        StartPath.idleUntil(() -> (main[0] = StartPath.nextScreen()) != null && main[0].getComponent() != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertEquals(0, ServiceCreator.create(UsersService.class).wechatLogin(new WeChatLoginReq("wx-auth-8", 1)).blockingFirst().getCode());
    }
}

/*
 * Drives the app as the signed-in account u1020 from the my tab through settings to the
 * account-and-safety screen, then through the user-name screen and the phone-binding screen, and
 * finally checks that screen's password row. The server is started once for the class, and every
 * wait turns the Robolectric main looper through StartPath's idling helpers or dialogText. The
 * account-and-safety screen is built through a kept ActivityController, so the test can pause and
 * resume it later and have it show the bound phone. The new phone then works as a lookup key in
 * StubServer's account store, which proves the name and the phone were both saved to the same
 * account.
 */
package com.allalix.user.bind.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.pwd.activity.ChangePwdSafeActivity;
import com.allalix.user.set.activity.AccountAndSafeActivity;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** An account without a user name or phone (u1020) sets a user name by the rule its screen states,
 * then binds a phone with the code sent to it, both from account and safety; back there, the phone is shown and
 * 修改密码 goes on to the phone's code. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class BindPhoneActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /**
     * Idles the main looper first, so a dialog posted by the last tap is on screen. It then joins
     * the texts StartPath finds in the latest dialog's decor view with spaces, so one contains
     * check covers every view in it.
     */
    private static String dialogText() {
        shadowOf(Looper.getMainLooper()).idle();
        return String.join(" ", StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void userNameByTheStatedRuleThenPhoneByItsCode() throws Exception {
        Activity main = StartPath.signInAndOpen("u1020", "hfs777777");
        StartPath.idleUntil(() -> main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(com.allalix.haofenshu.R.id.iv_setting) != null);
        Activity settings = StartPath.tapOpen(main, com.allalix.haofenshu.R.id.iv_setting);
        StartPath.tap(settings.findViewById(R.id.accountSafe));
        // The settings tap only queues an intent. nextScreen takes that intent and setup() brings
        // the screen up to resumed, and the controller is kept for the pause and resume further
        // down.
        ActivityController<AccountAndSafeActivity> shown = Robolectric.buildActivity(AccountAndSafeActivity.class, StartPath.nextScreen()).setup();
        Activity safety = shown.get();
        // 未设置 in the user-name row shows the profile has loaded with no name yet.
        Screens.awaitText(safety, "未设置");
        Activity name = StartPath.tapOpen(safety, R.id.userName);
        assertTrue(StartPath.visibleTexts(name).containsAll(java.util.Arrays.asList("[请输入用户名]", "确定")));
        // All three names go through the same field and button, and each one must bring up the
        // invalid-name dialog, not the confirmation.
        for (String refused : new String[]{"9hao", "zhou9", "zhouhao.09"}) { // a digit first, too short, a dot
            ((EditText) name.findViewById(R.id.et_username)).setText(refused);
            StartPath.tap(name.findViewById(R.id.btn_bind));
            assertTrue(refused, dialogText().contains("用户名不合法"));
        }
        ((EditText) name.findViewById(R.id.et_username)).setText("zhouhao-09");
        StartPath.tap(name.findViewById(R.id.btn_bind));
        // A name with a hyphen passes the rule. The screen then asks for confirmation, and it
        // finishes only after that dialog's positive button is tapped.
        assertTrue(dialogText().contains("用户名设置后不可修改"));
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        StartPath.idleUntil(name::isFinishing);

        Activity bind = StartPath.tapOpen(safety, R.id.modifyPhone); // no phone yet: the row binds one
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000077");
        StartPath.tap(bind.findViewById(R.id.btn_get_verifycode));
        // The code arrives asynchronously after the tap, so the test waits until StubServer has
        // recorded one for this number before typing it.
        StartPath.idleUntil(() -> StubServer.lastSmsCode("13800000077") != null);
        ((EditText) bind.findViewById(R.id.et_verifucode)).setText(StubServer.lastSmsCode("13800000077"));
        StartPath.tap(bind.findViewById(R.id.btn_next));
        StartPath.idleUntil(bind::isFinishing);
        // Finding the account by the new phone and seeing the user name set above in its profile
        // ties both changes to one account. The next line confirms that account is still u1020.
        assertTrue(StubServer.accountField("13800000077", "profile").contains("\"username\":\"zhouhao-09\""));
        assertEquals("\"u1020\"", StubServer.accountField("13800000077", "userId"));
        // The phone shows up only after this pause and resume, so the screen reads the change when
        // it comes back to the front.
        shown.pause().resume(); // back on account and safety
        Screens.awaitText(safety, "13800000077");
        assertEquals(ChangePwdSafeActivity.class, StartPath.tapOpen(safety, R.id.modifyPWD).getClass());
    }
}

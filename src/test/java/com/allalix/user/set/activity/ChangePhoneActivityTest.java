/*
 * Changes the signed-in account's phone from account and safety. A new number is typed and next is
 * tapped; a wrong code is refused with a toast, and the code StubServer sent to the new number is
 * then accepted. After that, StubServer finds the same user id under the new number.
 */
package com.allalix.user.set.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Account and safety's phone row changes the phone to a new number with the code sent to it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ChangePhoneActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void theNewNumberWithItsCodeBecomesThePhone() throws Exception {
        Activity safety = StartPath.openAccountSafety();
        // Waits until the current number is on screen, so the account has loaded before its row is
        // tapped.
        Screens.awaitText(safety, "13800000001");
        Activity change = StartPath.tapOpen(safety, R.id.modifyPhone);
        ((EditText) change.findViewById(R.id.phoneEt)).setText("13800000011");
        StartPath.tap(change.findViewById(R.id.nextBtn));
        // The code field is shown only after next is tapped, so the test waits for it.
        StartPath.idleUntil(() -> change.findViewById(R.id.codeEt) != null);
        ((EditText) change.findViewById(R.id.codeEt)).setText("0"); // a wrong code changes nothing
        StartPath.tap(change.findViewById(R.id.commitBtn));
        // The refusal comes back as a toast while the screen stays open, so the second try runs on
        // the same screen.
        StartPath.idleUntil(() -> "验证码不正确，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.codeEt)).setText(StubServer.lastSmsCode("13800000011"));
        StartPath.tap(change.findViewById(R.id.commitBtn));
        StartPath.idleUntil(change::isFinishing);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        // u1001 is now found under the new number, so the same account was moved rather than a new
        // one made.
        assertEquals("\"u1001\"", StubServer.accountField("13800000011", "userId"));
    }
}

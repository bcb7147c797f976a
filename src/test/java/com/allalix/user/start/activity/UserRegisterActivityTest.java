package com.allalix.user.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.user.bind.activity.BindStudentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.StubServer;

/** Registering from the sign-in screen with a new phone and its SMS code leads on to binding a student; a repeated code asks for the picture captcha. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class UserRegisterActivityTest {
    private static final String PHONE = "13800000099";

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void newPhoneWithItsCodeRegistersAndOpensBinding() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserRegisterActivity register = StartPath.tapOpen(login, "注册账号");
        ((EditText) register.findViewById(R.id.et_phone_number)).setText(PHONE);
        shadowOf(register.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        StartPath.tap(register.findViewById(R.id.btn_get_verifycode));
        StartPath.idleUntil(() -> StubServer.lastSmsCode(PHONE) != null);

        ((EditText) register.findViewById(R.id.et_verifucode)).setText(StubServer.lastSmsCode(PHONE));
        ((EditText) register.findViewById(R.id.et_pwd)).setText("new123456");
        StartPath.tap(register.findViewById(R.id.btn_next));
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        assertEquals(BindStudentActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * A second code for the phone within the server's minute asks for the picture captcha; 看不清？换一张
     * draws another picture, a wrong text is refused and the dialog stays, the right one sends the code.
     */
    @Test
    public void repeatedCodeAsksForThePictureCaptcha() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserRegisterActivity register = StartPath.tapOpen(login, "注册账号");
        ((EditText) register.findViewById(R.id.et_phone_number)).setText(PHONE);
        shadowOf(register.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        TextView send = register.findViewById(R.id.btn_get_verifycode);
        StartPath.tap(send);
        StartPath.idleUntil(() -> send.getText().toString().endsWith("秒")); // the code sent, the button counts a minute down
        String first = StubServer.lastSmsCode(PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // on the phone's clock
        StartPath.tap(send);
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.verify_code_iv) != null);
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertTrue(captcha.isShowing());
        ImageView picture = captcha.findViewById(R.id.verify_code_iv);
        Drawable drawn = picture.getDrawable();
        assertTrue(drawn.getIntrinsicWidth() > 0);
        StartPath.tap(captcha.findViewById(R.id.refresh_tv));
        StartPath.idleUntil(() -> picture.getDrawable() != drawn);

        EditText typed = captcha.findViewById(R.id.verify_code_et);
        typed.setText("0000"); // no captcha has a 0
        StartPath.tap(captcha.findViewById(com.allalix.ui.R.id.positiveButton));
        StartPath.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(captcha.isShowing());
        assertEquals(first, StubServer.lastSmsCode(PHONE));
        typed.setText(StubServer.lastCaptcha(PHONE));
        StartPath.tap(captcha.findViewById(com.allalix.ui.R.id.positiveButton));
        StartPath.idleUntil(() -> !captcha.isShowing());
        assertTrue(send.getText().toString(), send.getText().toString().endsWith("秒")); // counting down again: the code is sent
    }

    /** After a captcha for one phone, the phone is corrected; the captcha asked for the new phone sends its code. */
    @Test
    public void captchaForACorrectedPhoneSendsToThatPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserRegisterActivity register = StartPath.tapOpen(login, "注册账号");
        shadowOf(register.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        EditText phone = register.findViewById(R.id.et_phone_number);
        TextView send = register.findViewById(R.id.btn_get_verifycode);
        for (String number : new String[]{"13800000097", "13800000098"}) {
            phone.setText(number);
            StartPath.tap(send);
            StartPath.idleUntil(() -> send.getText().toString().endsWith("秒"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            StartPath.tap(send); // again within the server's minute
            StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.verify_code_iv) != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog captcha = ShadowDialog.getLatestDialog();
            ((EditText) captcha.findViewById(R.id.verify_code_et)).setText(StubServer.lastCaptcha(number));
            ShadowToast.reset();
            StartPath.tap(captcha.findViewById(com.allalix.ui.R.id.positiveButton));
            StartPath.idleUntil(() -> !captcha.isShowing() || "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(captcha.isShowing());
            assertTrue(send.getText().toString().endsWith("秒")); // the code is sent to the phone typed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        }
    }
}

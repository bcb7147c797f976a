package com.allalix.user.set.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.bind.activity.BindStudentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Issue 5 job 5: rebinding from account and safety: the bound student's change screen leads to binding another in its place. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ChangeBindStudentActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    private static Activity tap(Activity from, int id) throws Exception {
        while (StartPath.nextScreen() != null) { } // what the screen started itself
        from.findViewById(id).performClick();
        return StartPath.open(StartPath.nextScreen());
    }

    @Test
    public void accountSafetyChangesTheBoundStudent() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my) != null);
        main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my).performClick();
        StartPath.idleUntil(() -> main.findViewById(com.allalix.haofenshu.R.id.iv_setting) != null);
        Activity change = tap(tap(tap(main, com.allalix.haofenshu.R.id.iv_setting), R.id.accountSafe), R.id.bindStudent);
        assertEquals(ChangeBindStudentActivity.class, change.getClass());
        Screens.awaitText(change, "林小雨");

        change.findViewById(R.id.changeBindBtn).performClick();
        Intent bind = StartPath.nextScreen();
        assertEquals(BindStudentActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("s2001", bind.getStringExtra("key_virtual_student_id"));
    }
}

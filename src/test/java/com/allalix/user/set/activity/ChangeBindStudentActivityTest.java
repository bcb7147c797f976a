/*
 * From account and safety, the bound-student row opens ChangeBindStudentActivity, which shows the
 * bound student. Its change button starts BindStudentActivity, and the started intent carries the
 * current student's id.
 */
package com.allalix.user.set.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.bind.activity.BindStudentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Rebinding from account and safety: the bound student's change screen leads to binding another in its place. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ChangeBindStudentActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void accountSafetyChangesTheBoundStudent() throws Exception {
        // StartPath.openAccountSafety gives the account-and-safety screen, and the bindStudent
        // row's tap opens the next screen.
        Activity change = StartPath.tapOpen(StartPath.openAccountSafety(), R.id.bindStudent);
        assertEquals(ChangeBindStudentActivity.class, change.getClass());
        Screens.awaitText(change, "林小雨");

        StartPath.tap(change.findViewById(R.id.changeBindBtn));
        // The intent is only read, not opened: the test checks where it leads and what it carries.
        Intent bind = StartPath.nextScreen();
        assertEquals(BindStudentActivity.class.getName(), bind.getComponent().getClassName());
        // The old student's id goes along under key_virtual_student_id, so the binding made there
        // takes that student's place.
        assertEquals("s2001", bind.getStringExtra("key_virtual_student_id"));
    }
}

package com.allalix.user.bind.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** An account without a student is sent to binding, where the name and exam number bind the school's student. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class BindStudentActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void nameAndExamNumberBindTheStudent() throws Exception {
        StartPath.signInAndOpen("13800000002", "hfs654321");
        BindStudentActivity bind = StartPath.open(StartPath.nextScreen());
        ((EditText) bind.findViewById(R.id.et_bind_student_name)).setText("周浩");
        ((EditText) bind.findViewById(R.id.et_bind_student_code)).setText("302090411"); // his exam number at 宁波市第七中学
        StartPath.tap(bind.findViewById(R.id.btn_bind_student));
        StartPath.idleUntil(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }
}

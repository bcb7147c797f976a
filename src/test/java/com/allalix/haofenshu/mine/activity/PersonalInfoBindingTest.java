package com.allalix.haofenshu.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.user.bind.activity.BindStudentActivity;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** A virtual student's binding row in personal info rebinds the account to a real student
 * (a class of its own: a second sign-in in one test JVM gets no further than the snapshot). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class PersonalInfoBindingTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void virtualStudentRebindsToTheRealOne() throws Exception {
        StartPath.signInAndOpen("13800000006", "hfs666666"); // 可可, a virtual student
        Intent personal = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        Activity info = StartPath.open(personal);
        StartPath.idleUntil(() -> StartPath.visibleTexts(info).contains("未绑定"));
        Activity bind = StartPath.tapOpen(info, R.id.rl_personal_user_binding_student);
        assertEquals(BindStudentActivity.class, bind.getClass());
        ((EditText) bind.findViewById(R.id.et_bind_student_name)).setText("周浩");
        ((EditText) bind.findViewById(R.id.et_bind_student_code)).setText("302090411");
        StartPath.tap(bind.findViewById(R.id.btn_bind_student));
        StartPath.idleUntil(bind::isFinishing);
        Activity again = StartPath.open(personal);
        StartPath.idleUntil(() -> StartPath.visibleTexts(again).containsAll(Arrays.asList("周浩", "宁波市第七中学")));
    }
}

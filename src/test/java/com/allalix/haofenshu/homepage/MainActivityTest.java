package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertEquals;

import com.allalix.haofenshu.StartPath;
import com.allalix.user.bind.activity.BindStudentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;


@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void withoutStudentOpensBinding() throws Exception {
        StartPath.signInAndOpen("13800000002", "hfs654321");
        assertEquals(BindStudentActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }
}

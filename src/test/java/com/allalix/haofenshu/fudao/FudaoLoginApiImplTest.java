package com.allalix.haofenshu.fudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.user.start.activity.LoginActivity;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The sign-in hands the tutoring token it answers with to the /Hfs/fudaoApi provider (LoginPresenter's),
 * which signs the student in to tutoring too. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class FudaoLoginApiImplTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void signInAlsoSignsInToTutoring() throws Exception {
        UserInfoCache tutoring = KodeinConfigKt.getKodein().Instance(TypesKt.TT(UserInfoCache.class), null);
        assertFalse(tutoring.isLoggedIn());
        StartPath.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.nextScreen() != null); // on to the main screen
        assertTrue(tutoring.isLoggedIn());
        assertEquals("林小雨", tutoring.getRealName());
    }
}

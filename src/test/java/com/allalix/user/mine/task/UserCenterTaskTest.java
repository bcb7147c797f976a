package com.allalix.user.mine.task;

import android.os.Looper;

import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class UserCenterTaskTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void start() throws Exception {
        StubServer.reset();
    }

    private static void signIn(String phone, String password) {
        ServiceCreator.create(UsersService.class).login(new LoginReq(phone, password, 1)).blockingFirst();
    }

    private static <T> T await(Flowable<T> flowable) throws Exception {
        TestSubscriber<T> subscriber = flowable.test();
        for (int i = 0; i < 200 && subscriber.valueCount() == 0 && subscriber.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        subscriber.assertNoErrors();
        return subscriber.values().get(0);
    }

    /** A new nickname is stored and comes back in the user snapshot of the mine tab. */
    @Test
    public void nicknameChangeShowsInSnapshot() throws Exception {
        signIn("13800000001", "hfs123456");
        UserCenterTask task = new UserCenterTask();
        assertTrue(await(task.updateUserInfo("nickName", "小雨")).isSuccess());
        assertEquals("小雨", await(task.getUserSnapshot()).getData().getNickName());
    }

    /** The user name can be set once; a name another account holds is refused, and so is a second change. */
    @Test
    public void userNameIsSetOnce() throws Exception {
        signIn("13800000002", "hfs654321");
        UserCenterTask task = new UserCenterTask();
        assertFalse(await(task.addUserName("lin_xiaoyu")).isSuccess());
        assertTrue(await(task.addUserName("zhouhao09")).isSuccess());
        assertFalse(await(task.addUserName("zhouhao10")).isSuccess());
        assertEquals("zhouhao09", await(task.getUserSnapshot()).getData().getUsername());
    }
}

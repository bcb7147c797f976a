package com.allalix.hfs.credit.creditTask.task;

import android.app.Application;
import android.os.Looper;

import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.students.entity.ClassMateBindInfo;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app class is not in the build yet
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ClassMateTaskTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void signIn() throws Exception {
        StubServer.reset();
        YxServerAPI.getInstance().init(RuntimeEnvironment.getApplication()); // what the app class does at start
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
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

    /** The other students of the class are listed, none registered yet; the invitation secret stays the same. */
    @Test
    public void classMatesAndInvitationSecret() throws Exception {
        ClassMateTask task = new ClassMateTask();
        List<ClassMateBindInfo> mates = await(task.getBoundClassMates()).getData();
        assertEquals(2, mates.size());
        assertEquals("周明", mates.get(0).getName());
        assertNull(mates.get(0).getBindStudent());
        String secret = await(task.getInvitationSecret("u1001", 1)).getData().getSecret();
        assertEquals(secret, await(task.getInvitationSecret("u1001", 1)).getData().getSecret());
    }
}

package com.allalix.user.recharge.fudaolessonpackages;

import android.app.Application;
import android.os.Looper;

import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.payments.request.AddOrderNoteReq;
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

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app class is not in the build yet
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class FudaoLessonTaskTest {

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

    private static AddOrderNoteReq note(String name, String phone) {
        AddOrderNoteReq req = new AddOrderNoteReq();
        req.setName(name);
        req.setPhone(phone);
        req.setGrade("初二");
        req.setSubject("数学");
        return req;
    }

    /** The packages and the service contact are listed; a paid order takes a note, an unpaid one does not. */
    @Test
    public void packagesAndOrderNote() throws Exception {
        FudaoLessonTask task = new FudaoLessonTask();
        assertEquals(2, await(task.getGoodList()).getData().getFudaoLessonPackages().size());
        assertEquals("fudao_kefu", await(task.getKefu()).getData().getWechat());

        assertTrue(await(task.submitOrderNote("tr3001", note("林小雨", "13800000001"))).isSuccess());
        assertFalse(await(task.submitOrderNote("tr3002", note("林小雨", "13800000001"))).isSuccess());
        assertFalse(await(task.submitOrderNote("tr3001", note(null, null))).isSuccess());
    }
}

package com.allalix.hfs.credit.signIn.task;

import android.app.Application;
import android.os.Looper;

import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.tasks.entity.CreditSignInReward;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;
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
public class CreditSignInTaskTest {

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

    /** The third day's sign-in pays its points and its box once; a second try the same day is refused. */
    @Test
    public void signInOncePerDay() throws Exception {
        CreditSignInTask task = new CreditSignInTask();
        CreditSignInState state = await(task.getSignInState()).getData();
        assertFalse(state.isTodayHadReceived());
        assertTrue(state.getRewards().get(1).isHadReceived());
        assertFalse(state.getRewards().get(2).isHadReceived());

        CreditSignInReward reward = await(task.getSignInReward()).getData();
        assertEquals(10, reward.getPointsNumber());
        assertEquals("会员体验券", reward.getBonusBox().getGoodsName());
        assertTrue(await(task.getSignInState()).getData().isTodayHadReceived());
        assertFalse(await(task.getSignInReward()).isSuccess());
        assertEquals(310, await(new CreditManagerTask().getCreditCurrencyInfo()).getData().getPoint());
    }

    /** A finished task's reward is claimed once; an unfinished one pays nothing. */
    @Test
    public void taskRewardOnlyWhenClaimable() throws Exception {
        CreditManagerTask manager = new CreditManagerTask();
        assertEquals(20, await(manager.getTaskReward("t9001")).getData().getRewards().getPointsNumber());
        assertFalse(await(manager.getTaskReward("t9001")).isSuccess());
        assertFalse(await(manager.getTaskReward("t9002")).isSuccess());
        assertEquals(320, await(manager.getCreditCurrencyInfo()).getData().getPoint());
    }
}

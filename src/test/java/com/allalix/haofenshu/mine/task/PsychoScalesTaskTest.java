package com.allalix.haofenshu.mine.task;

import android.os.Looper;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.psychoScales.entity.PsychoPostResult;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class PsychoScalesTaskTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void signIn() throws Exception {
        StubServer.reset();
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

    /** Answering every question finishes the assessment with a two-part report; its gift can be claimed once. */
    @Test
    public void answersGiveReportAndGiftOnce() throws Exception {
        PsychoScalesTask task = new PsychoScalesTask();
        assertEquals(1, await(task.fetchAssessments()).getData().get(0).getProgress());
        assertEquals(4, await(task.fetchPsycho("ps5001")).getData().getQuestions().size());
        assertFalse(await(task.fetchGift("ps5001")).isSuccess());

        PsychoPostResult result = await(task.submitAnswers(Arrays.asList("1", "2", "3", "3"), "ps5001")).getData();
        assertEquals(Arrays.asList("较好", "一般"), result.getReport());
        assertEquals(2, await(task.fetchAssessments()).getData().get(0).getProgress());

        assertEquals(5f, await(task.fetchGift("ps5001")).getData().getStudyCoinRestFloat(), 0.01);
        assertFalse(await(task.fetchGift("ps5001")).isSuccess());
    }

    /** A questionnaire with unanswered questions is refused and stays open. */
    @Test
    public void incompleteAnswersAreRefused() throws Exception {
        PsychoScalesTask task = new PsychoScalesTask();
        YxHttpResult<PsychoPostResult> r = await(task.submitAnswers(Arrays.asList("1"), "ps5001"));
        assertFalse(r.isSuccess());
        assertTrue(await(task.fetchAssessments()).getData().get(0).getProgress() == 1);
    }
}

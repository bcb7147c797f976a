package com.allalix.hfs.column;

import android.os.Looper;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ColumnTaskTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void signIn() throws Exception {
        StubServer.reset();
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
    }

    /** Results come on the main thread, so the main looper runs until the reply is there. */
    private static <T> T await(Flowable<T> flowable) throws Exception {
        TestSubscriber<T> subscriber = flowable.test();
        for (int i = 0; i < 200 && subscriber.valueCount() == 0 && subscriber.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        subscriber.assertNoErrors();
        return subscriber.values().get(0);
    }

    /** A category lists its columns; subscribing one moves it from the recommended list to the subscribed list. */
    @Test
    public void subscribeMovesColumnToMyColumns() throws Exception {
        ColumnTask task = new ColumnTask();
        List<ColumnDetail> physics = await(task.fetchColumnList("cat2", 0, 20)).getData();
        assertEquals("物理小课堂", physics.get(0).getName());
        assertEquals(2, physics.get(0).getSubscribeStatus());

        assertTrue(await(task.changeSubscribeStatus("c4002", true)).isSuccess());
        assertEquals("c4002", await(task.fetchMyColumns()).getData().getColumns().get(0).getId());
        for (ColumnDetail c : await(task.fetchSubscribedColumns()).getData()) {
            assertFalse("c4002".equals(c.getId()));
        }
        assertEquals(96, await(task.fetchColumnDetail("c4002", 0, 20)).getData().getSubscribeCount());
    }

    /** A column's page carries its articles; an unknown column answers "no data". */
    @Test
    public void columnPageListsArticlesAndUnknownIsRefused() throws Exception {
        ColumnTask task = new ColumnTask();
        ColumnDetail column = await(task.fetchColumnDetail("c4001", 0, 20)).getData();
        assertEquals(2, column.getArticleTotal());
        assertEquals("期中考试后，三步做好试卷分析", column.getArticleList().get(0).getTitle());
        YxHttpResult<ColumnDetail> unknown = await(task.fetchColumnDetail("nope", 0, 20));
        assertEquals(1, unknown.getCode());
        assertNull(unknown.getData());
    }
}

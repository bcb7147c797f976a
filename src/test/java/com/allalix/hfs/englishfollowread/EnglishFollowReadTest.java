package com.allalix.hfs.englishfollowread;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.room.student.impl.EnglishFollowReadAudioResultImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowRankList;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadAudioResult;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.Collections;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Issue 11 job 1: scoring a word reading, the rank list it joins, and the stored result shown with the word. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EnglishFollowReadTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Before
    public void signIn() throws Exception {
        StubServer.reset();
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline()); // the task hands results to the main thread
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
    }

    /** The stand-in microphone's empty recording scores 0 and joins the word's rank list last. */
    @Test
    public void readingScoredAndRanked() throws Exception {
        EnglishFollowReadTask task = new EnglishFollowReadTask();
        File empty = File.createTempFile("reading", ".mp3");
        YxHttpResult<EnglishFollowReadAudioResult> result =
                task.evaluateReadAudio(5001, "eng_word", "triangle", "mp3", "44100", empty).blockingFirst();
        assertEquals(0, result.getData().getOverall());
        List<EnglishFollowRankList.Info> top = task.getRankList("5001").blockingFirst().getData().getSpeakingTop();
        assertEquals(3, top.size());
        assertEquals("王小明", top.get(0).getName());
        assertEquals("林小雨", top.get(2).getName());
        assertFalse(task.evaluateReadAudio(5001, "triangle", "eng_word", "mp3", "44100", empty).blockingFirst().isSuccess());
    }

    /** A word comes back with the result kept for it on this device. */
    @Test
    public void storedResultJoinsWord() {
        EnglishFollowReadAudioResult kept = new EnglishFollowReadAudioResult();
        kept.setId(5001);
        kept.setOverall(72);
        kept.setType("eng_word");
        EnglishFollowReadAudioResultImpl.INSTANCE.saveResult(kept);
        assertEquals(72, new EnglishFollowReadTask().getWordDetails(Collections.singletonList(5001L))
                .blockingFirst().getData().get(0).getResult().getOverall());
    }
}

package com.allalix.hfs.englishfollowread;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.englishfollowread.activity.EnglishFollowReadItemActivity;
import com.allalix.hfs.englishfollowread.fragment.EnglishFollowReadItemWordFragment;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.room.student.impl.EnglishFollowReadAudioResultImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.user.practiceplace.PracticePlaceActivity;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowRankList;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadAudioResult;

import org.junit.Test;

import java.io.File;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Issue 11 job 1: the follow-reading screen from the practice place, scoring a word reading, its rank list, the stored result. */
public class EnglishFollowReadTest extends Screens {

    /** The practice place's spoken-English entry opens the grade's book at its first unit: its sentence with the score
     * kept on this device, its dialog by speaker, its words. */
    @Test
    public void practicePlaceOpensTheUnitsWords() throws Exception {
        keep(5101, "eng_sentence");
        StudentInfoSPCache.setGrade(8);
        HfsCommonPref.setStudentGrade(8); // the practice place reads the grade under this name
        PracticePlaceActivity place = route("/user/PracticePlaceActivity");
        awaitText(place, "口语PK");
        EnglishFollowReadItemActivity reading = StartPath.tapOpen(place, "口语PK");
        awaitText(reading, "Unit 1 Shapes");
        awaitText(reading, "triangle");
        awaitText(reading, "A triangle has three angles.");
        awaitText(reading, "72");
        awaitText(reading, "Tom：");
        awaitText(reading, "它是什么形状？");
        awaitText(reading, "It is a circle.");
    }

    /** Issue 23: from the main screen's practice hall, 口语PK's word opens its rank list (查看排行榜), 切换单元 the
     * book's catalogue and the title's press version the book setting. */
    @Test
    public void rankListCatalogueAndBookSetOpen() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        awaitText(main, "练习馆");
        PracticePlaceActivity place = StartPath.tapOpen(main, "练习馆");
        awaitText(place, "口语PK");
        EnglishFollowReadItemActivity reading = StartPath.tapOpen(place, "口语PK");
        awaitText(reading, "单词跟读");
        StartPath.click(reading.getWindow().getDecorView(), "单词跟读");
        awaitText(reading, "triangle");
        for (Fragment f : reading.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnglishFollowReadItemWordFragment) StartPath.click(f.getView(), "查看排行榜");
        }
        Activity rank = StartPath.open(StartPath.nextScreen());
        awaitText(rank, "王小明");
        awaitText(rank, "陈思");

        Activity catalogue = StartPath.tapOpen(reading, R.id.switch_unit_btn);
        awaitText(catalogue, "Unit 1 Shapes");
        Activity bookSet = StartPath.tapOpen(reading, "人教版");
        awaitText(bookSet, "初中");
        awaitText(bookSet, "确定");
    }

    /** The stand-in microphone's empty recording scores 0 and joins the word's rank list last. */
    @Test
    public void readingScoredAndRanked() throws Exception {
        EnglishFollowReadTask task = new EnglishFollowReadTask();
        File empty = File.createTempFile("reading", ".mp3");
        YxHttpResult<EnglishFollowReadAudioResult> result =
                await(task.evaluateReadAudio(5001, "eng_word", "triangle", "mp3", "44100", empty));
        assertEquals(0, result.getData().getOverall());
        List<EnglishFollowRankList.Info> top = await(task.getRankList("5001")).getData().getSpeakingTop();
        assertEquals(3, top.size());
        assertEquals("王小明", top.get(0).getName());
        assertEquals("林小雨", top.get(2).getName());
        assertFalse(await(task.evaluateReadAudio(5001, "triangle", "eng_word", "mp3", "44100", empty)).isSuccess());
    }

    /** A word comes back with the result kept for it on this device. */
    @Test
    public void storedResultJoinsWord() throws Exception {
        keep(5001, "eng_word");
        assertEquals(72, await(new EnglishFollowReadTask().getWordDetails(Collections.singletonList(5001L)))
                .getData().get(0).getResult().getOverall());
    }

    private static void keep(long id, String type) {
        EnglishFollowReadAudioResult kept = new EnglishFollowReadAudioResult();
        kept.setId(id);
        kept.setOverall(72);
        kept.setType(type);
        EnglishFollowReadAudioResultImpl.INSTANCE.saveResult(kept);
    }
}

package com.allalix.hfs.englishfollowread;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.englishfollowread.activity.EnglishFollowReadItemActivity;
import com.allalix.hfs.englishfollowread.fragment.EnglishFollowReadItemWordFragment;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.room.student.StudentDataBase;
import com.allalix.hfs.room.student.impl.EnglishFollowReadAudioResultImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.user.practiceplace.PracticePlaceActivity;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowRankList;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadAudioResult;

import org.junit.Test;

import stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The follow-reading screen from the practice place, scoring a word reading, its rank list, the stored result. */
public class EnglishFollowReadTest extends Screens {

    /** The practice place's spoken-English entry opens the grade's book at its first unit: its sentence with the score
     * kept on this device, its dialog by speaker, its words. */
    @Test
    public void practicePlaceOpensTheUnitsWords() throws Exception {
        keep(5101, "eng_sentence");
        StudentInfoSPCache.setGrade(8);
        HfsCommonPref.setGender(8); // the gender key as well; the practice place reads the grade key set above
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

    /** From the main screen's practice hall, 口语PK's word opens its rank list (查看排行榜), 切换单元 the
     * book's catalogue and the title's press version the book setting. A unit chosen and a textbook set
     * are kept by the server and read. A word not yet read shows 查看排行榜 (a kept score shows 击败…%人): the student
     * starts with no scores on this phone, as a first-time user does; the app's student store outlives Robolectric's
     * per-test app, so another test's kept scores for s2001 are cleared. 外研版's Module 1 is chosen by its section. */
    @Test
    public void rankListCatalogueAndBookSetOpen() throws Exception {
        StudentDataBase.getInstance().clearAllTables();
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        awaitText(main, "练习馆");
        PracticePlaceActivity place = StartPath.tapOpen(main, "练习馆");
        awaitText(place, "口语PK");
        EnglishFollowReadItemActivity reading = StartPath.tapOpen(place, "口语PK");
        awaitText(reading, "单词跟读");
        // the tab takes the tap itself (StartPath.click goes to the nearest ancestor that listens)
        StartPath.tap(((ViewGroup) ((ViewGroup) reading.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2)); // 单词跟读
        frames(reading); // the pages slide over
        awaitText(reading, "triangle");
        for (Fragment f : reading.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnglishFollowReadItemWordFragment) StartPath.click(f.getView(), "查看排行榜");
        }
        Activity rank = StartPath.open(StartPath.nextScreen());
        awaitText(rank, "王小明");
        awaitText(rank, "陈思");

        // another unit from the catalogue is kept on the server and read; another textbook set is read from
        chooseSection(reading, "Unit 2 Numbers", "Section A");
        awaitText(reading, "hundred");
        assertTrue(StubServer.stored("englishBookSettings").contains("\"trace\":[\"Unit 2 Numbers\",\"Section A\"]"));

        Activity bookSet = StartPath.tapOpen(reading, "人教版");
        awaitText(bookSet, "初中");
        awaitText(bookSet, "外研版");
        StartPath.click(bookSet.getWindow().getDecorView(), "外研版");
        StartPath.tap(bookSet.findViewById(R.id.commit_btn));
        StartPath.idleUntil(bookSet::isFinishing);
        shadowOf(reading).receiveResult(bookSet.getIntent(), Activity.RESULT_OK, shadowOf(bookSet).getResultIntent());
        awaitText(reading, "外研版");
        awaitText(reading, "pronounce");
        // 外研版's Module 1 is chosen by its section
        chooseSection(reading, "Module 1 How to learn English", "Unit 1 Speak English in class");
        awaitText(reading, "Module 1 How to learn English > Unit 1 Speak English in class");
        assertTrue(StubServer.stored("englishBookSettings").contains("\"trace\":[\"Module 1 How to learn English\",\"Unit 1 Speak English in class\"]"));
    }

    /** 切换单元's catalogue: the unit tapped opens its sections (the unit read opens with them), the section tapped is read. */
    private static void chooseSection(EnglishFollowReadItemActivity reading, String unit, String section) throws Exception {
        Activity catalogue = StartPath.tapOpen(reading, R.id.switch_unit_btn);
        awaitText(catalogue, unit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the unit read opens a moment after the list shows
        if (!StartPath.visibleTexts(catalogue).contains(section)) StartPath.click(catalogue.getWindow().getDecorView(), unit); // the unit opens its sections
        RecyclerView units = catalogue.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        StartPath.idleUntil(() -> {
            units.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            units.layout(0, 0, 720, 1200);
            for (int i = 0; i < units.getChildCount(); i++) {
                TextView name = units.getChildAt(i).findViewById(R.id.title_tv);
                if (name != null && section.contentEquals(name.getText())) row[0] = units.getChildAt(i);
            }
            return row[0] != null;
        });
        StartPath.tap(row[0]);
        StartPath.idleUntil(catalogue::isFinishing);
        shadowOf(reading).receiveResult(catalogue.getIntent(), Activity.RESULT_OK, shadowOf(catalogue).getResultIntent());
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

    /** Draws the screen's frames for a second: the tabs' pager scrolls smoothly, frame by frame. */
    private static void frames(Activity a) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void keep(long id, String type) {
        EnglishFollowReadAudioResult kept = new EnglishFollowReadAudioResult();
        kept.setId(id);
        kept.setOverall(72);
        kept.setType(type);
        EnglishFollowReadAudioResultImpl.INSTANCE.saveResult(kept);
    }
}

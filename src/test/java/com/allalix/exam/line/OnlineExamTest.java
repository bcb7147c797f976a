package com.allalix.exam.line;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.allalix.exam.R;
import com.allalix.exam.line.view.HomeWorkTestActivity;
import com.allalix.exam.line.view.HomeWorkTestListActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.Screens;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online exams from the home's homework entry; the answer sheet of one under way, handed in. */
public class OnlineExamTest extends Screens {

    /** From the main screen's 作业 (the school's homework mode), the paper and its 开始答题; 查看试卷's paper opens whole in the scanner; 在线答题卡's chosen option shows selected; the subjective question's 添加图片 cell asks for a picture. */
    @Test
    public void examUnderWayOpensItsAnswerSheet() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        awaitText(main, "作业");
        HomeWorkTestListActivity list = StartPath.tapOpen(main, "作业");
        awaitText(list, "第三单元测验2024-05-01");
        StartPath.click(list.getWindow().getDecorView(), "开始答题");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        HomeWorkTestActivity sheet = StartPath.open(next[0]);
        awaitText(sheet, "数学 第三单元测验");
        awaitText(sheet, "一、选择题");
        ImageView paper = sheet.findViewById(R.id.piv_item_paper); // 查看试卷 shows the paper across the screen
        StartPath.idleUntil(() -> paper.getDrawable().getIntrinsicHeight() > paper.getDrawable().getIntrinsicWidth()); // the sheet, not the square placeholder
        StartPath.screenshot(sheet, "online-exam-paper");
        assertEquals(720, paper.getWidth(), 32);
        assertEquals(paper.getWidth() * 84 / 60, paper.getHeight(), 32); // the sheet's proportion
        ImageView scanned = StartPath.tapOpen(sheet, R.id.piv_item_paper).findViewById(R.id.iv_paper); // tapping the paper shows it whole
        StartPath.idleUntil(() -> scanned.getDrawable() != null);
        StartPath.screenshot((Activity) scanned.getContext(), "online-exam-scanner");
        RectF shown = new RectF(scanned.getDrawable().getBounds());
        scanned.getImageMatrix().mapRect(shown);
        assertTrue(shown + " in " + scanned.getWidth() + "x" + scanned.getHeight(), shown.width() > scanned.getWidth() - 1
                && new RectF(0, 0, scanned.getWidth(), scanned.getHeight()).contains(shown));
        StartPath.backTo(sheet);
        StartPath.click(sheet.getWindow().getDecorView(), "开始答题"); // turns to 在线答题卡
        awaitText(sheet, "添加图片");
        RecyclerView options = sheet.findViewById(R.id.tvOptions); // question 1's A B C D, the chosen one told apart
        StartPath.tap(options.getLayoutManager().findViewByPosition(3).findViewById(R.id.tvOption));
        StartPath.screenshot(sheet, "online-exam-options");
        for (int i = 0; i < 4; i++) {
            View option = options.getLayoutManager().findViewByPosition(i).findViewById(R.id.tvOption);
            assertEquals(i == 3, option.isSelected());
            assertTrue(option.getWidth() + "x" + option.getHeight(), Math.min(option.getWidth(), option.getHeight()) >= 48 * option.getResources().getDisplayMetrics().density); // a finger's tap
        }
        StartPath.click(sheet.getWindow().getDecorView(), "添加图片");
        assertEquals(Intent.ACTION_PICK, StartPath.nextScreen().getAction());
        StartPath.click(sheet.getWindow().getDecorView(), "提交答题卡");
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
        StartPath.idleUntil(sheet::isFinishing); // the grading server took the answer
    }

    /** Time runs out on 第三单元测验 while its answer photo is no longer on the phone (its upload failed): the end
     * dialog does not stay at 上传中 but says the upload failed and offers 重新上传. */
    @Test
    public void timeRunningOutWithAPhotoGoneOffersTheRetry() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        JsonObject store = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        store.getAsJsonArray("onlineExams").get(0).getAsJsonObject().addProperty("endTime", end);
        File seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), store.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.server.seed", seed.getPath()); // the sign-in below resets the server from it
        try {
            MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
            awaitText(main, "作业");
            HomeWorkTestListActivity list = StartPath.tapOpen(main, "作业");
            awaitText(list, "第三单元测验2024-05-01");
            StartPath.click(list.getWindow().getDecorView(), "开始答题");
            Intent[] next = new Intent[1];
            StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
            HomeWorkTestActivity sheet = StartPath.open(next[0]);
            awaitText(sheet, "一、选择题");
            StartPath.click(sheet.getWindow().getDecorView(), "开始答题"); // turns to 在线答题卡
            awaitText(sheet, "添加图片");
            StartPath.click(sheet.getWindow().getDecorView(), "添加图片");
            Intent pick = StartPath.nextScreen();
            File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg"); // deleted since it was taken
            shadowOf(sheet).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            StartPath.idleUntil(() -> StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                    .containsAll(Arrays.asList("上传失败", "重新上传")));
        } finally {
            System.clearProperty("stub.server.seed");
        }
    }

    /** 赵晨 has no online exams: 作业 shows the empty page. */
    @Test
    public void noExamsShowsTheEmptyPage() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000003", "hfs333333");
        awaitText(main, "作业");
        awaitText(StartPath.tapOpen(main, "作业"), "暂无测验");
    }

    /** An exam not yet begun by the server's clock opens nothing. */
    @Test
    public void examNotBegunOpensNothing() throws Exception {
        HomeWorkTestListActivity list = route("/online/view/HomeWorkTestListActivity");
        awaitText(list, "未开始");
        StartPath.click(list.getWindow().getDecorView(), "未开始");
        StartPath.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("测验还未开始", ShadowToast.getTextOfLatestToast());
        assertNull(StartPath.nextScreen());
    }
}

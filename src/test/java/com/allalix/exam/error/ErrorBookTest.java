package com.allalix.exam.error;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.R;
import com.allalix.exam.error.activity.ErrorExportActivity;
import com.allalix.exam.error.activity.ErrorItemDetailContainerActivity;
import com.allalix.exam.error.activity.ErrorItemListActivity;
import com.allalix.exam.error.activity.ErrorRemindActivity;
import com.allalix.exam.error.activity.ErrorSearchActivity;
import com.allalix.exam.error.activity.ErrorSettingActivity;
import com.allalix.exam.error.activity.ErrorSubjectListActivity;
import com.allalix.exam.error.export.ErrorExportedDisplayActivity;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.exam.pdf.ExportPDFService;
import com.allalix.user.exchange.activity.CreditConsumeActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.UserTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error book, its item list's search and recycle bin, the reminder, item detail; also from the main screen. */
public class ErrorBookTest extends Screens {

    /** The error book as a user opens it: the main screen's 错题本. */
    private static ErrorSubjectListActivity openErrorBook(Activity main) throws Exception {
        awaitText(main, "错题本");
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        awaitText(main, "错题本");
        StartPath.click(main.getWindow().getDecorView(), "错题本");
        return StartPath.open(StartPath.nextScreen());
    }

    /** 物理 is locked; its tap goes to the consume screen, which offers the unlock ticket (100 points or
     * 6 coins); bought with points and used, it unlocks 物理 on the server, opens its questions and ends the lock notice. */
    @Test
    public void lockedSubjectUnlocksThroughTheConsumeScreen() throws Exception {
        ErrorSubjectListActivity book = openErrorBook(StartPath.signInAndOpen("13800000001", "hfs123456"));
        String notice = "请使用积分或学币兑换错题巩固解锁券解锁；成为会员立刻解锁所有科目错题";
        awaitText(book, notice);
        StartPath.click(book.getWindow().getDecorView(), "物理");
        Intent request = StartPath.nextScreen();
        CreditConsumeActivity consume = StartPath.open(request);
        awaitText(consume, "积分 100 或 学币 6");
        StartPath.tap(consume.findViewById(com.allalix.user.R.id.creditBuyBtn));
        awaitText(consume, "立即使用");
        while (StartPath.nextScreen() != null) { } // the purchase's success page
        StartPath.click(consume.getWindow().getDecorView(), "立即使用");
        StartPath.idleUntil(consume::isFinishing);
        shadowOf(book).receiveResult(request, Activity.RESULT_OK, shadowOf(consume).getResultIntent());
        assertEquals("物理", StartPath.nextScreen().getStringExtra("extra_subject_name"));
        assertTrue(new ErrorTask().getErrorLockedDetail().blockingFirst().getData().getSubject().get("物理"));
        assertFalse(StartPath.visibleTexts(book).contains(notice));
    }

    /** A 数学 question's detail switched to 复习模式 says so; the recycle bin's 恢复 takes the
     * mastered 第8题 back: the bin no longer lists it, nor when opened again, and the subject's questions count it again. */
    @Test
    public void reviewModeAndRestoreFromTheRecycleBin() throws Exception {
        ErrorSubjectListActivity book = openErrorBook(StartPath.signInAndOpen("13800000001", "hfs123456"));
        awaitText(book, "数学");
        ErrorItemListActivity list = StartPath.tapOpen(book, "数学");
        RecyclerView items = list.findViewById(R.id.lv_content);
        StartPath.idleUntil(() -> items.getAdapter().getItemCount() == 2);
        awaitText(list, "第12题  附加题");
        ErrorItemDetailContainerActivity detail = StartPath.tapOpen(list, "第12题  附加题");
        StartPath.click(detail.getWindow().getDecorView(), "练习模式");
        StartPath.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "复习模式");
        awaitText(detail, "回顾错题答案,方便掌握知识");

        Activity bin = StartPath.tapOpen(list, R.id.error_recycle_iv);
        RecyclerView binned = bin.findViewById(R.id.lv_content);
        awaitText(bin, "第8题");
        StartPath.tap(binned.getChildAt(0).findViewById(R.id.recover_ll));
        StartPath.idleUntil(() -> binned.getAdapter().getItemCount() == 0);
        Activity again = StartPath.tapOpen(list, R.id.error_recycle_iv);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.lv_content)).getAdapter().getItemCount());
        StartPath.click(book.getWindow().getDecorView(), "数学");
        RecyclerView reloaded = StartPath.open(StartPath.nextScreen()).findViewById(R.id.lv_content);
        StartPath.idleUntil(() -> reloaded.getAdapter().getItemCount() == 3);
    }

    /** A knowledge point whose name is wider than the screen is shown in 复习模式, on a row of its own. */
    @Test
    public void reviewModeShowsAKnowledgePointWiderThanTheScreen() throws Exception {
        String name = "利用一元二次方程根与系数的关系求代数式的值及其在实际问题中的综合应用";
        JsonObject store = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : store.getAsJsonArray("wrongItems")) {
            if (e.getAsJsonObject().get("questionId").getAsString().equals("wq3101"))
                e.getAsJsonObject().getAsJsonArray("knowledges").get(0).getAsJsonObject().addProperty("name", name);
        }
        File seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), store.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.server.seed", seed.getPath()); // the sign-in below resets the server from it
        try {
            ErrorSubjectListActivity book = openErrorBook(StartPath.signInAndOpen("13800000001", "hfs123456"));
            awaitText(book, "数学");
            ErrorItemListActivity list = StartPath.tapOpen(book, "数学");
            awaitText(list, "第12题  附加题");
            ErrorItemDetailContainerActivity detail = StartPath.tapOpen(list, "第12题  附加题");
            StartPath.click(detail.getWindow().getDecorView(), "练习模式");
            StartPath.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "复习模式");
            awaitText(detail, "回顾错题答案,方便掌握知识");
            awaitText(detail, name);
        } finally {
            System.clearProperty("stub.server.seed");
        }
    }

    /** The member 赵晨's export, from the main screen's tasks (导出一次错题本) once the error book has stored
     * her subjects, is listed by the export's title button in the folder the export wrote; the list opens and shares it
     * as a PDF, and deletes it. */
    @Test
    public void exportedFilesOpenShareAndDelete() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000003", "hfs333333"); // a member: members get the PDF
        awaitText(openErrorBook(main), "数学");
        Activity tasks = StartPath.tapOpen(main, com.allalix.haofenshu.R.id.renwu_view);
        awaitText(tasks, "导出一次错题本");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExportPDFService.class),
                Robolectric.buildService(ExportPDFService.class).create().get().onBind(new Intent()));
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        awaitText(tasks, "去完成");
        ErrorExportActivity export = StartPath.tapOpen(tasks, "去完成");
        RecyclerView exams = export.findViewById(R.id.lv_semester);
        StartPath.idleUntil(() -> exams.getAdapter().getItemCount() == 1);
        awaitText(export, "1道错题");
        StartPath.tap(exams.getChildAt(0));
        StartPath.tap(export.findViewById(R.id.export));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"); // not on wifi: the app asks first
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "导出错题和答案(用于复习)");
        StartPath.idleUntil(() -> StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains(export.getString(R.string.export_success)));
        ShadowDialog.getLatestDialog().dismiss();

        ErrorExportedDisplayActivity files = StartPath.tapOpen(export, "已导出"); // the title bar's right word
        awaitText(files, "打开");
        File folder = new File(Environment.getExternalStorageDirectory(), "pdfu1005");
        String name = folder.list()[0];
        assertTrue(name, StartPath.visibleTexts(files).contains(name) && name.endsWith("_复习.pdf"));
        StartPath.click(files.getWindow().getDecorView(), "打开");
        assertEquals("application/pdf", StartPath.nextScreen().getType());
        StartPath.click(files.getWindow().getDecorView(), "转发");
        Intent share = StartPath.nextScreen().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        ((RecyclerView) files.findViewById(R.id.lv_content)).getChildAt(0).performLongClick();
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        awaitText(files, "存储卡中没有打印好的错题巩固文件");
        assertEquals(0, folder.list().length);
    }

    /** A mastered mark counts the question as finished; taking the mark back counts it out again. */
    @Test
    public void markAndUnmarkChangeTheFinishedCount() {
        ErrorTask task = new ErrorTask();
        assertTrue(task.markWrongItem("wq3101", "数学", 1).blockingFirst().isSuccess());
        assertEquals(2, task.getWrongItem("数学").blockingFirst().getData().getInfo().getFinish());
        assertTrue(task.markWrongItem("wq3103", "数学", 0).blockingFirst().isSuccess());
        assertEquals(1, task.getWrongItem("数学").blockingFirst().getData().getInfo().getFinish());
    }

    /** An item's detail, opened as the item list opens it, pages the subject's questions not yet mastered. */
    @Test
    public void itemDetailPagesTheSubjectsQuestions() throws Exception {
        new ErrorTask().getWrongItem("数学").blockingFirst(); // the item list's load, into the store
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorItemDetailContainerActivity.class)
                .putExtra("extra_subject_name_key", "数学").putExtra("extra_question_id_key", "wq3101");
        ErrorItemDetailContainerActivity detail = Robolectric.buildActivity(ErrorItemDetailContainerActivity.class, intent).setup().get();
        shadowOf(detail.getMainLooper()).idle();
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount()); // wq3103 is mastered already
        assertEquals("练习模式", ((TextView) detail.findViewById(R.id.tv_choice_type)).getText().toString());
    }

    /** The bar's word is drawn whole: as tall as its line and padding, inside the bar. */
    private static void assertWhole(View bar, TextView word) {
        int[] b = new int[2], w = new int[2];
        bar.getLocationInWindow(b);
        word.getLocationInWindow(w);
        assertTrue(word.getText() + " cut", word.getHeight() >= word.getLineHeight() + word.getPaddingTop() + word.getPaddingBottom()
                && w[1] >= b[1] && w[1] + word.getHeight() <= b[1] + bar.getHeight());
    }

    /** 数学's search, from sign-in and the error book, names its exams by type and date, newest first;
     * 月考's only question is mastered: the list then holds none, the recycle bin holds it. 筛选 and 回收站 whole. */
    @Test
    public void searchByExamAndRecycleBin() throws Exception {
        ErrorSubjectListActivity book = openErrorBook(StartPath.signInAndOpen("13800000001", "hfs123456"));
        awaitText(book, "数学");
        ErrorItemListActivity list = StartPath.tapOpen(book, "数学");
        RecyclerView items = list.findViewById(R.id.lv_content);
        StartPath.idleUntil(() -> items.getAdapter().getItemCount() == 2);
        while (StartPath.nextScreen() != null) { }
        StartPath.screenshot(list, "error_item_list");
        assertWhole(list.findViewById(R.id.title), list.findViewById(R.id.error_search_iv));
        assertWhole(list.findViewById(R.id.title), list.findViewById(R.id.error_recycle_iv));
        StartPath.tap(list.findViewById(R.id.error_search_iv));
        Intent searchIntent = StartPath.nextScreen();
        ErrorSearchActivity search = StartPath.open(searchIntent);
        StartPath.tap(search.findViewById(R.id.select_exam_rb));
        awaitText(search, "月考2024-05-23");
        List<String> shown = StartPath.visibleTexts(search);
        assertEquals(Arrays.asList("月考2024-05-23", "期中考试2024-05-01"), shown.subList(shown.indexOf("月考2024-05-23"), shown.size()));
        StartPath.click(search.getWindow().getDecorView(), "月考2024-05-23");
        shadowOf(list).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals(0, items.getAdapter().getItemCount());

        Activity bin = StartPath.tapOpen(list, R.id.error_recycle_iv);
        assertEquals(1, ((RecyclerView) bin.findViewById(R.id.lv_content)).getAdapter().getItemCount());
    }

    /** The review reminder set for 19:30 on the improve plan's settings screen rings by an alarm that opens the reminder screen then. */
    @Test
    public void reminderSetOnItsScreenOpensAtItsTime() throws Exception {
        new UserTask().login("13800000001", "hfs123456", 1).blockingFirst();
        HfsApp.setIsLogin(true); // as the sign-in screen does: the reminder is set only for a signed-in account
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/raise/MentionFenActivity").navigation(app);
        StartPath.tap(StartPath.open(StartPath.nextScreen()).findViewById(R.id.rl_ctbfxjh_btn));
        ErrorSettingActivity setting = StartPath.open(StartPath.nextScreen());
        ((RadioGroup) setting.findViewById(R.id.rg_remind_cycle)).check(R.id.rb_remind_daily);
        TimePicker time = setting.findViewById(R.id.tp_remind_time);
        time.setCurrentHour(19);
        time.setCurrentMinute(30);
        StartPath.tap(setting.findViewById(R.id.btn_save));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        ErrorRemindActivity remind = StartPath.open(fired);
        assertEquals("19:30", ((TextView) remind.findViewById(R.id.tv_time)).getText().toString());
    }
}

package com.dravotec.bussiness.account.tuition;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Issue 12 job 8, issue 13 job 6, issue 37 item 2: 我的课时 as the 辅导 tab opens it, its periods and their records from the
 * stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuitionActivityTest extends Screens {

    @Test
    public void showsThePeriodsLeftPerPackageAndTheRecordsOfFinishedLessons() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("辅导"));
        StartPath.click(main.getWindow().getDecorView(), "辅导");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("我的课时"));
        TuitionActivity a = StartPath.tapOpen(main, "我的课时");
        awaitText(a, "28");
        List<String> texts = StartPath.visibleTexts(a);
        int at = texts.indexOf("28"); // periods left in all, then per level and the other lessons, each with its booked ones, each labelled
        assertEquals("[总课时, 28, 基础课时, 18, 已约1节课, 高级课时, vip课时, 4, 已约0节课, 其他课时, 6, 已约0节课]",
                texts.subList(at - 1, at + 11).toString());
        awaitText(a, "上课消耗：二次函数的图像"); // a period each finished lesson spent, newest first
        StartPath.screenshot(a, "tuition");
        texts = StartPath.visibleTexts(a);
        at = texts.indexOf("上课消耗：现在完成时");
        assertEquals("[上课消耗：现在完成时, 2023年10月08日 11:00, - 1, 上课消耗：二次函数答疑, 2023年10月05日 10:30, - 1]",
                texts.subList(at, at + 6).toString());
        Activity record = StartPath.tapOpen(a, "上课消耗：二次函数的图像"); // a record's detail: the lesson that spent it
        awaitText(record, "上课老师：王老师");
        awaitText(record, "课时数量：1");
    }
}

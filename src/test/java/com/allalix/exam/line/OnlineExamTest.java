package com.allalix.exam.line;

import android.content.Intent;

import com.allalix.exam.line.view.HomeWorkTestActivity;
import com.allalix.exam.line.view.HomeWorkTestListActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Issue 8 job 14: the online exams from the home's homework entry; the answer sheet of one under way, handed in. */
public class OnlineExamTest extends Screens {

    @Test
    public void examUnderWayOpensItsAnswerSheet() throws Exception {
        HomeWorkTestListActivity list = route("/online/view/HomeWorkTestListActivity");
        awaitText(list, "第三单元测验2024-05-01");
        StartPath.click(list.getWindow().getDecorView(), "开始答题");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        HomeWorkTestActivity sheet = StartPath.open(next[0]);
        awaitText(sheet, "数学 第三单元测验");
        awaitText(sheet, "一、选择题");
        StartPath.click(sheet.getWindow().getDecorView(), "提交答题卡");
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
        StartPath.idleUntil(sheet::isFinishing); // the grading server took the answer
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

package com.allalix.fudao.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allalix.fudao.homework.R;
import com.allalix.fudao.homework.fragment.HomeworkPDFFragment;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 12 job 6: a file homework shows its PDF, which opens page by page through the resource provider. */
public class HomeworkPDFActivityTest extends Screens {

    private static DoHomeworkActivity openFileHomework() throws Exception {
        DoHomeworkActivity doing = StartPath.open(HomeworkListActivityTest.tapInList("一次函数练习卷"));
        awaitText(doing, "一次函数练习卷.pdf");
        return doing;
    }

    @Test
    public void aFileHomeworksPdfOpensPageByPage() throws Exception {
        DoHomeworkActivity doing = openFileHomework();
        doing.findViewById(R.id.pdfBgView).performClick();
        Intent next = StartPath.nextScreen();
        assertEquals(HomeworkPDFActivity.class.getName(), next.getComponent().getClassName());
        HomeworkPDFActivity pdf = StartPath.open(next);
        awaitText(pdf, "1 / 2");
        assertTrue(StartPath.visibleTexts(pdf).contains("一次函数练习卷.pdf"));
    }

    @Test
    public void inLandscapeThePdfOpensOverTheHomeworkPage() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        DoHomeworkActivity doing = openFileHomework();
        doing.findViewById(R.id.pdfBgView).performClick();
        StartPath.idleUntil(() -> doing.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeworkPDFFragment);
        awaitText(doing, "1 / 2");
    }
}
